/*
 * Robolectric end-to-end tests of the coin exchange flow against a stub server. The store list
 * opens an item's detail screen, and its bottom button raises a confirm dialog. Confirming leads
 * to a captcha screen, and committing the code there spends the coins and records the exchange.
 * Each test drives clicks and reads back views, started intents, dialogs and toasts, and polls
 * with Logins.waitFor wherever a screen fills from a server answer. Robolectric only records a
 * started activity without launching it, so each next screen is built by hand from the intent its
 * predecessor started.
 */
package com.syvotor.mj.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.ex.lib.asyncImage.AsyncImageView;
import com.syvotor.mj.Logins;
import com.syvotor.mj.R;
import com.syvotor.mj.StubServer;
import com.syvotor.mj.activity.talentCircle.TopicDetailActivity;
import com.syvotor.mj.activity.userCenter.MyCoinActivity;
import com.syvotor.mj.activity.userCenter.MyExchangeActivity;
import com.syvotor.mj.model.ProductInfo.ProductInfoField;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    @Before
    public void setUp() {
        // The stub server runs before any activity is built, so every screen created afterwards
        // has an API to answer it. External storage is reported as mounted for each test.
        StubServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Reads a view's current text as a String. The cast throws if the id names a view that is not
     * a TextView, and a missing id gives a NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void browseTheStoreAndOpenAnItem() {
        ExchangeStoreActivity store = Robolectric.buildActivity(ExchangeStoreActivity.class).setup().get();
        ListView list = (ListView) store.findViewById(R.id.pullListView);
        // The count is polled because the list fills only after the server answers; asserting
        // waitFor's result makes a list that never reaches four items fail here.
        assertTrue(Logins.waitFor(() -> store.getCount2() == 4));
        // Passing the header count as the position targets the first data row rather than a list
        // header.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        // getNextStartedActivity removes the recorded intent, so each call consumes one start.
        Intent open = shadowOf(store).getNextStartedActivity();
        assertEquals(ExchangeDetailActivity.class.getName(), open.getComponent().getClassName());

        // The detail screen is built from the exact intent the store produced, so it receives the
        // product id the store chose.
        ExchangeDetailActivity detail = Robolectric.buildActivity(ExchangeDetailActivity.class, open).setup().get();
        // The product name appearing is the sign that the detail request has answered; the other
        // fields are then read without waiting.
        assertTrue(Logins.waitFor(() -> "兰蔻 护肤小样套装".equals(text(detail, R.id.exchange_detail_tv_name))));
        assertEquals("1200", text(detail, R.id.exchange_detail_tv_coin_number));
        assertEquals("5", text(detail, R.id.exchange_detail_tv_remain_number));
        assertEquals("含水、乳、霜各一支小样。", text(detail, R.id.exchange_detail_tv_desc));
        assertEquals("立即兑换", text(detail, R.id.exchange_detail_tv_bottom));
        AsyncImageView image = (AsyncImageView) detail.findViewById(R.id.exchange_detail_iv_goods);
        // The expected image URL is built from the mj.apiBase system property, so the check
        // follows whatever base the stub server uses; waiting on isCached shows the image download
        // completed.
        assertTrue(Logins.waitFor(() -> image.isCached(System.getProperty("mj.apiBase") + "img/ex301.png")));

        // The rule tip opens a topic screen, and the topic id is passed as the string extra "10".
        detail.findViewById(R.id.exchange_tv_rule_tip).performClick();
        Intent rules = shadowOf(detail).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("10", rules.getStringExtra("topic_id"));
    }

    /**
     * Opens the detail screen for a product id, waits until the coin figure is non-empty (so the
     * detail has loaded), then presses the bottom button. Whatever that press produced, a confirm
     * dialog or nothing, is left for the caller to inspect.
     */
    private static ExchangeDetailActivity openItem(String id) {
        Intent open = new Intent().putExtra("product_id", id);
        ExchangeDetailActivity detail = Robolectric.buildActivity(ExchangeDetailActivity.class, open).setup().get();
        assertTrue(Logins.waitFor(() -> !text(detail, R.id.exchange_detail_tv_coin_number).isEmpty()));
        detail.findViewById(R.id.exchange_detail_tv_bottom).performClick();
        return detail;
    }

    @Test
    public void exchangeForCoinsWithTheCodeAndTooFewCoinsAreRefused() {
        Logins.logIn("demo", "demo123");
        ExchangeDetailActivity detail = openItem("2");
        // The latest dialog is the confirm dialog the bottom button just showed, and its text must
        // mention the 1200-coin price.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.dialog_base_style1_tv_content)).getText().toString().contains("1200"));
        confirm.findViewById(R.id.dialog_base_style1_tv_right).performClick();
        // The captcha screen starts only after an asynchronous answer. peekNextStartedActivity is
        // polled because it leaves the intent in place for getNextStartedActivity to take next.
        assertTrue(Logins.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CheckCaptchaActivity.class.getName(), next.getComponent().getClassName());

        CheckCaptchaActivity check = Robolectric.buildActivity(CheckCaptchaActivity.class, next).setup().get();
        // An exchange title (the title bar's id is Integer.MAX_VALUE).
        java.util.ArrayList<android.view.View> title = new java.util.ArrayList<android.view.View>();
        // The title bar is looked up under id Integer.MAX_VALUE and searched for the exchange
        // confirm title; exactly one view must carry that text.
        check.findViewById(Integer.MAX_VALUE).findViewsWithText(title, check.getString(R.string.titlebar_exchange_confirm), android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        assertEquals("138****0001", text(check, R.id.exchange_check_tv_phone));
        assertEquals("120秒", text(check, R.id.exchange_check_tv_count_down));
        // Advancing the main looper's clock by one second must tick the countdown from 120 to 119,
        // so the countdown runs on main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("119秒", text(check, R.id.exchange_check_tv_count_down));
        ((EditText) check.findViewById(R.id.exchange_check_et_input_verify_code)).setText(StubServer.lastCode("demo"));
        check.findViewById(R.id.exchange_check_tv_commit).performClick();
        // Success shows up as the captcha screen finishing, followed by the success toast.
        assertTrue(Logins.waitFor(check::isFinishing));
        assertEquals("兑换成功", Logins.toastText());

        // The coin balance and the user's exchange list are loaded fresh, showing that the server
        // recorded both the spend and the new item.
        MyCoinActivity coins = Robolectric.buildActivity(MyCoinActivity.class).setup().get();
        assertTrue(Logins.waitFor(() -> "3800".equals(text(coins, R.id.my_coin_footer_tv_remain_number))));
        MyExchangeActivity mine = Robolectric.buildActivity(MyExchangeActivity.class).setup().get();
        assertTrue(Logins.waitFor(() -> mine.getCount2() == 2));
        // The exchanged item may sit at either of the two positions, so both are accepted rather
        // than assuming an order.
        assertTrue("2".equals(mine.getItem2(0).getString(ProductInfoField.product_id))
                || "2".equals(mine.getItem2(1).getString(ProductInfoField.product_id)));

        // A second account lacks enough coins for item 5, and its confirm is refused with a toast
        // naming the 70-coin shortfall.
        Logins.logIn("lily", "lily123");
        openItem("5");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_style1_tv_right).performClick();
        assertTrue(Logins.waitFor(() -> "美币不足，还差70美币".equals(Logins.toastText())));
    }

    @Test
    public void aWrongCodeShowsTheServersAnswerAndAnItemOutOfStockCannotBeExchanged() {
        Logins.logIn("demo", "demo123");
        ExchangeDetailActivity detail = openItem("2");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_style1_tv_right).performClick();
        assertTrue(Logins.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        CheckCaptchaActivity check = Robolectric.buildActivity(CheckCaptchaActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) check.findViewById(R.id.exchange_check_et_input_verify_code)).setText("000000".equals(StubServer.lastCode("demo")) ? "111111" : "000000");
        // The code typed just before this click always differs from the stub's last code for this
        // account: it is 000000, or 111111 when 000000 is the real code. The commit must therefore
        // fail.
        check.findViewById(R.id.exchange_check_tv_commit).performClick();
        assertTrue(Logins.waitFor(() -> "验证码错误".equals(Logins.toastText())));
        // A wrong code leaves the captcha screen open, with the server's error message shown as a
        // toast.
        assertFalse(check.isFinishing());

        // Item 8 is out of stock: its bottom button shows the ended text, and the latest dialog
        // not showing confirms the press raised no confirm dialog.
        ExchangeDetailActivity gone = openItem("8");
        assertEquals("兑换已结束", text(gone, R.id.exchange_detail_tv_bottom));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
