/*
 * Pull list of the user's product reviews, shown by MyCommentAdapter. After each load it requests
 * a feed page at the base class's offset and page size, and parses the reply into a credit detail
 * list. Tapping a row opens the product comment screen for that row's product id.
 */
package com.syvotor.mj.activity.userCenter;

import android.content.Intent;
import android.view.View;

import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BasePullListActivity;
import com.syvotor.mj.activity.makup.MakupCommentActivity;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.a.usercenter.MyCommentAdapter;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.api.request.reward.CreditDetailList;
import com.syvotor.mj.b.reward.ProductRecord;
import com.syvotor.mj.b.reward.ProductRecord.ProductRecordField;
import com.syvotor.mj.parser.ApiResponseParser;

import org.json.JSONException;

/**
 * 我的点评列表界面
 */
public class MyCommentActivity extends BasePullListActivity<ProductRecord> {
    @Override
    public int getLayoutId() {
        return R.layout.moduel_layout_pull_listview_no_divider;
    }

    @Override
    public void startLoad() {
        // Do nothing.
    }

    @Override
    protected BaseListAdapter<ProductRecord> createAdapter() {
        return new MyCommentAdapter();
    }

    @Override
    protected int getTitleResId() {
        return R.string.titlebar_my_comment;
    }

    @Override
    protected void onAfterLoad() {
        // Offset and page size come from the base class, so each pull requests the page that class
        // is on.
        executeRequest(0, ApiRequests.listFeed(getOffset(), getPageSize()));
    }

    @Override
    protected void onItemClicked(View view, int position) {
        // The product_id extra is the one key MakupCommentActivity receives here, taken from the
        // tapped row's record.
        Intent intent = new Intent(this, MakupCommentActivity.class);
        intent.putExtra("product_id", getItem2(position)
                .getString(ProductRecordField.product_id));
        startActivity(intent);
    }

    @Override
    protected PagedRequest<ProductRecord, ?> parseListResponse(int type, String data)
            throws JSONException {
        // A JSON error is not caught here and propagates to the base list handling.
        CreditDetailList response = new CreditDetailList();
        ApiResponseParser.parseCreditDetails(data, response);

        return response;
    }
}
