/*
 * Lists recharge transactions with labels for time, amount in yuan and coins spent. It extends
 * BaseMyCoinChildActivity directly, so it repeats the fourth-column show and hide itself. Requests
 * go through ApiRequests.listFavorites with id 0, responses are parsed into a ConsumedCreditList,
 * and rows use EmptyRecordAdapter. CostRecordActivity opens this screen for phone-recharge rows.
 */
package com.syvotor.mj.activity.userCenter.myCoinChild;

import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.ex.data.ListResponse;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.adapter.usercenter.record.EmptyRecordAdapter;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.api.request.reward.ConsumedCreditList;
import com.syvotor.mj.b.reward.CoinTransaction;
import com.syvotor.mj.parser.ApiResponseParser;

import org.json.JSONException;

/**
 * 充值记录
 */
public class RechargeRecordActivity extends BaseMyCoinChildActivity<CoinTransaction> {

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
        return R.string.titlebar_recharge_record;
    }

    @Override
    public void prepareData() {
        super.prepareData();

        // This is the same pair as BaseAwardActivity.prepareData, needed here because this class
        // does not inherit it.
        showView(part4Text);
        goneView(part4Layout);

        setPart1Text("充值时间");
        setPart2Text("充值金额(元)");
        setPart3Text("消费美币");
    }

    @Override
    protected void onAfterLoad() {
        executeRequest(0, ApiRequests.listFavorites(
                getOffset(), getPageSize()
        ));
    }

    /**
     * The id is not read; ApiResponseParser.parseConsumedCredits fills the list, or throws
     * JSONException.
     */
    protected PagedRequest<CoinTransaction, ?> parseRecords(int id, String response) throws JSONException {
        ConsumedCreditList creditList = new ConsumedCreditList();
        ApiResponseParser.parseConsumedCredits(response, creditList);
        return creditList;
    }

    protected BaseListAdapter<CoinTransaction> createRecordAdapter() {
        return new EmptyRecordAdapter();
    }
}
