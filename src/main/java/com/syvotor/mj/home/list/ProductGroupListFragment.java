/*
 * Base for product lists shown as expandable groups. Each response body is parsed into a
 * ProductListRequest of ProductDetailHolder groups, and a group's children are its sellers.
 * Tapping a group opens the product's comments unless a subclass disables them, and tapping a
 * seller opens that seller's detail page.
 */
package com.syvotor.mj.home.list;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.ex.lib.adapter.SingleTypeExpandableAdapter;
import com.ex.lib.ex.data.ListResponse;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.makup.MakupCommentActivity;
import com.syvotor.mj.activity.makup.MakupSellerDetailActivity;
import com.syvotor.mj.adapter.ProductExpandableAdapter;
import com.syvotor.mj.api.request.ProductListRequest;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.model.ProductDetail;
import com.syvotor.mj.model.ProductDetail.ProductDetailField;
import com.syvotor.mj.model.ProductDetailHolder;
import com.syvotor.mj.parser.ApiResponseParser;

import java.io.Serializable;

import org.json.JSONException;

/**
 * 商品列表的基类
 *
 */
public abstract class ProductGroupListFragment extends PullFloatingListFragment<ProductDetailHolder> {

    @Override
    protected ListResponse parseListResponse(int taskCode, String bodyString)
            throws JSONException {
        // Subclasses change parsing by overriding parseGroups rather than this method.
        return parseGroups(taskCode, bodyString);
    }

    @Override
    public int getLayoutId() {
        // Overrides the layout chosen by PullFloatingListFragment.
        return R.layout.moduel_layout_pull_floating_listview_no_divider;
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected View getFooterView() {
        return getInflater().inflate(R.layout.list_footer_no_more_no_divider, null);
    }

    @Override
    public void prepareData() {
        super.prepareData();
        // Floating is switched off for product lists, and group toggling goes to the adapter's
        // listener, which expands only groups that have sellers.
        listView.setFloatingEnabled(false);

        getExpandableAdapter().setOnGroupClickListener(new GroupToggleListener(this));
    }

    protected PagedRequest<ProductDetailHolder, ?> parseGroups(int taskCode, String bodyString)
                                                                    throws JSONException {
        ProductListRequest r = new ProductListRequest();
        ApiResponseParser.parseProductList(bodyString, r);
        return r;
    }

    @Override
    protected SingleTypeExpandableAdapter<ProductDetailHolder> createAdapter() {
        return new ProductExpandableAdapter();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Both branches return true, marking the click handled; with comments disabled the click
        // does nothing here.
        if(!isCommentDisabled()){
            Intent intent = new Intent(getActivity(), MakupCommentActivity.class);

            ProductDetail d = getGroup2(groupPosition).getDetail();
            // The detail is marked expanded and the adapter notified before the comment page
            // opens.
            d.setExpanded(true);

            intent.putExtra("product_id", d.getString(ProductDetailField.product_id));

            notifyDataChanged();

            startActivity(intent);
            return true;
        }

        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Intent intent = new Intent(getActivity(), MakupSellerDetailActivity.class);
        // The seller at childPosition is cast to Serializable to travel in the intent under
        // "seller", so seller objects must implement it.
        intent.putExtra("seller", (Serializable)getGroup2(groupPosition).getDetail().getSellers().get(childPosition));

        startActivity(intent);

        return true;
    }

    protected boolean isCommentDisabled(){
        // Subclasses return true to stop group taps from opening comments.
        return false;
    }
}
