/*
 * Robolectric tests of the product comment screen. Its header shows the name, sellers, the minimum
 * and maximum of the price trend, and rows of reviewer age and skin percentages. Four tabs reload
 * the list with reviews, related topics, other ratings and recommended products. Activities are
 * built visible so list rows are laid out and can be read by position. Login state is set per test
 * with Logins or App.setCurrentUser. Some checks read the server back through ServerReads to
 * confirm that a favorite or a share was recorded.
 */
package com.syvotor.mj.activity.makup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.syvotor.mj.Logins.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ex.lib.view.wheel.WheelView;
import com.syvotor.mj.App;
import com.syvotor.mj.Logins;
import com.syvotor.mj.R;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.StubServer;
import com.syvotor.mj.activity.dialog.WheelDialog;
import com.syvotor.mj.activity.user.LoginActivity;
import com.syvotor.mj.holder.detail.CommentItemHolder;
import com.syvotor.mj.holder.module.TimeModuleHolder;
import com.syvotor.mj.model.ProductDetail;
import com.syvotor.mj.model.entity.CommentQuery;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MakupCommentActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    static MakupCommentActivity open(String productId) {
        Intent intent = new Intent().putExtra("product_id", productId);
        // visible() attaches the window so the ListView lays out its children, which the row
        // helper depends on.
        return Robolectric.buildActivity(MakupCommentActivity.class, intent).setup().visible().get();
    }

    /**
     * text has two overloads, one reading from any view root such as a row or seller item and one
     * reading from an activity.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Scrolls the list to a loaded row and returns its view. */
    static View row(MakupCommentActivity activity, int position) {
        ListView list = activity.listView;
        // setSelection scrolls to the target row, counted after the headers, and idling runs the
        // layout pass.
        list.setSelection(list.getHeaderViewsCount() + position);
        shadowOf(Looper.getMainLooper()).idle();
        // ListView children cover only the visible range, so the child index is the list position
        // minus the first visible position. For example, with one header, row 0 and first visible
        // position 1 give child 0.
        return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
    }

    @Test
    public void theHeaderShowsTheProductPricesAndCharts() {
        MakupCommentActivity activity = open("1");
        // A non-empty name means the header data has arrived.
        assertTrue(waitFor(() -> text(activity, R.id.makup_comment_header_tv_name).length() > 0));
        assertEquals("雅诗兰黛 特润修护肌透精华露 50ml", text(activity, R.id.makup_comment_header_tv_name));
        LinearLayout sellers = (LinearLayout) activity.findViewById(R.id.makup_comment_header_layout_seller);
        // The product has three sellers, and the first seller's name is checked.
        assertEquals(3, sellers.getChildCount());
        assertEquals("天猫", text(sellers.getChildAt(0), R.id.seller_moduel_tv_name));
        // The lowest and highest prices of the trend.
        assertEquals("565", text(activity, R.id.makup_comment_header_price_trend_min_value));
        assertEquals("610", text(activity, R.id.makup_comment_header_price_trend_max_value));
        // Two reviewers, one aged 18-24 and one 25-29, on five age rows and five skin columns.
        LinearLayout ages = (LinearLayout) activity.findViewById(R.id.makup_comment_header_layout_age_items);
        assertEquals(5, ages.getChildCount());
        // With two reviewers, one reviewer in a bucket gives 50.0%. The age row at index 1 is the
        // 18-24 bucket, and the row at index 4 has nobody, so it shows 0.0%.
        assertEquals("50.0%", text(ages.getChildAt(1), R.id.makup_comment_age_item_tv_percentage));
        assertEquals("18-24岁", text(ages.getChildAt(1), R.id.makup_comment_age_item_tv_desc));
        assertEquals("0.0%", text(ages.getChildAt(4), R.id.makup_comment_age_item_tv_percentage));
        LinearLayout skins = (LinearLayout) activity.findViewById(R.id.makup_comment_header_layout_skin_items);
        assertEquals(5, skins.getChildCount());
        // Skin column 3 holds one of the two reviewers, so it also shows 50.0%.
        assertEquals("50.0%", text(skins.getChildAt(3), R.id.makup_comment_skin_item_tv_percentage));
        assertEquals("混合性", text(skins.getChildAt(3), R.id.makup_comment_skin_item_tv_desc));
        // Then the reviews load.
        assertTrue(waitFor(() -> activity.getCount2() == 2));
    }

    /** Taps a tab and waits for the rows of the kind it loads. */
    static void openTab(MakupCommentActivity activity, int tab, CommentQuery.CommentType type) {
        // The data list is captured before the tap so the wait can tell a new load from the old
        // one by reference. The wait also requires the first row to be of the expected type.
        List<CommentQuery> before = activity.getData();
        activity.tabViews.get(tab).performClick();
        assertTrue(waitFor(() -> activity.getData() != before && activity.getCount2() > 0
                && activity.getItem2(0).getType() == type));
    }

    @Test
    public void theTabsFilterAndOpenOtherProducts() {
        // Tom has not praised the related topic yet (Demo has).
        Logins.logIn("tom", "tom123");
        MakupCommentActivity activity = open("1");
        assertTrue(waitFor(() -> activity.getCount2() == 2));
        // Reviews by grade: the wheel offers the grade names; four stars leaves Lily's review.
        activity.findViewById(R.id.makup_comment_floating_bar_layout_by_grade).performClick();
        // The grade bar starts a WheelDialog, which is built by hand from the recorded intent.
        Intent wheelIntent = shadowOf(activity).getNextStartedActivity();
        WheelDialog wheel = Robolectric.buildActivity(WheelDialog.class, wheelIntent).setup().visible().get();
        WheelView wheelView = (WheelView) wheel.findViewById(R.id.wheel_view);
        // Entry 2 is placed at the top and the scroll state is then reported idle so the wheel
        // settles on it. Confirming returns that entry as the result, which receiveResult passes
        // back to the comment screen.
        wheelView.setSelectionFromTop(2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        wheelView.onScrollStateChanged(wheelView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        wheel.findViewById(R.id.wheel_iv_confirm).performClick();
        shadowOf(activity).receiveResult(wheelIntent, Activity.RESULT_OK, shadowOf(wheel).getResultIntent());
        assertEquals("四星", text(activity, R.id.makup_comment_floating_bar_tv_by_grade));
        // Filtering to four stars leaves a single review.
        assertTrue(waitFor(() -> activity.getCount2() == 1));
        assertEquals("Lily", text(row(activity, 0), R.id.makup_comment_item_all_tv_nick_name));
        // Both tab bars name each tab after what it loads.
        String[] names = {"点评", "相关话题", "其他评分", "推荐商品"};
        for (int i = 0; i < names.length; i++) {
            // The main tab bar and the floating tab bar must carry the same four names in the same
            // order.
            assertEquals(names[i], ((TextView) activity.tabViews.get(i)).getText().toString());
            assertEquals(names[i], ((TextView) activity.floatTabViews.get(i)).getText().toString());
        }
        // Related topics, other ratings, recommendations.
        openTab(activity, 1, CommentQuery.CommentType.ETopicReport);
        assertEquals(1, activity.getCount2());
        // Praising the related topic counts it on its row at once.
        TimeModuleHolder praise = ((CommentItemHolder) row(activity, 0).getTag()).getTopicHolder().getProductInfo();
        int goods = Integer.parseInt(praise.getGoodNumberText().getText().toString());
        praise.getGoodIcon().performClick();
        // The count rises by one right after the click, with no wait for the server.
        assertEquals(String.valueOf(goods + 1), praise.getGoodNumberText().getText().toString());
        // Tabs 2 and 3 both load rows of the other-product type.
        openTab(activity, 2, CommentQuery.CommentType.EOtherProduct);
        openTab(activity, 3, CommentQuery.CommentType.EOtherProduct);
        // A recommended product opens its own detail.
        String other = activity.getItem2(0).getProduct().getString(ProductDetail.ProductDetailField.product_id);
        row(activity, 0).findViewById(R.id.makup_comment_item_product).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MakupCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(other, next.getStringExtra("product_id"));
        // Opening another product finishes the current screen, so the new comment screen replaces
        // it instead of stacking on top.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLoggedInUserFavoritesTheProduct() throws Exception {
        Logins.logIn("demo", "demo123");
        MakupCommentActivity activity = open("3");
        // Product 3 has one review, which is loaded before the favorite button is pressed.
        assertTrue(waitFor(() -> activity.getCount2() == 1));
        activity.findViewById(R.id.makup_comment_header_layout_write_favorite).performClick();
        assertTrue(waitFor(() -> "收藏成功".equals(Logins.toastText())));
        // The server's favorites read lists it first, before the product demo had favorited.
        JSONArray favorites = new JSONObject(ServerReads.read(ApiRequests.listByType("product", 0, 20)))
                .getJSONArray("data");
        // The first entry in the server's product favorites for this user must be product 3.
        assertEquals(3, favorites.getJSONObject(0).getInt("product_id"));
        // A refresh afterwards loads the reviews again.
        List<CommentQuery> before = activity.getData();
        activity.refresh();
        // refresh must replace the data list, detected by reference, and reload the same single
        // review.
        assertTrue(waitFor(() -> activity.getData() != before && activity.getCount2() == 1));
    }

    @Test
    public void sharingTheProductIsReportedToTheServer() {
        Logins.logIn("tom", "tom123");
        MakupCommentActivity activity = open("1");
        assertTrue(waitFor(() -> activity.getCount2() == 2));
        activity.findViewById(R.id.makup_comment_header_layout_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        GridView targets = (GridView) share.findViewById(R.id.dialog_share_gv);
        // Idling lets the grid lay out its children so getChildAt(0) returns the first target's
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        targets.performItemClick(targets.getChildAt(0), 0, 0);
        // Choosing a target dismisses the share dialog.
        assertFalse(share.isShowing());
        // The report earns the day's sharing credit, the first in tom's credit log.
        assertTrue(waitFor(() -> ServerReads.read(ApiRequests.listPrices(0, 20)).contains("分享")));
    }

    @Test
    public void writingAReviewNeedsALoginAndLevelThree() {
        // With no current user, the write button sends the user to LoginActivity instead of a
        // review form.
        App.setCurrentUser(null);
        MakupCommentActivity activity = open("1");
        assertTrue(waitFor(() -> activity.getCount2() == 2));
        activity.findViewById(R.id.makup_comment_header_layout_write_comment).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The second account is logged in but below level 3, so it is refused with a toast, and no
        // screen is started.
        Logins.logIn("lily", "lily123");
        activity.findViewById(R.id.makup_comment_header_layout_write_comment).performClick();
        assertEquals("很抱歉， 用户等级低于3级时不能发布点评", Logins.toastText());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
