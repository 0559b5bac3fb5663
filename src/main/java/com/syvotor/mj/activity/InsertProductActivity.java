/*
 * Lets the user search products by keyword in a paged pull list and hands the tapped product back
 * to the calling activity. Tapping search checks the keyword, hides the keyboard and footer, and
 * refreshes. onAfterLoad then sends the search request with the current paging values, and
 * parseListResponse turns each JSON reply into a list of goods items. Tapping a row puts that
 * ProductDetail under "insert_product" in a RESULT_OK intent and finishes.
 */
package com.syvotor.mj.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.ex.data.ListResponse;
import com.ex.lib.util.KeyboardUtils;
import com.ex.lib.util.StringUtils;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.ProductStyleAdapter;
import com.syvotor.mj.activity.base.BasePullListActivity;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.ItemListRequest;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.model.ProductDetail;
import com.syvotor.mj.parser.ApiResponseParser;

import org.json.JSONException;

public class InsertProductActivity extends BasePullListActivity<ProductDetail> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_makup_product_search;
    }

    @Override
    public void startLoad() {

    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    private EditText searchInput;

    @Override
    public void prepareViews() {
        super.prepareViews();
        searchInput = (EditText) findViewById(R.id.makup_product_search_et_input);
    }

    @Override
    public void prepareData() {
        super.prepareData();
        bindClick(R.id.makup_product_search_tv_search);
        bindClick(R.id.makup_product_search_iv_del);
        searchInput.addTextChangedListener(new InsertProductTextWatcher(this));
    }

    @Override
    protected BaseItemAdapter<ProductDetail> createAdapter() {
        return new ProductStyleAdapter();
    }

    @Override
    protected int getTitleResId() {
        return R.string.titlebar_makup_search;
    }

    /**
     * Package-visible and not assigned within this class; both the search click and onAfterLoad
     * read it, and a refresh is refused while it is empty.
     */
    String keyword;

    @Override
    protected void onAfterLoad() {
        // Requests the results for the current keyword as request 0, paged by the current offset
        // and page size.
        executeRequest(0, ApiRequests.searchTags(keyword, getOffset(), getPageSize()));

    }

    @Override
    protected boolean isAutoRefresh() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.makup_product_search_iv_del:
                searchInput.setText("");
                break;
            case R.id.makup_product_search_tv_search:
                // An empty keyword shows a toast asking for a product name and returns before any
                // refresh, so no request goes out.
                if (StringUtils.isEmpty(keyword)) {
                    showToast("请输入产品名称");
                    return;
                }
                KeyboardUtils.hideKeyboardFromView(searchInput);
                hideFooter();
                refresh();
                break;
        }

    }

    /**
     * Fills a fresh ItemListRequest from the reply JSON and returns it; the request id is not
     * used, and a malformed reply surfaces as JSONException.
     */
    protected PagedRequest<ProductDetail, ?> buildRequest(int id, String result) throws JSONException {
        ItemListRequest request = new ItemListRequest();
        ApiResponseParser.parseGoodsItems(result, request);
        return request;
    }

    @Override
    protected ListResponse parseListResponse(int id, String result) throws JSONException {
        return buildRequest(id, result);
    }

    @Override
    protected void onItemClicked(View view, int position) {
        Intent intent = new Intent();
        // getItem2 supplies the row's ProductDetail, which putExtra accepts only because it is
        // Serializable or Parcelable.
        intent.putExtra("insert_product", getItem2(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected boolean isHeaderAllowed() {
        return false;
    }

    @Override
    protected boolean shouldCheckEmpty() {
        return false;
    }
}
