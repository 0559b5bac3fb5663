/*
 * Drives the Home tab (page 0 of MainActivity) under Robolectric against StubServer. It checks the
 * feed and pull-to-refresh, which activity each banner, feed item, channel button and link opens
 * and with which extras, and that channel edits made in HomeChannelActivity show on the home row
 * and persist across a restart. setUp starts the stub server and opens a fresh MainActivity
 * through restart, which waits until the feed has items so every test begins with loaded data. The
 * started activities are read back from the Robolectric shadow of the main activity.
 */
package com.syvotor.mj.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ex.lib.adapter.BasePagerAdapter;
import com.ex.lib.view.listview.pull.PullListView;
import com.syvotor.mj.R;
import com.syvotor.mj.Screens;
import com.syvotor.mj.StubServer;
import com.syvotor.mj.activity.MainActivity;
import com.syvotor.mj.activity.home.ExchangeDetailActivity;
import com.syvotor.mj.activity.home.HomeChannelActivity;
import com.syvotor.mj.activity.home.TrialDetailActivity;
import com.syvotor.mj.activity.makup.MakupCommentActivity;
import com.syvotor.mj.activity.makup.MakupJumpProductActivity;
import com.syvotor.mj.activity.talentCircle.TalentListActivity;
import com.syvotor.mj.activity.talentCircle.TopicDetailActivity;
import com.syvotor.mj.model.BannerItem;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Home tab: its feed, the screens its routes open, and the channel row the user arranges. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Replaced on every restart, so tests must reread them after calling restart.
     */
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        restart();
    }

    /** As after a new start of the app: the channel cache is read back from its prefs. */
    private void restart() throws Exception {
        Screens.forgetChannels();
        main = Screens.start(MainActivity.class, new Intent());
        home = Screens.page(main, 0);
        // Blocks until the feed adapter holds items, because the first page's data comes from
        // StubServer and is not there when the activity starts.
        Screens.waitFor(() -> home.getListAdapter().getCount() > 0);
    }

    @After
    public void tearDown() throws Exception {
        // The same call restart makes, so no channel state held during this test reaches the next
        // one.
        Screens.forgetChannels();
    }

    private RadioGroup channelRow() {
        return (RadioGroup) home.getView().findViewById(R.id.home_header_nav_rg);
    }

    /**
     * Joins the texts of the channel row's radio buttons with commas in row order, e.g. "精华,面霜,…",
     * so a whole row can be compared as one string.
     */
    private String channels() {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < channelRow().getChildCount(); i++) {
            names.append(i == 0 ? "" : ",").append(((RadioButton) channelRow().getChildAt(i)).getText());
        }
        return names.toString();
    }

    /**
     * Advances the main looper's clock by millis and runs everything that falls due, letting
     * animations, long-press timers and delayed posts complete.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void feedShowsBannersChannelsAndGuessYouLikeAndAPullReloadsIt() {
        ViewPager banner = (ViewPager) home.getView().findViewById(R.id.banner_viewpager);
        // Expected from the stub's home reply: three real banner pages (getRealCount, not the
        // pager's count), eight channels in this order, and four feed items.
        assertEquals(3, ((BasePagerAdapter<?>) banner.getAdapter()).getRealCount());
        assertEquals("精华,面霜,防晒,口红,天猫,保湿,兰蔻,团购比价", channels());
        assertEquals(4, home.getListAdapter().getCount());

        // Pulled down past its header and let go, the list asks the server again and shows its answer.
        home.getListAdapter().clearItems();
        PullListView list = (PullListView) home.listView;
        long down = SystemClock.uptimeMillis();
        // A 500 px pull: down at y 50, then ten moves of 50 px, 30 ms apart in event time with 20
        // ms of looper time between, then up at y 550. All events share the down time, so the list
        // sees one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 50, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 30, MotionEvent.ACTION_MOVE, 200, 50 + step * 50, 0));
            idle(20);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, 200, 550, 0));
        // Refreshing must be on right after the release, and waitFor then needs both the refresh
        // to end and the four items to be back.
        assertTrue(list.isRefreshing());
        Screens.waitFor(() -> !list.isRefreshing() && home.getListAdapter().getCount() == 4);
    }

    @Test
    public void bannersItemsAndChannelsOpenTheScreensOfTheirRoutes() {
        ViewPager banner = (ViewPager) home.getView().findViewById(R.id.banner_viewpager);
        Map<String, Intent> opened = new HashMap<String, Intent>();
        // Steps the banner one page forward three times without animation, and clicks every child
        // the pager currently holds, neighbours included. Each started intent is stored under its
        // target class name, so a route hit twice keeps its last intent.
        for (int page = 0; page < 3; page++) {
            banner.setCurrentItem(banner.getCurrentItem() + 1, false);
            idle(100);
            for (int i = 0; i < banner.getChildCount(); i++) {
                banner.getChildAt(i).findViewById(R.id.banner_item_iv).performClick();
                Intent intent = shadowOf(main).getNextStartedActivity();
                opened.put(intent.getComponent().getClassName(), intent);
            }
        }
        // Expected routes: exchange detail with product_id "2", trial detail with "7", and topic
        // detail with topic_id "13".
        assertEquals("2", opened.get(ExchangeDetailActivity.class.getName()).getStringExtra("product_id"));
        assertEquals("7", opened.get(TrialDetailActivity.class.getName()).getStringExtra("product_id"));
        assertEquals("13", opened.get(TopicDetailActivity.class.getName()).getStringExtra("topic_id"));

        Intent product = tapItem(0);
        assertEquals(MakupCommentActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1", product.getStringExtra("product_id"));
        Intent talents = tapItem(2);
        assertEquals(TalentListActivity.class.getName(), talents.getComponent().getClassName());
        assertEquals("16", talents.getStringExtra("channel_id"));
        // An item whose route this app does not know opens nothing.
        home.getListAdapter().getItem(1).setValue(BannerItem.BannerField.app_page_id, "9-9-9");
        // The item was changed in place, so the tap uses the new app_page_id, and no started
        // activity means getNextStartedActivity gives null.
        assertNull(tapItem(1));

        // Index 4 is the fifth channel (天猫 in the row checked above). It is expected to open the
        // product jump screen with websiteId "1" and no categoryId extra.
        channelRow().getChildAt(4).performClick();
        Intent website = shadowOf(main).getNextStartedActivity();
        assertEquals(MakupJumpProductActivity.class.getName(), website.getComponent().getClassName());
        assertEquals("1", website.getStringExtra("websiteId"));
        assertFalse(website.hasExtra("categoryId"));

        // The make-money link opens channel 15 with its topics.
        home.getView().findViewById(R.id.home_header_layout_make_money).performClick();
        // The captured intent is started as a real activity, because only a started
        // TalentListActivity loads its topics. waitFor then needs getCount2 to reach 2.
        TalentListActivity money = Screens.start(TalentListActivity.class, shadowOf(main).getNextStartedActivity());
        Screens.waitFor(() -> money.getCount2() == 2);
    }

    /**
     * The list position is the header count plus the feed index, since the headers sit before the
     * feed rows. The click passes a null view and id 0, and the result is null when the tap
     * started nothing.
     */
    private Intent tapItem(int index) {
        home.listView.performItemClick(null, home.listView.getHeaderViewsCount() + index, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void channelsMovedAndReorderedShowOnTheHomeRowAndAfterARestart() throws Exception {
        home.getView().findViewById(R.id.home_header_nav_iv_add).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeChannelActivity.class.getName(), open.getComponent().getClassName());
        // Robolectric only records the intent from startActivity, so the editor is built and
        // brought up here from that captured intent.
        ActivityController<HomeChannelActivity> editor = Robolectric.buildActivity(HomeChannelActivity.class, open)
                .setup().visible();
        // Lets the grids lay out, so getChildAt returns cells with real positions.
        idle(100);
        GridView mine = (GridView) editor.get().findViewById(R.id.channel_user_gridview);
        GridView others = (GridView) editor.get().findViewById(R.id.channel_other_gridview);

        // A tap moves 精华 to the other channels.
        mine.performItemClick(mine.getChildAt(0), 0, 0);
        // One second covers the move. The eight channels of the row drop to 7, and the other grid
        // grows from 1 to 2.
        idle(1000);
        assertEquals(7, mine.getAdapter().getCount());
        assertEquals(2, others.getAdapter().getCount());

        // A long press on 面霜 and a drag onto the third cell put it there.
        View from = mine.getChildAt(0);
        // Both cells are taken before the gesture: from is now 面霜 (cell 0, after 精华 left) and to
        // is cell 2, whose centre is the drop point.
        View to = mine.getChildAt(2);
        long down = SystemClock.uptimeMillis();
        mine.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN,
                from.getLeft() + from.getWidth() / 2f, from.getTop() + from.getHeight() / 2f, 0));
        // Holding for 1000 ms of looper time lets the long press fire before the move starts the
        // drag. The idles after the move and up let the drop and its animation finish.
        idle(1000);
        float x = to.getLeft() + to.getWidth() / 2f;
        float y = to.getTop() + to.getHeight() / 2f;
        mine.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        idle(1000);
        mine.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle(1000);

        editor.pause().stop().destroy();
        // The result is RESULT_CANCELED with no data, yet the row is expected to change, so the
        // home row must take the order from the stored channels rather than from the result.
        shadowOf(main).receiveResult(open, Activity.RESULT_CANCELED, null);
        // Trace: 精华,面霜,防晒,口红,… loses 精华, then 面霜 goes from cell 0 to cell 2, giving 防晒,口红,面霜
        // followed by the unchanged rest.
        assertEquals("防晒,口红,面霜,天猫,保湿,兰蔻,团购比价", channels());

        main.finish();
        // restart forgets the in-memory channels and reads them back from prefs, so the same row
        // here shows the edit was stored, not just held in memory.
        restart();
        assertEquals("防晒,口红,面霜,天猫,保湿,兰蔻,团购比价", channels());
    }
}
