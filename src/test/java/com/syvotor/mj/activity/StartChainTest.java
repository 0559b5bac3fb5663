/*
 * Robolectric tests of the app's start-up path and its shell. They cover the splash choosing
 * between the intro pager and the main screen, the main screen's tabs and exit dialog, the crash
 * handler, and a test menu whose buttons each open one screen, intent or dialog. setUp starts
 * StubServer and records the process-wide uncaught-exception handler before any activity is built,
 * and tearDown puts that handler back. The launch helper runs an activity's lifecycle, lets a
 * simulated second pass on the main looper, and returns whatever was started. Tests share state
 * only through ConfigPrefs and the default handler.
 */
package com.syvotor.mj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ex.lib.ResourceIds;
import com.ex.lib.crash.CrashHandler;
import com.ex.lib.ex.instance.FragmentAdapter;
import com.syvotor.mj.Logins;
import com.syvotor.mj.R;
import com.syvotor.mj.Screens;
import com.syvotor.mj.StubServer;
import com.syvotor.mj.activity.barcode.ScanActivity;
import com.syvotor.mj.activity.userCenter.MyNoticeActivity;
import com.syvotor.mj.prefs.ConfigPrefs;
import com.syvotor.mj.tabs.HomeFragment;
import com.syvotor.mj.tabs.MakeupFragment;
import com.syvotor.mj.tabs.TalentCircleFragment;
import com.syvotor.mj.tabs.UserCenterFragment;

import java.security.Permission;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /**
     * The handler in place before the test body runs, kept so tearDown can reinstall it after
     * MainActivity swaps in CrashHandler.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    @Before
    public void setUp() {
        // Runs before any activity in the test is built, so it is in place for whatever the
        // screens do during setup.
        StubServer.start();
        // Captured before any MainActivity exists, so this is never CrashHandler installed by an
        // earlier step of the same test.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /** MainActivity installs CrashHandler, which ends the process on a crash; later tests get the old handler back. */
    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
    }

    /**
     * Advances the paused main looper's clock by millis and runs every task due by then, so
     * postDelayed work fires without real waiting.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Intent launch(Class<? extends Activity> cls) {
        // setup() runs create, start, postCreate and resume; visible() attaches the window so
        // views report as shown.
        Robolectric.buildActivity(cls).setup().visible();
        // A full simulated second, so a start the activity posts with a delay still lands in the
        // queue before it is read.
        idle(1000);
        // getNextStartedActivity removes the intent it returns, so a second launch in the same
        // test sees only its own start; it yields null if nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsTheIntroOnceAndItsLastTipOpensTheMainScreen() {
        Intent intro = launch(SplashActivity.class);
        // In a fresh sandbox no intro has been read yet, so the splash must hand over to the intro
        // pager.
        assertEquals(NewTipActivity.class.getName(), intro.getComponent().getClassName());

        // Built from the splash's own intent so the intro sees exactly the extras it was given.
        NewTipActivity tip = Robolectric.buildActivity(NewTipActivity.class, intro).setup().visible().get();
        int drawables = 0;
        // Counts new_tip0, new_tip1 and so on until getIdentifier returns 0; with new_tip0 to
        // new_tip3 present the count ends at 4. Numbering must start at 0 without gaps, since the
        // first missing number stops the count.
        while (tip.getResources().getIdentifier("new_tip" + drawables, "drawable", tip.getPackageName()) != 0) {
            drawables++;
        }
        ViewPager pager = (ViewPager) tip.findViewById(ResourceIds.Ids.viewPager);
        // One page per intro drawable, so adding a picture without a page, or the reverse, fails
        // here.
        assertEquals(drawables, pager.getAdapter().getCount());
        // Jumps without smooth scrolling so no animation has to run; the short idle lets the pager
        // attach that page's fragment view.
        pager.setCurrentItem(drawables - 1, false);
        idle(100);
        // Its view is read next, so the adapter has to return the fragment the pager attached
        // rather than a fresh one.
        Fragment last = ((FragmentAdapter) pager.getAdapter()).getItem(drawables - 1);
        View tipText = last.getView().findViewById(R.id.new_tip_tv);
        assertEquals(View.VISIBLE, tipText.getVisibility());
        tipText.performClick();

        // Read from the intro activity's own shadow, since the tip text's click starts the main
        // screen from there.
        assertEquals(MainActivity.class.getName(),
                shadowOf(tip).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tip.isFinishing());
        // The flag persists in ConfigPrefs for the rest of the sandbox, which is why a second
        // splash launch in the same test skips the intro.
        assertTrue(ConfigPrefs.getInstance().getBoolean("read_tip"));
        assertEquals(MainActivity.class.getName(), launch(SplashActivity.class).getComponent().getClassName());
    }

    @Test
    public void tabsShowTheirPagesAndScanOpensTheScanner() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Indexed like the tabs array below: position i of the pager must hold pages[i].
        Class<?>[] pages = {HomeFragment.class, MakeupFragment.class, TalentCircleFragment.class,
                UserCenterFragment.class};
        // The four tab views are read straight from MainActivity's fields.
        View[] tabs = {main.homeTab, main.makeupTab, main.talentCircleTab, main.userTab};
        ViewPager pager = (ViewPager) main.findViewById(ResourceIds.Ids.viewPager);
        // The pager starts on item 0, so walking down from the last tab makes every click a real
        // page change and ends back on the first tab.
        for (int i = tabs.length - 1; i >= 0; i--) {
            tabs[i].performClick();
            // Time for the page change and the fragment's view attachment to run on the main
            // looper.
            idle(500);
            assertEquals(i, pager.getCurrentItem());
            Fragment page = ((FragmentAdapter) pager.getAdapter()).getItem(i);
            assertSame(pages[i], page.getClass());
            // isShown needs the view and every ancestor visible and attached, so a page hidden
            // behind another fails here.
            assertTrue(page.isAdded() && page.getView().isShown());
            // Exactly one tab may be selected, the one just clicked.
            for (int j = 0; j < tabs.length; j++) {
                assertEquals(i == j, tabs[j].isSelected());
            }
        }
        // The scan button is not one of the four tabs; instead of changing page it starts
        // ScanActivity.
        main.findViewById(R.id.main_tab_scan).performClick();
        assertEquals(ScanActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksToExitAndOnlyConfirmingClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The first back press only opens the exit dialog; the activity keeps running.
        main.onBackPressed();
        Dialog cancelled = ShadowDialog.getLatestDialog();
        // The left button cancels: the dialog closes and nothing finishes.
        cancelled.findViewById(R.id.dialog_base_style1_tv_left).performClick();
        assertTrue(!cancelled.isShowing() && !main.isFinishing());
        main.onBackPressed();
        // A second back press builds a new dialog, so the latest dialog is read again.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing() && !main.isFinishing());
        // Only the right button confirms, and that finishes MainActivity.
        exit.findViewById(R.id.dialog_base_style1_tv_right).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void anUncaughtExceptionIsHandledWithTheCrashToast() throws Exception {
        // Setting up MainActivity is what installs CrashHandler as the default handler, as the
        // next assertion checks.
        Robolectric.buildActivity(MainActivity.class).setup().visible();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertSame(CrashHandler.getInstance(), handler);
        // The handled crash ends the process after its toast; the exit is refused here.
        SecurityManager old = System.getSecurityManager();
        // checkPermission is left empty so every other check passes, including restoring the old
        // manager in the finally block. Only checkExit throws, which turns the handler's exit into
        // a SecurityException on the crashing thread.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // A new thread with no handler of its own, so its exception goes to the default
            // handler, which is CrashHandler.
            Thread crashing = new Thread(new Runnable() {
                @Override
                public void run() {
                    throw new IllegalStateException("boom");
                }
            });
            crashing.start();
            // join returns once the crashing thread has ended, whether the handler returned or its
            // exit attempt threw.
            crashing.join();
        } finally {
            // Restored in finally so a failure cannot leave later tests running under this
            // manager.
            System.setSecurityManager(old);
        }
        // The handler must have shown the string resource for a crash as a toast before trying to
        // exit.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_app_crash),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachTestMenuButtonOpensItsScreenOrDialog() {
        TestActivity menu = Robolectric.buildActivity(TestActivity.class).setup().visible().get();
        // Each row pairs a button id with its target: a Class, or a name relative to
        // com.syvotor.mj.activity. Two rows may share a target, as the two product-entry buttons
        // do.
        Object[][] screens = {
                {R.id.main, MainActivity.class}, {R.id.login, "user.LoginActivity"},
                {R.id.regitster_phone_step1, "user.RegisterActivity"}, {R.id.set_user_info, "user.SetUserInfoActivity"},
                {R.id.find_pw_step1, "user.FindPwStep1Activity"}, {R.id.find_pw_step2, "user.FindPwStep2Activity"},
                {R.id.notification, "userCenter.MyNoticeActivity"}, {R.id.compare_price, "makup.MakupSellerDetailActivity"},
                {R.id.bind_phone, "user.BindPhoneActivity"}, {R.id.my_zb, "userCenter.MyCoinActivity"},
                {R.id.my_score, "userCenter.MyScoreActivity"}, {R.id.sign_in, "userCenter.CheckInActivity"},
                {R.id.evaluation, "userCenter.MyCommentActivity"}, {R.id.topic, "userCenter.TopicActivity"},
                {R.id.collection, "userCenter.FavoriteActivity"}, {R.id.recharge_phone, "userCenter.RechargePhoneActivity"},
                {R.id.my_trial, "userCenter.MyTrialActivity"}, {R.id.setup, "userCenter.SetupActivity"},
                {R.id.my_exchange, "userCenter.MyExchangeActivity"}, {R.id.search, "home.ProductSearchActivity"},
                {R.id.exchange_detail, "home.ExchangeDetailActivity"}, {R.id.trial_center, "home.TrialCenterActivity"},
                {R.id.trial_detail, "home.TrialDetailActivity"}, {R.id.trial_apply, "home.TrialApplyActivity"},
                {R.id.exchange_confirm, "home.ExchangeCommitActivity"}, {R.id.exchange_store, "home.ExchangeStoreActivity"},
                {R.id.scan, "barcode.ScanActivity"}, {R.id.scan_result, "barcode.ScanResultActivity"},
                {R.id.barcode_input, "barcode.BarcodeInputActivity"}, {R.id.scan_record, "barcode.ScanRecordActivity"},
                {R.id.dialog_wheel, "dialog.WheelDialog"}, {R.id.channel_talent, "talentCircle.TalentChannelActivity"},
                {R.id.talent_search, "talentCircle.TalentSearchActivity"}, {R.id.talent_beauty, "talentCircle.TalentListActivity"},
                {R.id.talent_detail, "talentCircle.TopicDetailActivity"}, {R.id.talent_new_topic, "talentCircle.TalentNewTopicActivity"},
                {R.id.talent_comment_detail, "talentCircle.TopicReplyDetailActivity"},
                {R.id.makup_product_classify, "makup.MakupProductClassify1Acvitity"},
                {R.id.makup_product_enter_way_classify, "makup.MakupProductActivity"},
                {R.id.makup_product_enter_way_brand, "makup.MakupProductActivity"},
                {R.id.makup_report, "makup.MakupCommentActivity"}, {R.id.makup_ranking_list, "makup.MakupRankingListActivity"},
                {R.id.brand_search, "makup.MakupBrandSearchActivity"}, {R.id.write_comment, "makup.MakupWriteCommentActivity"},
                {R.id.photo_album, PhotoAlbumActivity.class}, {R.id.webview, WebViewActivity.class},
        };
        // Each click must start exactly its row's target; reading the intent removes it, so every
        // click is checked against its own start. A button that starts nothing gives a null intent
        // and fails the test.
        for (Object[] screen : screens) {
            menu.findViewById((Integer) screen[0]).performClick();
            Intent started = shadowOf(menu).getNextStartedActivity();
            // Relative names get the package prefix, so "user.LoginActivity" is compared as
            // "com.syvotor.mj.activity.user.LoginActivity".
            String name = screen[1] instanceof Class ? ((Class<?>) screen[1]).getName()
                    : "com.syvotor.mj.activity." + screen[1];
            assertEquals(name, started.getComponent().getClassName());
        }
        menu.findViewById(R.id.photograph).performClick();
        // The photo button starts no component of the app, so only its camera-capture action is
        // checked.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(menu).getNextStartedActivity().getAction());

        // These buttons show a dialog instead of starting a screen.
        int[] dialogs = {R.id.dialog_trend_view, R.id.dialog_select_pic_source, R.id.dialog_new_version,
                R.id.trial_share_dialog, R.id.dialog_exchange_confirm, R.id.dialog_exchange_not_enough,
                R.id.dialog_share, R.id.share_content, R.id.dialog_evaluate_product, R.id.loading_dialog};
        for (int id : dialogs) {
            // The previous latest dialog is kept so that a button showing nothing fails on
            // assertNotSame, even while an older dialog is still the latest.
            Dialog before = ShadowDialog.getLatestDialog();
            menu.findViewById(id).performClick();
            Dialog shown = ShadowDialog.getLatestDialog();
            assertNotNull(shown);
            assertNotSame(before, shown);
            assertTrue(shown.isShowing());
            // Dismissed so each dialog is checked on its own and none stays open for the next
            // button.
            shown.dismiss();
        }
        menu.findViewById(R.id.show_toast).performClick();
        // The toast uses a custom view; its text is read from toast_tv_content, not from the plain
        // toast text.
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv_content);
        assertEquals("测试测试......", toast.getText().toString());
    }

    @Test
    public void theTestMenuStartsFromItsOwnLauncherEntryAndOpensTheUsersNotices() {
        Logins.logIn("demo", "demo123");
        // Every launcher activity of the package; the test relies on the order returned, with the
        // splash first and the test menu second.
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.syvotor.mj"), 0);
        assertEquals(SplashActivity.class.getName(), entries.get(0).activityInfo.name);
        ActivityInfo entry = entries.get(1).activityInfo;
        assertEquals(TestActivity.class.getName(), entry.name);
        // The second launcher entry carries its own label, compared as an exact string.
        assertEquals("测试页面", entry.loadLabel(RuntimeEnvironment.getApplication().getPackageManager()).toString());

        // Started with an intent shaped like a launcher tap, package and class taken from the
        // resolved entry.
        TestActivity menu = Screens.start(TestActivity.class,
                new Intent(Intent.ACTION_MAIN).setClassName(entry.packageName, entry.name));
        menu.findViewById(R.id.notification).performClick();
        MyNoticeActivity notices = Screens.follow(menu, MyNoticeActivity.class);
        // The list is read only once the notices screen reports two items.
        Screens.waitFor(() -> notices.getCount2() == 2);
        ListView list = (ListView) notices.findViewById(R.id.pullListView);
        // The first data row follows the list's header views, so with one header it is child 1.
        View row = list.getChildAt(list.getHeaderViewsCount());
        // The first notice's title must match this text exactly.
        assertEquals("Lily 回复了你", ((TextView) row.findViewById(R.id.my_notice_item_tv_title)).getText().toString());
    }
}
