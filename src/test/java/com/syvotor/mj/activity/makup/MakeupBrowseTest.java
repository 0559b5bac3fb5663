/*
 * Each test starts the stub server and the main screen, switches to the Makeup tab (page 1), and
 * waits for its groups. It then taps one of the tab's header entries and follows the started
 * screens with Screens.follow down to a product list. The list's products are compared as
 * comma-joined ids in display order. The static helpers are package-visible so other tests can
 * reuse them, and tearDown calls Screens.forgetChannels after each test.
 */
package com.syvotor.mj.activity.makup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ex.lib.ex.activity.ListActivityEx;
import com.ex.lib.ex.fragment.BaseExpandableFragment;
import com.syvotor.mj.R;
import com.syvotor.mj.Screens;
import com.syvotor.mj.StubServer;
import com.syvotor.mj.activity.MainActivity;
import com.syvotor.mj.model.ProductDetail.ProductDetailField;
import com.syvotor.mj.model.ProductDetailHolder;
import com.syvotor.mj.tabs.HomeFragment;
import com.syvotor.mj.tabs.MakeupFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Browsing the Makeup tab to product lists: categories, websites, effects, brands, rankings, price lists. */
@RunWith(RobolectricTestRunner.class)
public class MakeupBrowseTest {

    /**
     * main is the screen that header taps start from, and makeup is its tab fragment; both are set
     * in setUp.
     */
    private MainActivity main;
    private MakeupFragment makeup;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        main = Screens.start(MainActivity.class, new Intent());
        main.findViewById(R.id.main_tab_makeup).performClick();
        makeup = Screens.page(main, 1);
        // Waiting for the tab's first groups ensures its data has arrived before any header is
        // tapped.
        Screens.waitFor(() -> makeup.getExpandableAdapter().getGroupCount() > 0);
    }

    @After
    public void tearDown() throws Exception {
        Screens.forgetChannels();
    }

    private void tapHeader(int id) {
        // Header views are looked up inside the fragment's own view, not the whole activity.
        makeup.getView().findViewById(id).performClick();
    }

    /** The product ids the screen's product list shows once its first page has arrived. */
    static String products(Activity screen) {
        // The product list is page 0 of the given screen. More than zero groups is taken to mean
        // its first page has arrived, so a list that stays empty makes this wait run out.
        BaseExpandableFragment<?> list = Screens.page(screen, 0);
        Screens.waitFor(() -> list.getExpandableAdapter().getGroupCount() > 0);
        return ids(list);
    }

    static String ids(BaseExpandableFragment<?> list) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < list.getExpandableAdapter().getGroupCount(); i++) {
            ProductDetailHolder group = (ProductDetailHolder) list.getExpandableAdapter().getGroup(i);
            // Ids are joined with a comma before every group except the first; groups for products
            // 6 and 1 give "6,1", and no groups give "".
            ids.append(i == 0 ? "" : ",").append(group.getDetail().getString(ProductDetailField.product_id));
        }
        return ids.toString();
    }

    static void tapRow(ListActivityEx<?> screen, int index) {
        ListView list = screen.listView;
        // index counts from the first data row, so the header count is added to reach the list
        // position.
        list.performItemClick(null, list.getHeaderViewsCount() + index, 0);
    }

    @Test
    public void categoriesLevelOneAndTwoOpenTheirProducts() throws Exception {
        tapHeader(R.id.makup_header_layout_product_classify);
        MakupProductClassify1Acvitity level1 = Screens.follow(main, MakupProductClassify1Acvitity.class);
        // Level one has three categories. The first opens a level two of four entries, and the
        // third of those lists products 6 and 1.
        Screens.waitFor(() -> level1.getCount2() == 3);
        tapRow(level1, 0);
        MakupProductClassify2Acvitity level2 = Screens.follow(level1, MakupProductClassify2Acvitity.class);
        assertEquals(4, level2.getCount2());
        tapRow(level2, 2);
        assertEquals("6,1", products(Screens.follow(level2, MakupProductActivity.class)));
    }

    @Test
    public void websitesAndEffectsAreTagListsOfProducts() throws Exception {
        tapHeader(R.id.makup_header_layout_website);
        MakupProductClassify2Acvitity websites = Screens.follow(main, MakupProductClassify2Acvitity.class);
        tapRow(websites, 1);
        assertEquals("6,1,2,4", products(Screens.follow(websites, MakupProductActivity.class)));
        // Every real website is browsed, 乐蜂网 the last; the two type-in entries are left out.
        assertEquals(6, websites.getCount2());
        // Index 5 is the sixth and last counted website.
        tapRow(websites, 5);
        assertEquals("6", products(Screens.follow(websites, MakupProductActivity.class)));

        tapHeader(R.id.makup_header_layout_effect);
        MakupProductClassify2Acvitity effects = Screens.follow(main, MakupProductClassify2Acvitity.class);
        // The effects list reuses the level-two screen and has seven entries.
        assertEquals(7, effects.getCount2());
        tapRow(effects, 1);
        assertEquals("6,1,7,2,4", products(Screens.follow(effects, MakupProductActivity.class)));
    }

    @Test
    public void brandsJumpByLetterAndFilterByText() throws Exception {
        tapHeader(R.id.makup_header_layout_brand);
        MakupBrandSearchActivity brands = Screens.follow(main, MakupBrandSearchActivity.class);
        Screens.waitFor(() -> brands.brandAdapter.getGroupCount() == 8);
        // A touch on the bar's "Q" (the 17th of 27 letters) brings the Q group (K, L, O, Q, ...) to the top.
        View bar = brands.findViewById(R.id.makup_brand_search_slide_bar);
        // The bar is taken as 27 equal letter slots, and 16.5/27 of its height is the middle of
        // the 17th slot (index 16), away from slot edges. For example, a 270-pixel bar gives y =
        // 165, inside the slot from 160 to 170.
        float y = bar.getHeight() * 16.5f / 27;
        long down = SystemClock.uptimeMillis();
        // A down and an up event at the same point act as a tap, and idling the main looper lets
        // any posted scroll run before the position is read.
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView list = brands.brandListView;
        // The first visible flat position is converted to a packed position and its group is read;
        // group 3 must be at the top.
        assertEquals(3, ExpandableListView.getPackedPositionGroup(
                list.getExpandableListPosition(list.getFirstVisiblePosition())));

        // The search button opens text filtering, and typing "lan" leaves two brands; the first of
        // these lists products 2 and 9.
        brands.findViewById(R.id.makup_brand_search_tv_search).performClick();
        ((TextView) brands.findViewById(R.id.makup_brand_search_et_input)).setText("lan");
        assertEquals(2, brands.getCount2());
        tapRow(brands, 0);
        assertEquals("2,9", products(Screens.follow(brands, MakupProductActivity.class)));
    }

    @Test
    public void rankingTabsReloadTheList() throws Exception {
        tapHeader(R.id.makup_header_layout_ranking_list);
        MakupRankingListActivity ranking = Screens.follow(main, MakupRankingListActivity.class);
        // The ranking screen has four classify tabs, and its default list order is checked first.
        assertEquals(4, ranking.classifyLayout.getChildCount());
        assertEquals("6,3,1,7,2,4,8,10,5,9", products(ranking));
        // After tapping tab 2, the old list stays until the reload arrives, so the wait is for
        // product 10 to head the list.
        ranking.classifyLayout.getChildAt(2).performClick();
        BaseExpandableFragment<?> list = Screens.page(ranking, 0);
        Screens.waitFor(() -> "10".equals(((ProductDetailHolder) list.getExpandableAdapter().getGroup(0))
                .getDetail().getString(ProductDetailField.product_id)));
        assertEquals("10,9,8,7,6,5,4,3,2,1", products(ranking));
    }

    @Test
    public void lowestPriceGroupBuyAndRecommendedLists() throws Exception {
        tapHeader(R.id.makup_header_layout_lowest_price_in_history);
        // Each of these two headers opens a product screen directly, with no category step in
        // between.
        assertEquals("10,8,5,3,4,2,7,1,6", products(Screens.follow(main, MakupProductActivity.class)));
        tapHeader(R.id.makup_header_layout_group_purchase_price);
        assertEquals("8,3,2,6", products(Screens.follow(main, MakupProductActivity.class)));

        // The Home tab's second "guess you like" item is the recommended list, route 8-2-1.
        HomeFragment home = Screens.page(main, 0);
        // The Home tab must first show its four items; the header count plus one targets the
        // second.
        Screens.waitFor(() -> home.getListAdapter().getCount() == 4);
        home.listView.performItemClick(null, home.listView.getHeaderViewsCount() + 1, 0);
        assertEquals("1,6", products(Screens.follow(main, MakupJumpProductActivity.class)));
    }
}
