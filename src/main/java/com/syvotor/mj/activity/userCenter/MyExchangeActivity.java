/*
 * Pull list of the user's exchange records, shown by ExchangeRecordAdapter with the base layout.
 * After each load it requests a brand list page at the base offset and page size, and parses the
 * reply into a credit record list. Tapping a row opens the product comment screen for that row's
 * product id.
 */
package com.syvotor.mj.activity.userCenter;

import android.content.Intent;
import android.view.View;

import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BasePullListActivity;
import com.syvotor.mj.activity.makup.MakupCommentActivity;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.a.usercenter.ExchangeRecordAdapter;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.api.request.reward.CreditRecordList;
import com.syvotor.mj.model.ProductInfo;
import com.syvotor.mj.model.ProductInfo.ProductInfoField;
import com.syvotor.mj.parser.ApiResponseParser;

import org.json.JSONException;

/**
 * 我的兑换列表界面
 */
public class MyExchangeActivity extends BasePullListActivity<ProductInfo> {
    /**
     * Loading starts in onAfterLoad. With no getLayoutId override, the base layout is used.
     */
    @Override
    public void startLoad() {
        // Do nothing.
    }

    @Override
    protected BaseListAdapter<ProductInfo> createAdapter() {
        return new ExchangeRecordAdapter();
    }

    @Override
    protected int getTitleResId() {
        return R.string.titlebar_my_exchange;
    }

    @Override
    protected void onAfterLoad() {
        // The page position comes from getOffset and getPageSize, so each pull requests the base
        // class's current page.
        executeRequest(0, ApiRequests.listBrands(getOffset(), getPageSize()));
    }

    @Override
    protected void onItemClicked(View view, int position) {
        // The tapped row's product_id is passed as the product_id extra.
        Intent intent = new Intent(this, MakupCommentActivity.class);
        intent.putExtra("product_id", getItem2(position)
                .getString(ProductInfoField.product_id));
        startActivity(intent);
    }

    @Override
    protected PagedRequest<ProductInfo, ?> parseListResponse(int type, String data)
            throws JSONException {
        // A JSON error is not caught here and propagates to the base list handling.
        CreditRecordList response = new CreditRecordList();
        ApiResponseParser.parseCreditRecords(data, response);

        return response;
    }
}
