/*
 * Drives a PullListView through a pull-to-refresh, a load-more at the end of the list, a failed
 * page and its retry, using synthetic touch events and direct calls. Screen is the
 * PullStateListener, and it counts each request the list makes of it. The steps depend on their
 * order: the refresh must finish before the list is scrolled to its end, and failLoadMore must
 * come before the retry view is shown. idle advances the paused main looper so layout, header
 * animation and scroll callbacks can run between steps.
 */
package com.ex.lib.view.listview.pull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.ex.lib.ResourceIds;
import com.ex.lib.ex.LayoutConfig;
import com.ex.lib.view.listview.pull.listener.PullStateListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PullListViewTest {

    /**
     * The list screen's side, as PullListActivityEx plays it: a pull asks for the first page, the
     * end of the list or the footer's retry asks for the next one.
     */
    static class Screen implements PullStateListener {
        /**
         * Set by the test after construction, so that retryLoadMore can restart the footer's
         * loading on this list.
         */
        PullListView list;
        int firstPageRequests;
        int nextPageRequests;
        int shown;

        @Override
        public void onPullRefresh(boolean refreshing) {
            firstPageRequests++;
        }

        @Override
        public boolean loadNextPage() {
            nextPageRequests++;
            return true;
        }

        @Override
        public boolean retryLoadMore() {
            // The second nextPageRequests count after a retry tap shows that loadMore leads back
            // to loadNextPage.
            list.loadMore();
            return true;
        }

        @Override
        public void displayData() {
            shown++;
        }
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** An app test earlier in this JVM may have set the app's own views; these tests use the lib's. */
    @Before
    public void libDefaults() {
        LayoutConfig.setHeaderClass(null);
        LayoutConfig.setFooterClass(null);
    }

    @Test
    public void refreshLoadMoreAndRetryAfterAFailedPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullListView list = new PullListView(activity);
        Screen screen = new Screen();
        screen.list = list;
        List<String> rows = new ArrayList<String>();
        // Forty rows in a 600-pixel view give the list an end that lies apart from its top, so
        // reaching it is a real scroll.
        for (int i = 0; i < 40; i++) {
            rows.add("row " + i);
        }
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        list.setState(screen);
        // Fixed 400 by 600 layout params give the list a real size to lay out under Robolectric.
        activity.setContentView(list, new FrameLayout.LayoutParams(400, 600));
        idle(100);

        // Pull down well past the header's height and let go: the screen is asked to refresh.
        long down = SystemClock.uptimeMillis();
        // The finger goes down at y 50, and ten moves 30 ms apart each add 50 pixels, reaching y
        // 550. The lift at y 550 after 400 ms makes a 500-pixel pull.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 50, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 30, MotionEvent.ACTION_MOVE, 200, 50 + step * 50, 0));
            // The header reads its height back from layout, so each move is laid out first.
            idle(20);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, 200, 550, 0));
        // Exactly one request despite ten moves: the screen is asked to refresh on release, not
        // during the drag.
        assertEquals(1, screen.firstPageRequests);
        assertTrue(list.isRefreshing());

        // The first page arrived: the header closes and the screen shows the data.
        list.finishRefresh();
        // Two seconds of looper time let the header's closing run to its end before the flags and
        // displayData are checked.
        idle(2000);
        assertFalse(list.isRefreshing());
        assertEquals(1, screen.shown);

        // Scrolled to the end, the list asks for the next page and shows the loading footer.
        list.setSelection(rows.size());
        idle(100);
        assertEquals(1, screen.nextPageRequests);
        assertTrue(list.isLoadingMore());

        // That page failed: the footer offers a retry, and a tap asks for the page again.
        list.failLoadMore();
        // failLoadMore clears the loading state, so a retry can start a new load.
        assertFalse(list.isLoadingMore());
        View retry = list.findViewById(ResourceIds.Ids.footer_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        assertEquals(2, screen.nextPageRequests);
        assertTrue(list.isLoadingMore());
        // While the page loads again, the retry view is hidden.
        assertTrue(retry.getVisibility() != View.VISIBLE);

        // The page arrived: loading ends.
        list.finishLoadMore();
        assertFalse(list.isLoadingMore());
    }
}
