/*
 * Paged list of credit summaries with a header that shows the total score. The total comes from
 * the same response as the rows, and the header stays hidden until a page has been parsed and the
 * list is shown.
 */
package com.syvotor.mj.activity.userCenter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.ex.data.ListResponse;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BasePullListActivity;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.a.usercenter.ScoreAdapter;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.api.request.reward.CreditTotal;
import com.syvotor.mj.binding.Navigator;
import com.syvotor.mj.b.reward.CreditSummary;
import com.syvotor.mj.parser.ApiResponseParser;

import org.json.JSONException;

public class MyScoreActivity extends BasePullListActivity<CreditSummary> {

    private TextView scoreTextView;

    /**
     * Set in buildRequest from the latest parsed page and shown in showDataList, so each parse
     * replaces the value shown.
     */
    private String totalScore;

    @Override
    protected ListResponse parseListResponse(int resId, String json) throws JSONException {
        return buildRequest(resId, json);
    }

    @Override
    protected int getTitleResId() {
        return R.string.titlebar_my_score;
    }

    @Override
    protected BaseItemAdapter createAdapter() {
        BaseListAdapter<CreditSummary> adapter = createListAdapter();
        return adapter;
    }

    /**
     * 创建ListView使用的Adapter
     *
     * @return ListAdapter
     */
    protected BaseListAdapter<CreditSummary> createListAdapter() {
        return new ScoreAdapter();
    }

    @Override
    protected View getHeaderView() {
        // No header view is supplied through the base list.
        return null;
    }

    @Override
    protected void onAfterLoad() {
        // The request goes out under id 0 using the current offset and page size.
        executeRequest(0, ApiRequests.listPrices(getOffset(), getPageSize()));
    }

    protected PagedRequest<CreditSummary, ?> buildRequest(int resId, String json) throws JSONException {
        CreditTotal request = new CreditTotal();
        ApiResponseParser.parseCreditHistory(json, request);
        // The total is cached here because parsing runs before showDataList, which is where the
        // text view is updated.
        totalScore = request.getTotalCredit();
        return request;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_center_my_score;
    }

    @Override
    public void prepareViews() {
        super.prepareViews();
        scoreTextView = (TextView) findViewById(R.id.my_score_header_tv_total_number);
    }

    @Override
    public void prepareData() {
        super.prepareData();
        bindClick(R.id.my_score_header_tv_check);
        // The header is hidden until the first data arrives, so an empty total is never shown.
        hideHeader();

    }

    @Override
    public void startLoad() {
        // Only sets the background, and the list request goes out in onAfterLoad.
        setContentBackgroundColor(Color.WHITE);

    }

    @Override
    protected void showDataList() {
        super.showDataList();
        // If totalScore is still null, setText shows an empty header.
        scoreTextView.setText(totalScore);
        showHeader();
    }

    @Override
    protected boolean isHeaderAllowed() {
        // Returning false keeps the base class from managing a header.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the check link is bound in prepareData, so any click here opens navigation target
        // "7".
        Navigator.openTopicDetail(this, "7");
    }
}
