/*
 * Shows the coin spending record with date, item and amount labels, and keeps the fourth-column
 * layout visible. Loading follows the same chain as the other lists: a listRecent request with id
 * 0, parsing into an InvitingRecordList, and rows drawn by ConsumeRecordAdapter. Tapping a row
 * opens a follow-up screen chosen by that row's consumed item.
 */
package com.syvotor.mj.activity.userCenter.myCoinChild;

import android.view.View;

import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.ex.data.ListResponse;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.userCenter.MyExchangeActivity;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.adapter.usercenter.record.ConsumeRecordAdapter;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.api.request.reward.InvitingRecordList;
import com.syvotor.mj.b.reward.CoinRecord;
import com.syvotor.mj.parser.ApiResponseParser;

import org.json.JSONException;

/**
 * 金币记录
 */
public class CostRecordActivity extends BaseMyCoinChildActivity<CoinRecord> {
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
        return R.string.titlebar_cost_record;
    }

    @Override
    public void prepareData() {
        super.prepareData();

        // Unlike the award lists, this screen keeps part4Layout visible; part4Text is not touched
        // here.
        showView(part4Layout);

        setPart1Text("日期");
        setPart2Text("消费项目");
        setPart3Text("消费金额(美币)");
    }

    @Override
    protected void onAfterLoad() {
        executeRequest(0, ApiRequests.listRecent(
                getOffset(), getPageSize()
        ));
    }

    /**
     * The id is not read. Records are filled through parseInvitingRecords, and parse failures
     * surface as JSONException.
     */
    protected PagedRequest<CoinRecord, ?> parseRecords(int id, String response) throws JSONException {
        InvitingRecordList recordList = new InvitingRecordList();
        ApiResponseParser.parseInvitingRecords(response, recordList);
        return recordList;
    }

    protected BaseListAdapter<CoinRecord> createRecordAdapter() {
        return new ConsumeRecordAdapter();
    }

    @Override
    protected void onItemClicked(View view, int position) {
        // A row whose consumed_item is exactly 手机充值 opens RechargeRecordActivity. Any other value,
        // even one differing only by a space, opens MyExchangeActivity.
        CoinRecord record = getItem2(position);
        String consumerItem = record.getString(CoinRecord.CoinRecordField.consumed_item);
        if (consumerItem.equals("手机充值")) {
            startActivity2(RechargeRecordActivity.class);
        } else {
            startActivity2(MyExchangeActivity.class);
        }
    }
}
