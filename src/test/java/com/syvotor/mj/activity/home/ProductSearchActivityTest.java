/*
 * Robolectric tests of the product search screen. An empty keyword is refused. Searching a hot
 * word opens the product results with their seller counts. Searched keywords form a history of at
 * most five, newest first, followed by a row that clears it. Each test gets the stub server and a
 * fresh search screen. The history is kept in SearchHistoryDatabase, which tearDown empties so one
 * test's keywords cannot reach the next.
 */
package com.syvotor.mj.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ex.lib.ex.fragment.BaseExpandableFragment;
import com.syvotor.mj.Logins;
import com.syvotor.mj.R;
import com.syvotor.mj.Screens;
import com.syvotor.mj.StubServer;
import com.syvotor.mj.activity.makup.MakupProductActivity;
import com.syvotor.mj.cache.SearchHistoryDatabase;
import com.syvotor.mj.model.ProductDetail;
import com.syvotor.mj.model.ProductDetail.ProductDetailField;
import com.syvotor.mj.model.ProductDetailHolder;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductSearchActivityTest {

    private ProductSearchActivity search;

    @Before
    public void setUp() {
        StubServer.start();
        search = Screens.start(ProductSearchActivity.class, new Intent());
    }

    @After
    public void tearDown() {
        SearchHistoryDatabase.getInstance().clearAll();
    }

    private void searchFor(String keyword) {
        // Sets the box text and presses the search button, the same path a user takes.
        search.searchEdit.setText(keyword);
        search.findViewById(R.id.search_tv_search).performClick();
    }

    private void tapRow(int position) {
        ListView list = search.listView;
        // The position is used as given, with no header offset, so 0 is the first history row.
        list.performItemClick(null, position, 0);
    }

    @Test
    public void searchesByHotWordAndHistoryShowProductGroupsWithSellersAndTheHistoryClears() throws Exception {
        // An empty keyword is refused: a toast, no search, no history.
        searchFor("");
        assertEquals("请输入产品名称", Logins.toastText());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(0, search.getCount2());

        // A hot word fills the box; searching it lists the products with their sellers.
        Screens.waitFor(() -> search.findViewById(0) != null);
        // The hot word is the view with id 0, and the wait before it covers the hot words arriving
        // after the screen starts.
        TextView hot = (TextView) search.findViewById(0);
        assertEquals("精华", hot.getText().toString());
        hot.performClick();
        search.findViewById(R.id.search_tv_search).performClick();
        MakupProductActivity results = Screens.follow(search, MakupProductActivity.class);
        // Results appear in page 0 of the results screen as two product groups. The first group is
        // product 6, which has three sellers.
        BaseExpandableFragment<?> list = Screens.page(results, 0);
        Screens.waitFor(() -> list.getExpandableAdapter().getGroupCount() == 2);
        ProductDetail first = ((ProductDetailHolder) list.getExpandableAdapter().getGroup(0)).getDetail();
        assertEquals("6", first.getString(ProductDetailField.product_id));
        assertEquals(3, first.getSellerCount());

        // The history row puts the keyword back into the box; the row after the history clears it.
        search.searchEdit.setText("");
        // Emptying the box switches the list back to the history, which holds the one keyword
        // searched so far.
        assertEquals(Arrays.asList("精华"), search.getData());
        tapRow(0);
        assertEquals("精华", search.searchEdit.getText().toString());
        // With a single history entry, row 1 is the clear row. Tapping it empties both the list
        // and the database and switches the empty view to its no-history text.
        tapRow(1);
        assertEquals(0, search.getCount2());
        assertEquals(0, SearchHistoryDatabase.getInstance().countKeywords());
        assertEquals("暂无搜索历史记录", search.emptyView.getText().toString());
    }

    @Test
    public void historyKeepsTheLastFiveKeywords() {
        for (int i = 1; i <= 6; i++) {
            searchFor("k" + i);
        }
        searchFor("k3");
        // Trace: after k1 through k5 the history is k5,k4,k3,k2,k1. The k6 search drops k1, giving
        // k6,k5,k4,k3,k2. Searching k3 again moves it to the front instead of adding a duplicate,
        // giving k3,k6,k5,k4,k2.
        assertEquals(Arrays.asList("k3", "k6", "k5", "k4", "k2"), search.getData());
        // The list on screen and the saved keywords must match in the same order.
        assertEquals(search.getData(), SearchHistoryDatabase.getInstance().loadKeywords());
        // Reopened with the saved history, the footer offers to clear it.
        ProductSearchActivity reopened = Screens.start(ProductSearchActivity.class, new Intent());
        assertEquals("清除搜索历史记录", reopened.emptyView.getText().toString());
    }
}
