/*
 * Drives the product list screen under Robolectric against the stub server. open builds the entry
 * intent, expect polls the list on page 0 until its product ids match, and choose taps a header,
 * waits for its popup, then taps one row of that popup's list through tap. The first test applies
 * the left, middle and right header popups in turn on one screen and checks how the list narrows
 * or reorders. The second expands a product's seller rows and checks that clicking the product
 * starts the detail screen with its id. Every screen is opened only after setUp has started
 * StubServer.
 */
package com.syvotor.mj.activity.makup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ex.lib.ex.fragment.BaseExpandableFragment;
import com.syvotor.mj.R;
import com.syvotor.mj.Screens;
import com.syvotor.mj.StubServer;
import com.syvotor.mj.model.ProductDetail.ProductDetailField;
import com.syvotor.mj.model.ProductDetailHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A product list: its header popups filter and sort it; a product's sellers expand; a product opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MakupProductActivityTest {

    @Before
    public void setUp() {
        // Started before each test so the screens' requests have a server to answer them; the id
        // lists the tests expect are the ones its data yields.
        StubServer.start();
    }

    private static MakupProductActivity open(MakupProductActivity.EntryWay way, String id, String name) {
        // The three extras are the entry way, the id to search for and the name it shows. The
        // tests pass EOrder with a list id, or EBrand with a brand id.
        Intent intent = new Intent().putExtra("enter_way", way).putExtra("search_id", id).putExtra("search_name", name);
        return Screens.start(MakupProductActivity.class, intent);
    }

    /** Waits for the list to show the given product ids, in order. */
    private static void expect(MakupProductActivity screen, String ids) {
        // Page 0 holds the product list. MakeupBrowseTest.ids turns its rows into a comma-joined
        // string, so "" means an empty list, as after the last filter of the first test.
        BaseExpandableFragment<?> list = Screens.page(screen, 0);
        Screens.waitFor(() -> ids.equals(MakeupBrowseTest.ids(list)));
    }

    /** Taps a header, then the popup's row in its list with the given id. */
    private static void choose(MakupProductActivity screen, int header, int listId, int row) {
        screen.findViewById(header).performClick();
        // The latest popup is read again on each poll, so the wait ends only once a showing popup
        // contains the list being asked for.
        Screens.waitFor(() -> popup(screen) != null
                && popup(screen).isShowing()
                && popup(screen).getContentView().findViewById(listId) != null);
        PopupWindow popup = popup(screen);
        ListView list = (ListView) popup.getContentView().findViewById(listId);
        // Draining the main looper lets the popup list lay out its rows; before that getChildAt
        // can return null.
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts only visible children, so the adapter row is shifted by the first
        // visible position. For example, row 4 with position 0 first visible is child 4.
        tap(list.getChildAt(row - list.getFirstVisiblePosition()));
    }

    private static PopupWindow popup(MakupProductActivity screen) {
        // Robolectric records the most recent popup window on the application, so this is
        // whichever popup opened last, or null before any.
        return shadowOf(screen.getApplication()).getLatestPopupWindow();
    }

    /**
     * Depth first: the view itself if it has a click listener, otherwise the first descendant in
     * child order that has one. The result says whether any click happened, and choose does not
     * check it.
     */
    private static boolean tap(View view) {
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void headerPopupsFilterAndSortTheList() {
        // Opened from an order list, the unfiltered list shows nine products in the server's
        // order.
        MakupProductActivity lowest = open(MakupProductActivity.EntryWay.EOrder, "t2404", "历史最低价");
        expect(lowest, "10,8,5,3,4,2,7,1,6");
        // The left popup holds two lists. Row 1 on its left list and then row 2 on its right list
        // together narrow the products to 1 and 6.
        choose(lowest, R.id.makup_product_header_layout_left, R.id.pupop_tag_style2_lv_left, 1);
        choose(lowest, R.id.makup_product_header_layout_left, R.id.pupop_tag_style2_lv_right, 2);
        expect(lowest, "1,6");
        // Middle row 4 keeps only product 1, and the middle header takes the chosen row's name.
        choose(lowest, R.id.makup_product_header_layout_mid, R.id.listview, 4);
        expect(lowest, "1");
        assertEquals("丝芙兰", ((TextView) lowest.findViewById(R.id.makup_product_header_tv_mid)).getText().toString());
        // A second middle choice replaces the first rather than adding to it: row 5 gives product
        // 6 alone, not 1 and 6.
        choose(lowest, R.id.makup_product_header_layout_mid, R.id.listview, 5);
        expect(lowest, "6");
        // With the earlier filters still set, right row 1 leaves nothing.
        choose(lowest, R.id.makup_product_header_layout_right, R.id.listview, 1);
        expect(lowest, "");

        // On a brand entry the same right row 1 turns "4,10" into "10,4", so here it reorders and
        // removes nothing.
        MakupProductActivity brand = open(MakupProductActivity.EntryWay.EBrand, "4", "欧莱雅");
        expect(brand, "4,10");
        choose(brand, R.id.makup_product_header_layout_right, R.id.listview, 1);
        expect(brand, "10,4");
    }

    @Test
    public void aProductShowsItsSellersAndOpensItsDetail() {
        MakupProductActivity brand = open(MakupProductActivity.EntryWay.EBrand, "4", "欧莱雅");
        expect(brand, "4,10");
        BaseExpandableFragment<?> fragment = Screens.page(brand, 0);
        ExpandableListView list = fragment.listView;
        shadowOf(Looper.getMainLooper()).idle();
        // The first product row follows the list's header views, so its child index is the header
        // count minus the first visible position.
        View product = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        // The offer count inside the row expands group 0, which then holds two seller rows.
        product.findViewById(R.id.moduel_price_count_tv_offer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isGroupExpanded(0));
        assertEquals(2, fragment.getExpandableAdapter().getChildrenCount(0));

        // Position header count is group 0, product 4. The click only records the started intent,
        // which is read back from the activity's shadow.
        list.performItemClick(product, list.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(brand).getNextStartedActivity();
        assertEquals(MakupCommentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("product_id"));
    }
}
