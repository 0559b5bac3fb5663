/*
 * Coin page built on a pull list. Each load requests the user's info as type 0, and the reply is
 * parsed into coin statistic rows shown by CoinRecordAdapter. onTaskResponse removes the last row
 * of each reply and keeps its value as the remaining coin count, which showDataList puts in the
 * footer. The first three rows open the buy, invite and cost record screens. Header and footer
 * texts open the exchange store, phone recharge and a topic page.
 */
package com.syvotor.mj.activity.userCenter;

import android.view.View;
import android.widget.TextView;

import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BasePullListActivity;
import com.syvotor.mj.activity.home.ExchangeStoreActivity;
import com.syvotor.mj.activity.userCenter.myCoinChild.BuyAwardActivity;
import com.syvotor.mj.activity.userCenter.myCoinChild.CostRecordActivity;
import com.syvotor.mj.activity.userCenter.myCoinChild.InviteRewardAvtivity;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.a.usercenter.CoinRecordAdapter;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.api.request.reward.AwardStatistics;
import com.syvotor.mj.binding.Navigator;
import com.syvotor.mj.b.reward.ValueHolder;
import com.syvotor.mj.parser.ApiResponseParser;

import org.json.JSONException;

/**
 * 我的-我的金币界面
 */
public class MyCoinActivity extends BasePullListActivity<ValueHolder> {
    private TextView remainNumberText;

    private String remainCoin;
    private TextView questionMaskText;

    @Override
    public int getLayoutId() {
        return R.layout.moduel_layout_pull_listview_no_divider;
    }

    @Override
    public void startLoad() {
        // -1 is opaque white as a color int. No request is made here; loading begins in
        // onAfterLoad.
        setContentBackgroundColor(-1);
    }

    @Override
    public void prepareViews() {
        super.prepareViews();

        questionMaskText = (TextView) findViewById(R.id.my_coin_tv_question_mask);
        remainNumberText = (TextView) findViewById(R.id.my_coin_footer_tv_remain_number);
    }

    @Override
    public void prepareData() {
        super.prepareData();

        // These four texts are routed to onClick; two of them open the same exchange store.
        bindClick(R.id.uc_my_coin_tv_exchange_store);
        bindClick(R.id.uc_my_coin_tv_phone_recharge);
        bindClick(R.id.my_coin_tv_get_more_coin_tip);
        bindClick(R.id.my_coin_footer_tv_exchange_store);

        questionMaskText.setText("?");
    }

    @Override
    protected BaseListAdapter<ValueHolder> createAdapter() {
        return new CoinRecordAdapter();
    }

    @Override
    protected View getFooterView() {
        return getLayoutInflater().inflate(R.layout.user_center_my_coin_footer_view, null);
    }

    @Override
    protected int getTitleResId() {
        return R.string.titlebar_my_coin;
    }

    @Override
    protected PagedRequest<ValueHolder, ?> parseListResponse(int type, String data)
            throws JSONException {
        // Every type is parsed the same way, and a JSON error propagates to the base list
        // handling.
        AwardStatistics response = new AwardStatistics();
        ApiResponseParser.parseAwardStatistics(data, response);

        return response;
    }

    @Override
    protected void onAfterLoad() {
        executeRequest(0, ApiRequests.getUserInfo());
    }

    @Override
    protected void onItemClicked(View view, int positon) {
        // Rows 0 to 2 open their screens, and any other row does nothing.
        switch (positon) {
            case 0:
                startActivity2(BuyAwardActivity.class);
                break;
            case 1:
                startActivity2(InviteRewardAvtivity.class);
                break;
            case 2:
                startActivity2(CostRecordActivity.class);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.uc_my_coin_tv_exchange_store:
                startActivity2(ExchangeStoreActivity.class);
                break;
            case R.id.uc_my_coin_tv_phone_recharge:
                startActivity2(RechargePhoneActivity.class);
                break;
            case R.id.my_coin_footer_tv_exchange_store:
                startActivity2(ExchangeStoreActivity.class);
                break;
            case R.id.my_coin_tv_get_more_coin_tip:
                Navigator.openTopicDetail(this, "6");
                break;
        }
    }

    @Override
    public void onTaskResponse(int type, Object data) {
        super.onTaskResponse(type, data);

        // 最后一项为剩余金币，取出后从列表中移除
        int lastIndex = getItems().size() - 1;
        // The guard needs at least two rows, so a single row stays in the list and remainCoin
        // keeps its earlier value. Example: with 4 rows, row 3 gives the count and 3 rows remain.
        if (lastIndex > 0) {
            remainCoin = getItems().get(lastIndex).getValue();
            getItems().remove(lastIndex);
        }
    }

    @Override
    protected void showDataList() {
        super.showDataList();
        // The footer shows remainCoin, which stays null until some reply has at least two rows.
        remainNumberText.setText(remainCoin);
        hideScrollToTop();
    }
}
