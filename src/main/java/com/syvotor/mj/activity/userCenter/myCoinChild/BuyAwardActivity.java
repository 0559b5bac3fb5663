/*
 * Lists award-purchase records and sets no header labels. onAfterLoad sends request id 0, built by
 * ApiRequests.listNews from the current offset and page size. The response text given to
 * parseListResponse goes to parseRecords, which fills an AwardRecordList through
 * ApiResponseParser.parseAwardRecords. OrderRecordAdapter draws the AwardOrder rows.
 */
package com.syvotor.mj.activity.userCenter.myCoinChild;

import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.ex.data.ListResponse;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.adapter.usercenter.record.OrderRecordAdapter;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.api.request.reward.AwardRecordList;
import com.syvotor.mj.b.reward.AwardOrder;
import com.syvotor.mj.parser.ApiResponseParser;

import org.json.JSONException;

/**
 * 购买奖励, 这个列表不显示头部文字
 */
public class BuyAwardActivity extends BaseAwardActivity<AwardOrder> {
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
        return R.string.titlebar_buy_reward;
    }

    @Override
    protected void onAfterLoad() {
        // This class uses only id 0, so every response it receives is parsed the same way.
        executeRequest(0, ApiRequests.listNews(
                getOffset(), getPageSize()
        ));
    }

    /**
     * The id is not read. A JSONException from the parser propagates out through
     * parseListResponse.
     */
    protected PagedRequest<AwardOrder, ?> parseRecords(int id, String response) throws JSONException {
        AwardRecordList recordList = new AwardRecordList();
        ApiResponseParser.parseAwardRecords(response, recordList);
        return recordList;
    }

    protected BaseListAdapter<AwardOrder> createRecordAdapter() {
        return new OrderRecordAdapter();
    }
}
