/*
 * Shows the top level of makeup categories in a pull-to-refresh list, with four shortcut rows in
 * the header. onAfterLoad requests the category tags, parseListResponse parses them through
 * parseClassifyList, and the adapter shows each Category. Tapping a category opens the
 * second-level screen with it. The shortcuts open effect, brand or website browsing, or the
 * product screen in order-sort mode.
 */
package com.syvotor.mj.activity.makup;

import android.content.Intent;
import android.view.View;

import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.ex.data.ListResponse;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BasePullListActivity;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.adapter.makeup.MakeupClassifyLevel1Adapter;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.api.request.product.ProductReviewRequest;
import com.syvotor.mj.binding.Navigator;
import com.syvotor.mj.model.entity.Category;
import com.syvotor.mj.parser.ApiResponseParser;

import org.json.JSONException;

/**
 * 彩妆分类一级栏目
 */
public class MakupProductClassify1Acvitity extends BasePullListActivity<Category> {


    @Override
    protected ListResponse parseListResponse(int resultId, String responseString) throws JSONException {
        return parseClassifyList(resultId, responseString);
    }

    @Override
    protected BaseItemAdapter createAdapter() {
        return createListAdapter();
    }
    /**
     * Does nothing; loading starts in onAfterLoad instead.
     */
    @Override
    public void startLoad() {

    }
    @Override
    public void stopLoad() {
        super.stopLoad();
        getStatusView().setRightButton(R.drawable.titlebar_icon_search, new ClassifySearchClickListener(this));
    }

    @Override
    public void prepareData() {
        super.prepareData();
        // Routes taps on the four header shortcut rows to onClick.
        bindClick(R.id.makup_product_classify1_layout_effet);
        bindClick(R.id.makup_product_classify1_layout_brand);
        bindClick(R.id.makup_product_classify1_layout_website);
        bindClick(R.id.makup_product_classify1_layout_group_purchase_price);
    }

    protected BaseListAdapter<Category> createListAdapter() {
        return new MakeupClassifyLevel1Adapter();
    }

    @Override
    protected View getHeaderView() {
        return getLayoutInflater().inflate(R.layout.makup_product_classify_level1_header_view, null);
    }

    @Override
    protected View getFooterView() {
        return null;
    }

    @Override
    protected int getTitleResId() {
        return R.string.titlebar_makup_product_classify;
    }

    @Override
    public void onItemClicked(View v, int position) {
        Intent intent = new Intent(this, MakupProductClassify2Acvitity.class);
        // Passes the whole Category, including its subcategories, which the second-level screen
        // lists without another request.
        intent.putExtra("product_classify", getItem2(position));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.makup_product_classify1_layout_effet:
                Navigator.openEffectClassify(this);
                break;

            case R.id.makup_product_classify1_layout_brand:
                startActivity2(MakupBrandSearchActivity.class);
                break;

            case R.id.makup_product_classify1_layout_website:
                Navigator.openWebsiteClassify(this);
                break;

            case R.id.makup_product_classify1_layout_group_purchase_price:

                // Opens the product screen with EOrder, which gives it the category, website and
                // price-sort popups, together with a fixed search id and search name.
                Intent intent = new Intent(this, MakupProductActivity.class);
                intent.putExtra("enter_way", MakupProductActivity.EntryWay.EOrder);
                intent.putExtra("search_id", "t2405").putExtra("search_name", "团购比价");
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onAfterLoad() {
        executeRequest(0, ApiRequests.listCategoryTags());
    }


    /**
     * Parses the shared category-tags response and drops its first entry before the list sees it.
     * The response must hold at least one item, since remove(0) on an empty list throws
     * IndexOutOfBoundsException.
     */
    protected PagedRequest<Category, ?> parseClassifyList(int resultId, String responseString) throws JSONException {
        ProductReviewRequest response = new ProductReviewRequest();
        ApiResponseParser.parseProductReviews(responseString, response);

        response.getItems().remove(0);
        return response;
    }

    @Override
    protected void showDataList() {
        super.showDataList();
        // Hides the scroll-to-top control after each list display.
        hideScrollToTop();
    }

}
