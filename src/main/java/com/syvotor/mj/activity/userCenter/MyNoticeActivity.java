/*
 * Paged pull-to-refresh list of message items: each load asks for the page at the current offset
 * and size, and the JSON reply is parsed into a credit report list that also serves as the list
 * response.
 */
package com.syvotor.mj.activity.userCenter;

import android.view.View;

import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.ex.data.ListResponse;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BasePullListActivity;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.a.usercenter.NoticeAdapter;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.api.request.reward.CreditReportList;
import com.syvotor.mj.b.reward.MessageItem;
import com.syvotor.mj.parser.ApiResponseParser;

import org.json.JSONException;

public class MyNoticeActivity extends BasePullListActivity<MessageItem> {
    @Override
    protected ListResponse parseListResponse(int resId, String json) throws JSONException {
        // The resource id is passed through but not used during parsing.
        return buildRequest(resId, json);
    }

    @Override
    protected int getTitleResId() {
        return R.string.titlebar_notification;
    }

    @Override
    protected BaseItemAdapter createAdapter() {
        // Creating the adapter is delegated so that a subclass can supply a different list
        // adapter.
        BaseListAdapter<MessageItem> adapter = createListAdapter();
        return adapter;
    }


    /**
     * 创建ListView使用的Adapter
     *
     * @return ListAdapter
     */
    protected BaseListAdapter<MessageItem> createListAdapter() {
        return new NoticeAdapter();
    }

    @Override
    protected void onAfterLoad() {
        // The single request goes out under id 0, and its reply comes back through
        // parseListResponse.
        executeRequest(0, ApiRequests.listEffects(getOffset(), getPageSize()));
    }

    /**
     * The request object is filled in place by the parser and returned as the paged response for
     * this page.
     */
    protected PagedRequest<MessageItem, ?> buildRequest(int resId, String json) throws JSONException {
        CreditReportList request = new CreditReportList();
        ApiResponseParser.parseCreditReports(json, request);
        return request;
    }

    @Override
    protected void onItemClicked(View view, int position) {
        MessageItem item = getItem2(position);
        item.getInt(MessageItem.MessageItemField.type).intValue();
    }

    @Override
    public void startLoad() {

    }

}
