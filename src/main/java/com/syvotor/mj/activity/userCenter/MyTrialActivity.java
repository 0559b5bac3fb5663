package com.syvotor.mj.activity.userCenter;

import android.content.Intent;
import android.view.View;

import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.ex.data.ListResponse;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BasePullListActivity;
import com.syvotor.mj.activity.home.TrialDetailActivity;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.a.usercenter.TrialAdapter;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.api.request.reward.RemainingCreditList;
import com.syvotor.mj.b.reward.ProductGrade;
import com.syvotor.mj.parser.ApiResponseParser;

import org.json.JSONException;

/**
 * Paged list of product grades: each page is requested by offset and size, parsed into a
 * remaining-credit list, and a tap on a row opens the trial detail screen for that row's product.
 */
public class MyTrialActivity extends BasePullListActivity<ProductGrade> {
    @Override
    protected ListResponse parseListResponse(int resId, String json) throws JSONException {
        return buildRequest(resId, json);
    }

    @Override
    protected int getTitleResId() {
        return R.string.titlebar_my_trial;
    }

    @Override
    protected BaseItemAdapter createAdapter() {
        BaseListAdapter<ProductGrade> adapter = createListAdapter();
        return adapter;
    }

    /**
     * 创建ListView使用的Adapter
     *
     * @return ListAdapter
     */
    protected BaseListAdapter<ProductGrade> createListAdapter() {
        return new TrialAdapter();
    }

    @Override
    protected void onAfterLoad() {
        // The request goes out under id 0, and its JSON reply comes back through parseListResponse
        // into buildRequest.
        executeRequest(0, ApiRequests.listCategories(getOffset(), getPageSize()));
    }

    /**
     * The parser fills the request object in place, and that object is returned as the paged list
     * response.
     */
    protected PagedRequest<ProductGrade, ?> buildRequest(int resId, String json) throws JSONException {
        RemainingCreditList request = new RemainingCreditList();
        ApiResponseParser.parseRemainingCredits(json, request);
        return request;
    }


    @Override
    public void startLoad() {

    }

    @Override
    protected void onItemClicked(View view, int position) {
        Intent intent = new Intent(this, TrialDetailActivity.class);
        // The product_id field of the tapped row is passed under the "product_id" extra.
        intent.putExtra("product_id", getItem2(position).getString(ProductGrade.ProductGradeField.product_id));
        startActivity(intent);
    }
}
