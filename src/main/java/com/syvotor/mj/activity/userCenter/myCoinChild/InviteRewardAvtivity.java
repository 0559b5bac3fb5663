/*
 * Lists invite rewards per friend account, with labels for friend reward and own reward in 美币. The
 * fourth-column handling comes from BaseAwardActivity. onAfterLoad asks ApiRequests.listHot for
 * the current page with request id 0. parseRecords fills a ConsumedRecordList with
 * ApiResponseParser.parseConsumedRecords, and FriendAwardRecordAdapter renders the FriendAward
 * rows.
 */
package com.syvotor.mj.activity.userCenter.myCoinChild;

import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.ex.data.ListResponse;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.adapter.usercenter.record.FriendAwardRecordAdapter;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.api.request.reward.ConsumedRecordList;
import com.syvotor.mj.b.reward.FriendAward;
import com.syvotor.mj.parser.ApiResponseParser;

import org.json.JSONException;

/**
 * 邀请有奖
 */
public class InviteRewardAvtivity extends BaseAwardActivity<FriendAward> {
    @Override
    protected ListResponse parseListResponse(int id, String response) throws JSONException {
        return parseRecords(id, response);
    }

    @Override
    protected BaseItemAdapter createAdapter() {
        return createRecordAdapter();
    }

    @Override
    protected int getTitleResId() {
        return R.string.titlebar_invite_reward;
    }

    @Override
    public void prepareData() {
        // Calling super first applies the fourth-column show and hide before the labels are
        // written. The labels need the views bound in prepareViews.
        super.prepareData();

        setPart1Text("好友账号");
        setPart2Text("好友奖励");
        setPart3Text("我的奖励(美币)");
    }

    @Override
    protected void onAfterLoad() {
        executeRequest(0, ApiRequests.listHot(
                getOffset(), getPageSize()
        ));
    }

    /**
     * The id is ignored, and a parse error reaches the caller of parseListResponse as
     * JSONException.
     */
    protected PagedRequest<FriendAward, ?> parseRecords(int id, String response) throws JSONException {
        ConsumedRecordList consumedRecordList = new ConsumedRecordList();
        ApiResponseParser.parseConsumedRecords(response, consumedRecordList);
        return consumedRecordList;
    }

    protected BaseListAdapter<FriendAward> createRecordAdapter() {
        return new FriendAwardRecordAdapter();
    }
}
