package com.syvotor.mj.activity.userCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvotor.mj.App;
import com.syvotor.mj.Logins;
import com.syvotor.mj.R;
import com.syvotor.mj.StubServer;
import com.syvotor.mj.activity.talentCircle.TopicDetailActivity;
import com.syvotor.mj.activity.userCenter.myCoinChild.CostRecordActivity;
import com.syvotor.mj.activity.userCenter.myCoinChild.RechargeRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    @Before
    public void setUp() {
        StubServer.start();
        Logins.logIn("demo", "demo123");
    }

    static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Adapter rows(Activity activity) {
        Adapter adapter = list(activity.getWindow().getDecorView()).getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    static void clickRow(Activity activity, int position) {
        ListView list = list(activity.getWindow().getDecorView());
        list.performItemClick(null, position + list.getHeaderViewsCount(), 0);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static String topic(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("topic_id");
    }

    @Test
    public void myCoinsShowsThreeRowsAndTheBalanceAndItsLogsOpenWhatTheCodeSays() {
        MyCoinActivity coins = Robolectric.buildActivity(MyCoinActivity.class).setup().get();
        assertTrue(Logins.waitFor(() -> "5000".equals(text(coins, R.id.my_coin_footer_tv_remain_number))));
        assertEquals(3, rows(coins).getCount());
        clickRow(coins, 2);
        assertEquals(CostRecordActivity.class.getName(), started(coins));
        coins.findViewById(R.id.my_coin_tv_get_more_coin_tip).performClick();
        assertEquals("6", topic(coins));

        CostRecordActivity cost = Robolectric.buildActivity(CostRecordActivity.class).setup().get();
        assertTrue(Logins.waitFor(() -> rows(cost).getCount() == 2));
        clickRow(cost, 0);
        assertEquals(MyExchangeActivity.class.getName(), started(cost));
    }

    @Test
    public void rechargePhoneTopsUpAndCoinsDrop() {
        RechargePhoneActivity recharge = Robolectric.buildActivity(RechargePhoneActivity.class).setup().get();
        ((EditText) recharge.findViewById(R.id.recharge_phone_et_phone)).setText("13800000001");
        recharge.findViewById(R.id.global_btn).performClick();
        assertTrue(Logins.waitFor(() -> "充值成功!".equals(Logins.toastText())));

        CostRecordActivity cost = Robolectric.buildActivity(CostRecordActivity.class).setup().get();
        assertTrue(Logins.waitFor(() -> rows(cost).getCount() == 3));
        clickRow(cost, 0);
        assertEquals(RechargeRecordActivity.class.getName(), started(cost));
        MyCoinActivity coins = Robolectric.buildActivity(MyCoinActivity.class).setup().get();
        assertTrue(Logins.waitFor(() -> "4000".equals(text(coins, R.id.my_coin_footer_tv_remain_number))));
    }

    @Test
    public void rechargeWithoutANumberShowsTheTipAndSendsNothing() {
        RechargePhoneActivity recharge = Robolectric.buildActivity(RechargePhoneActivity.class).setup().get();
        recharge.findViewById(R.id.global_btn).performClick();
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.recharge_phone_tv_tip).getVisibility());
        MyCoinActivity coins = Robolectric.buildActivity(MyCoinActivity.class).setup().get();
        assertTrue(Logins.waitFor(() -> "5000".equals(text(coins, R.id.my_coin_footer_tv_remain_number))));
    }

    @Test
    public void myScoreShowsTheTotalAndTheLogAndItsTipOpensTopicSeven() {
        MyScoreActivity score = Robolectric.buildActivity(MyScoreActivity.class).setup().get();
        assertTrue(Logins.waitFor(() -> "320".equals(text(score, R.id.my_score_header_tv_total_number))));
        assertTrue(rows(score).getCount() > 0);
        score.findViewById(R.id.my_score_header_tv_check).performClick();
        assertEquals("7", topic(score));
    }
}
