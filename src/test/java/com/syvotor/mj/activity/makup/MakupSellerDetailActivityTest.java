/*
 * Follows one product's sellers as a logged-in user against the stub server. The product page's
 * loaded product is passed to the all-sellers page. A seller row on the product page opens a
 * seller detail, whose fields, price-trend dialog, vote and buy link are checked in that order.
 * The second vote's refusal depends on the first vote having gone through. shown counts the views
 * in an activity's window whose text contains a string.
 */
package com.syvotor.mj.activity.makup;

import static com.syvotor.mj.Logins.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvotor.mj.Logins;
import com.syvotor.mj.R;
import com.syvotor.mj.StubServer;
import com.syvotor.mj.activity.WebViewActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MakupSellerDetailActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
        // The vote below is cast as this user; the refusal on the second tap rests on the same
        // user having voted once.
        Logins.logIn("tom", "tom123");
    }

    /**
     * findViewsWithText matches text contained in a view, ignoring case. A result of 1 means
     * exactly one view in the decor tree carries the text.
     */
    static int shown(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }

    @Test
    public void aSellerShowsItsPricesTrendVotesAndShop() {
        MakupCommentActivity product = MakupCommentActivityTest.open("2");
        // The single-product page is given the product object parsed by the comment page, so the
        // comment page's load must finish first.
        assertTrue(waitFor(() -> product.product != null));

        // All sellers, on the single-product page.
        MakupSingleProductActivity all = Robolectric.buildActivity(MakupSingleProductActivity.class,
                new Intent().putExtra("product", product.product)).setup().visible().get();
        // Draining the main looper lets the seller rows bind before their texts are searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown(all, "兰蔻 清滢柔肤水 400ml"));
        assertEquals(1, shown(all, "天猫"));
        assertEquals(1, shown(all, "聚美优品"));

        // A seller's price-compare detail, its price trend, one vote, and its shop in the web view.
        LinearLayout sellers = (LinearLayout) product.findViewById(R.id.makup_comment_header_layout_seller);
        // Child 1 of the seller strip is the seller whose detail is checked below. The click only
        // records an intent, which the test then launches itself.
        sellers.getChildAt(1).performClick();
        Intent detailIntent = shadowOf(product).getNextStartedActivity();
        MakupSellerDetailActivity detail = Robolectric.buildActivity(MakupSellerDetailActivity.class, detailIntent)
                .setup().visible().get();
        // The detail loads after the activity is set up, so the title is waited for before any
        // field is read.
        assertTrue(waitFor(() -> MakupCommentActivityTest.text(detail, R.id.makup_seller_detail_tv_title).length() > 0));
        assertEquals("兰蔻 清滢柔肤水 400ml", MakupCommentActivityTest.text(detail, R.id.makup_seller_detail_tv_title));
        assertEquals("聚美优品", MakupCommentActivityTest.text(detail, R.id.makup_seller_detail_tv_seller_name));
        assertEquals("¥329", MakupCommentActivityTest.text(detail, R.id.makup_seller_detail_tv_price));
        assertEquals("4", MakupCommentActivityTest.text(detail, R.id.makup_seller_detail_tv_real_number));
        // The vote below raises the real count from 4 to 5.
        assertEquals("2", MakupCommentActivityTest.text(detail, R.id.makup_seller_detail_tv_fake_number));

        detail.findViewById(R.id.makup_seller_detail_layout_price_trend).performClick();
        // The trend dialog's minimum, 329, is the same as the displayed price.
        Dialog trend = ShadowDialog.getLatestDialog();
        assertEquals("329", ((TextView) trend.findViewById(R.id.dialog_trend_tv_min_value)).getText().toString());
        assertEquals("369", ((TextView) trend.findViewById(R.id.dialog_trend_tv_max_value)).getText().toString());
        trend.dismiss();

        detail.findViewById(R.id.makup_seller_detail_layout_vote).performClick();
        // The genuine choice in the vote dialog casts the vote; success shows as a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_evaluate_goods_tv_genuine).performClick();
        assertTrue(waitFor(() -> "投票成功".equals(Logins.toastText())));
        // The detail reloads with the new count.
        assertTrue(waitFor(() -> MakupCommentActivityTest.text(detail, R.id.makup_seller_detail_tv_real_number).equals("5")));
        // The refusal is checked right after the tap with no wait, so it comes back without a
        // round trip being awaited.
        detail.findViewById(R.id.makup_seller_detail_layout_vote).performClick();
        // One vote per user.
        assertEquals("您已投过票", Logins.toastText());

        detail.findViewById(R.id.makup_seller_detail_tv_buy).performClick();
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), buy.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, buy).setup().visible().get();
        // The shop page is the apiBase system property followed by goods/105.
        String shop = shadowOf((WebView) web.findViewById(R.id.goods_webview_wb)).getLastLoadedUrl();
        assertEquals(System.getProperty("mj.apiBase") + "goods/105", shop);
    }
}
