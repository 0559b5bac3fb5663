/*
 * Drives the user-centre screens under Robolectric against the stub API and checks what they show
 * and which screen each tap opens. Every test starts the stub server and logs in the demo account
 * first. The static helpers find views and list rows by walking the window's view tree, so tests
 * can reach lists that have no id. Most checks wait on Logins.waitFor because replies arrive
 * asynchronously. Helpers that read Robolectric's started-activity queue consume one intent per
 * call, so each tap is checked right after it happens.
 */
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
        // The server must be running before the login call, which goes through it.
        StubServer.start();
        Logins.logIn("demo", "demo123");
    }

    /**
     * Searches depth first and returns the first ListView it reaches, or null when the tree has
     * none.
     */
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
        // Assumes the activity has a ListView. If list returns null, getAdapter throws a
        // NullPointerException.
        Adapter adapter = list(activity.getWindow().getDecorView()).getAdapter();
        // A list with header or footer views wraps its adapter, so this unwraps it. The counts and
        // positions that tests use then cover data rows only.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    static void clickRow(Activity activity, int position) {
        ListView list = list(activity.getWindow().getDecorView());
        // performItemClick counts header views as positions, so data row 0 is clicked at
        // getHeaderViewsCount() + 0.
        list.performItemClick(null, position + list.getHeaderViewsCount(), 0);
    }

    /** The texts a list row shows, one after the other. */
    static String rowText(Activity activity, int position) {
        ListView list = list(activity.getWindow().getDecorView());
        // Builds a new row view from the adapter rather than reading one already on screen, so any
        // data position can be read even if it was never laid out.
        return texts(rows(activity).getView(position, null, list), new StringBuilder()).toString();
    }

    /**
     * Appends every TextView's text in depth-first order with no separator, so expected strings
     * are the texts run together.
     */
    static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so calling this twice after one
        // tap returns null the second time.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, which lets a test assert that a tap opened no
        // screen.
        return next == null ? null : next.getComponent().getClassName();
    }

    static String topic(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Fails the test unless the last started screen is TopicDetailActivity. It then returns
        // that intent's topic_id extra.
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("topic_id");
    }

    @Test
    public void myCoinsShowsThreeRowsAndTheBalanceAndItsLogsOpenWhatTheCodeSays() {
        MyCoinActivity coins = Robolectric.buildActivity(MyCoinActivity.class).setup().get();
        // The balance arrives asynchronously, so the test polls for it. Counting the rows before
        // this would race the load.
        assertTrue(Logins.waitFor(() -> "5000".equals(text(coins, R.id.my_coin_footer_tv_remain_number))));
        assertEquals(3, rows(coins).getCount());
        // Position 2 is the third row. Its click is expected to open the cost log.
        clickRow(coins, 2);
        assertEquals(CostRecordActivity.class.getName(), started(coins));
        coins.findViewById(R.id.my_coin_tv_get_more_coin_tip).performClick();
        assertEquals("6", topic(coins));

        CostRecordActivity cost = Robolectric.buildActivity(CostRecordActivity.class).setup().get();
        // A fresh CostRecordActivity loads its own copy of the log. The two rows are the log as it
        // stands before any top-up.
        assertTrue(Logins.waitFor(() -> rows(cost).getCount() == 2));
        clickRow(cost, 0);
        assertEquals(MyExchangeActivity.class.getName(), started(cost));
    }

    @Test
    public void rechargePhoneTopsUpAndCoinsDrop() {
        RechargePhoneActivity recharge = Robolectric.buildActivity(RechargePhoneActivity.class).setup().get();
        ((EditText) recharge.findViewById(R.id.recharge_phone_et_phone)).setText("13800000001");
        recharge.findViewById(R.id.global_btn).performClick();
        // The success toast appears only after the server replies, so the test waits for it.
        assertTrue(Logins.waitFor(() -> "充值成功!".equals(Logins.toastText())));
        recharge.findViewById(R.id.recharge_phone_tv_record).performClick();
        assertEquals(RechargeRecordActivity.class.getName(), started(recharge));

        CostRecordActivity cost = Robolectric.buildActivity(CostRecordActivity.class).setup().get();
        // The log holds one row more than in the previous test because this top-up was recorded.
        // Row 0 is that new entry, and it opens the recharge log.
        assertTrue(Logins.waitFor(() -> rows(cost).getCount() == 3));
        clickRow(cost, 0);
        assertEquals(RechargeRecordActivity.class.getName(), started(cost));
        MyCoinActivity coins = Robolectric.buildActivity(MyCoinActivity.class).setup().get();
        // The balance falls from 5000 to 4000, so this top-up cost 1000 coins.
        assertTrue(Logins.waitFor(() -> "4000".equals(text(coins, R.id.my_coin_footer_tv_remain_number))));
    }

    @Test
    public void rechargeWithoutANumberShowsTheTipAndSendsNothing() {
        RechargePhoneActivity recharge = Robolectric.buildActivity(RechargePhoneActivity.class).setup().get();
        recharge.findViewById(R.id.global_btn).performClick();
        // With an empty number field the click only shows the tip.
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.recharge_phone_tv_tip).getVisibility());
        MyCoinActivity coins = Robolectric.buildActivity(MyCoinActivity.class).setup().get();
        // The balance is still 5000, which shows that no top-up reached the server.
        assertTrue(Logins.waitFor(() -> "5000".equals(text(coins, R.id.my_coin_footer_tv_remain_number))));
    }

    @Test
    public void myScoreShowsTheTotalAndTheLogAndItsTipOpensTopicSeven() {
        MyScoreActivity score = Robolectric.buildActivity(MyScoreActivity.class).setup().get();
        // The total is text in the list header, so it is read by id rather than from the rows.
        assertTrue(Logins.waitFor(() -> "320".equals(text(score, R.id.my_score_header_tv_total_number))));
        assertTrue(rows(score).getCount() > 0);
        // The newest day first, its credit with one sign: name, day, value and the day's total.
        assertEquals("分享2026-12-12+22", rowText(score, 0));
        score.findViewById(R.id.my_score_header_tv_check).performClick();
        assertEquals("7", topic(score));
    }

    static java.util.List<ListView> lists(View view, java.util.List<ListView> found) {
        if (view instanceof ListView) {
            found.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /**
     * Returns 0 while a list has no adapter yet, so a waitFor can poll a tab that has not loaded
     * instead of throwing.
     */
    static int count(ListView list) {
        Adapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount()
                : adapter == null ? 0 : adapter.getCount();
    }

    @Test
    public void checkInShowsTheStatusCreditsAndASecondCheckInTheSameDayIsRefused() {
        // Fixes the server's current day so that the check-in status and the same-day rule are
        // predictable. The finally block clears it so that later tests use the real day.
        StubServer.setToday(java.time.LocalDate.of(2026, 12, 15));
        try {
            CheckInActivity first = Robolectric.buildActivity(CheckInActivity.class).setup().get();
            // Both screens are opened before either checks in, so both show the same stale status
            // of 12 days.
            CheckInActivity second = Robolectric.buildActivity(CheckInActivity.class).setup().get();
            assertTrue(Logins.waitFor(() -> "12".equals(text(second, R.id.check_in_tv_total_days))
                    && "12".equals(text(first, R.id.check_in_tv_total_days))));
            assertEquals("5", text(first, R.id.check_in_tv_credits));
            first.findViewById(R.id.check_in_iv_to_check).performClick();
            assertTrue(Logins.waitFor(() -> "签到成功，获得5积分".equals(Logins.toastText())));
            assertEquals("1", text(first, R.id.check_in_tv_consecutive_days));
            // The total rises from 12 to 13, and the consecutive count becomes 1, after the 5
            // credits are granted.
            assertEquals("13", text(first, R.id.check_in_tv_total_days));
            assertTrue(first.findViewById(R.id.check_in_iv_to_check).isSelected());
            // The second screen still looks unchecked, so the refusal can only come from the
            // server.
            second.findViewById(R.id.check_in_iv_to_check).performClick();
            assertTrue(Logins.waitFor(() -> "今天已经签到过了，明天再来吧".equals(Logins.toastText())));
        } finally {
            StubServer.setToday(null);
        }
    }

    @Test
    public void myReviewsExchangesAndTrialsListWhatTheUserDidAndOpenIt() {
        MyCommentActivity reviews = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        assertTrue(Logins.waitFor(() -> rows(reviews).getCount() == 2));
        clickRow(reviews, 0);
        Intent next = shadowOf(reviews).getNextStartedActivity();
        assertEquals(com.syvotor.mj.activity.makup.MakupCommentActivity.class.getName(), next.getComponent().getClassName());
        MyExchangeActivity exchanges = Robolectric.buildActivity(MyExchangeActivity.class).setup().get();
        assertTrue(Logins.waitFor(() -> rows(exchanges).getCount() == 1));
        clickRow(exchanges, 0);
        Intent product = shadowOf(exchanges).getNextStartedActivity();
        // The exchange row opens a product, and the product's id travels in the product_id extra.
        assertEquals("5", product.getStringExtra("product_id"));
        // The exchanged item is a catalogue product: its page opens.
        com.syvotor.mj.activity.makup.MakupCommentActivity page = Robolectric.buildActivity(
                com.syvotor.mj.activity.makup.MakupCommentActivity.class, product).setup().get();
        assertTrue(Logins.waitFor(() -> "倩碧 三步曲洁面皂".equals(text(page, R.id.makup_comment_header_tv_name))));
        // Trials are checked on another account, so the session is switched before MyTrialActivity
        // is built.
        Logins.logIn("lily", "lily123");
        MyTrialActivity trials = Robolectric.buildActivity(MyTrialActivity.class).setup().get();
        assertTrue(Logins.waitFor(() -> rows(trials).getCount() == 1));
        clickRow(trials, 0);
        assertEquals("2", shadowOf(trials).getNextStartedActivity().getStringExtra("product_id"));
    }

    @Test
    public void myTopicsListStartedAndJoinedThreadsAndOpenThem() {
        TopicActivity topics = Robolectric.buildActivity(TopicActivity.class).setup().get();
        // TopicActivity holds two lists. In tree order, index 0 is the started tab and index 1 is
        // the joined tab.
        java.util.List<ListView> both = lists(topics.getWindow().getDecorView(), new java.util.ArrayList<>());
        assertTrue(Logins.waitFor(() -> count(both.get(0)) == 2));
        // The joined list loads only after its tab button is clicked, so it is counted after the
        // click.
        topics.findViewById(R.id.user_center_classify_header_rb_right).performClick();
        assertTrue(Logins.waitFor(() -> count(both.get(1)) == 1));
        // The click skips the joined list's header views, in the same way clickRow does.
        both.get(1).performItemClick(null, both.get(1).getHeaderViewsCount(), 0);
        assertEquals("12", topic(topics));
    }

    @Test
    public void noticesListTheUsersNotices() {
        MyNoticeActivity notices = Robolectric.buildActivity(MyNoticeActivity.class).setup().get();
        assertTrue(Logins.waitFor(() -> rows(notices).getCount() == 2));
    }

    @Test
    public void settingsOpenHelpTopicsShowTheCodeClearTheCacheAndLogOut() throws Exception {
        java.io.File cached = new java.io.File(com.syvotor.mj.binding.MediaStorage.getBmpCachePath(), "a.png");
        cached.getParentFile().mkdirs();
        // Writes 4096 × 1024 bytes, which is 4 MiB. The settings row therefore reads 4.00M.
        java.nio.file.Files.write(cached.toPath(), new byte[4096 * 1024]);
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        assertEquals("MJDEMO", text(setup, R.id.setup_footer_view_tv_invitation_code));
        // Row 3 is the clear-cache row. Rows 0 and 1 open topics 8 and 9.
        assertEquals("清理缓存(4.00M)", rowText(setup, 3));
        clickRow(setup, 0);
        assertEquals("8", topic(setup));
        clickRow(setup, 1);
        assertEquals("9", topic(setup));
        clickRow(setup, 3);
        assertTrue(Logins.waitFor(() -> "清理完成".equals(Logins.toastText())));
        // After the clear the same row is rebuilt through getView and now reports 0.00M.
        assertEquals("清理缓存(0.00M)", rowText(setup, 3));
        setup.findViewById(R.id.setup_footer_view_btn_quit).performClick();
        // The quit button only opens a confirmation dialog, so the user is still logged in here.
        assertTrue(App.isLoggedIn());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog's right button confirms the logout.
        dialog.findViewById(R.id.dialog_base_style1_tv_right).performClick();
        assertEquals(false, App.isLoggedIn());
        // A newly built user centre shows the login layout once no one is logged in.
        assertEquals(View.VISIBLE, userCentre().findViewById(R.id.user_center_header_layout_login).getVisibility());
    }

    static android.support.v4.app.FragmentActivity userCentre() {
        // UserCenterFragment is a fragment, so it is hosted in a bare FragmentActivity.
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new com.syvotor.mj.tabs.UserCenterFragment()).commit();
        // Runs the commit now so that the fragment's views exist when the host is returned.
        host.getSupportFragmentManager().executePendingTransactions();
        return host;
    }

    @Test
    public void theSummaryShowsTheUserAndTheNineItemMenuAndLoggedOutOffersLoginAndRegister() {
        Activity host = userCentre();
        // Waiting for the coin count means the summary has loaded before the other header fields
        // are read.
        assertTrue(Logins.waitFor(() -> "5000".equals(text(host, R.id.uc_header_tv_coin_number))));
        assertEquals("小美", text(host, R.id.uc_header_tv_nick_name));
        assertEquals("320", text(host, R.id.uc_header_tv_score));
        assertEquals("2", text(host, R.id.uc_header_tv_comment_number));
        assertEquals("2", text(host, R.id.uc_header_tv_topic_number));
        String header = texts(host.findViewById(R.id.user_center_header_layout_info), new StringBuilder()).toString();
        assertTrue(header, header.contains("L3"));
        // The menu has nine rows, and row 8, the last, opens the settings screen.
        assertEquals(9, rows(host).getCount());
        assertTrue(rowText(host, 8).contains("设置"));
        clickRow(host, 8);
        assertEquals(SetupActivity.class.getName(), started(host));

        // Clears the user without a server call. A new fragment built after this takes its
        // logged-out layout.
        App.setCurrentUser(null);
        Activity out = userCentre();
        assertEquals(View.VISIBLE, out.findViewById(R.id.user_center_header_layout_login).getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.user_center_header_layout_info).getVisibility());
        out.findViewById(R.id.uc_header_tv_register).performClick();
        assertEquals(com.syvotor.mj.activity.user.RegisterActivity.class.getName(), started(out));
    }

    @Test
    public void rateTheAppOpensTheStoreOrToastsWhereNoneAnswers() {
        Activity host = userCentre();
        host.findViewById(R.id.user_center_footer_layout_comment).performClick();
        // At first no activity answers the store intent, so only the toast appears and nothing
        // starts.
        assertEquals("市场暂无此应用", Logins.toastText());
        assertEquals(null, started(host));
        Intent market = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + host.getPackageName()));
        android.content.pm.ResolveInfo store = new android.content.pm.ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        // Registers an activity for exactly the store URI of this package. The same click then
        // starts an intent carrying that URI.
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(market, store);
        host.findViewById(R.id.user_center_footer_layout_comment).performClick();
        assertEquals(market.getData(), shadowOf(host).getNextStartedActivity().getData());
    }

    /**
     * Depth first, returns the first view whose click listener's class has the given simple name,
     * or null. This reaches controls that have no id.
     */
    static View clickedBy(View view, String listener) {
        View.OnClickListener l = shadowOf(view).getOnClickListener();
        if (l != null && l.getClass().getSimpleName().equals(listener)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickedBy(((ViewGroup) view).getChildAt(i), listener);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theAwardInviteAndRechargeLogsListTheUsersRows() {
        com.syvotor.mj.activity.userCenter.myCoinChild.BuyAwardActivity buying =
                Robolectric.buildActivity(com.syvotor.mj.activity.userCenter.myCoinChild.BuyAwardActivity.class).setup().get();
        assertTrue(Logins.waitFor(() -> rows(buying).getCount() == 2));
        assertTrue(rowText(buying, 0).contains("成功"));
        assertTrue(rowText(buying, 1).contains("审核中"));
        com.syvotor.mj.activity.userCenter.myCoinChild.InviteRewardAvtivity invites =
                Robolectric.buildActivity(com.syvotor.mj.activity.userCenter.myCoinChild.InviteRewardAvtivity.class).setup().get();
        assertTrue(Logins.waitFor(() -> rows(invites).getCount() == 1));
        RechargeRecordActivity recharges = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        assertTrue(Logins.waitFor(() -> rows(recharges).getCount() == 1));
        // The row under 充值时间, 充值金额(元) and 消费美币.
        assertEquals("2026-11-02 19:30" + "50" + "500", rowText(recharges, 0));
    }

    @Test
    public void aTopicStarredOnItsPageJoinsTheFavorites() {
        // The topic id goes in the same topic_id extra that the topic helper reads back.
        Activity thread = Robolectric.buildActivity(TopicDetailActivity.class, new Intent().putExtra("topic_id", "12")).setup().get();
        clickedBy(thread.getWindow().getDecorView(), "ReportThreadClickListener").performClick();
        assertTrue(Logins.waitFor(() -> "收藏成功".equals(Logins.toastText())));
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        // Index 1 is FavoriteActivity's second list, the topics list. Its tab is selected on the
        // next line.
        ListView topics = lists(favorites.getWindow().getDecorView(), new java.util.ArrayList<>()).get(1);
        favorites.findViewById(R.id.user_center_classify_header_rb_right).performClick();
        // The count includes the topic just starred.
        assertTrue(Logins.waitFor(() -> count(topics) == 2));
        topics.performItemClick(null, topics.getHeaderViewsCount(), 0);
        assertEquals("12", topic(favorites));
    }

    @Test
    public void myScorePagesOnWhenScrolledToItsEnd() {
        try {
            // Checks in on 19 consecutive days, one screen per day, and waits for each check-in to
            // be accepted.
            for (int day = 1; day <= 19; day++) {
                StubServer.setToday(java.time.LocalDate.of(2026, 11, day));
                CheckInActivity checkIn = Robolectric.buildActivity(CheckInActivity.class).setup().get();
                // Clicking before the tips text loads would act on an empty status, so the test
                // waits for it first.
                assertTrue(Logins.waitFor(() -> text(checkIn, R.id.check_in_tv_tips).length() > 0));
                checkIn.findViewById(R.id.check_in_iv_to_check).performClick();
                assertTrue(Logins.waitFor(() -> checkIn.findViewById(R.id.check_in_iv_to_check).isSelected()));
            }
        } finally {
            StubServer.setToday(null);
        }
        MyScoreActivity score = Robolectric.buildActivity(MyScoreActivity.class).setup().get();
        // The first page holds 20 rows, so the score log must have more than 20 entries after
        // these check-ins.
        assertTrue(Logins.waitFor(() -> rows(score).getCount() == 20));
        ListView list = list(score.getWindow().getDecorView());
        // Selecting the last position scrolls to the end of the list. That triggers loading the
        // next page, which adds one row to make 21.
        list.setSelection(list.getCount() - 1);
        assertTrue(Logins.waitFor(() -> rows(score).getCount() == 21));
    }

    @Test
    public void aTopUpBeyondTheCoinsShowsTheServersRefusal() {
        // This account cannot afford the 50 top-up.
        Logins.logIn("lily", "lily123");
        RechargePhoneActivity recharge = Robolectric.buildActivity(RechargePhoneActivity.class).setup().get();
        ((EditText) recharge.findViewById(R.id.recharge_phone_et_phone)).setText("13800000002");
        recharge.findViewById(R.id.recharge_phone_layout_50).performClick();
        recharge.findViewById(R.id.global_btn).performClick();
        // The toast text comes from the server's refusal. It names the 500 coins that a 50 top-up
        // needs.
        assertTrue(Logins.waitFor(() -> "美币不足，充值50元需要500美币".equals(Logins.toastText())));
    }
}
