/*
 * Checks that a slow drag on a WheelView stops on the row it was dragged to and snaps that row
 * onto the middle. Twenty items reach the wheel through the app's WheelAdapter. The scroll
 * listener stores getCurrentItem in settled when scrolling finishes, and the asserts read that
 * field. Row 0 starts centred, so a drag of 3.4 rows upward is expected to settle on item 3.
 */
package com.ex.lib.view.wheel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.syvotor.mj.R;
import com.syvotor.mj.adapter.WheelAdapter;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WheelViewTest {

    /**
     * Stays at -1 until onScrollingFinished fires, so a wheel that never finishes fails the first
     * assert.
     */
    private int settled = -1;

    @Test
    public void dragReturnsTheItemTheWheelStopsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity, null);
        ArrayList<String> items = new ArrayList<String>();
        for (int i = 0; i < 20; i++) {
            items.add("item " + i);
        }
        WheelAdapter adapter = new WheelAdapter(R.layout.wheel_item);
        adapter.setItems(items);
        wheel.setAdapter(adapter);
        wheel.addOnWheelScrollListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheelView) {
            }

            @Override
            public void onScrollingFinished(WheelView wheelView) {
                settled = wheelView.getCurrentItem();
            }
        });
        activity.setContentView(wheel, new FrameLayout.LayoutParams(400, 600));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int rowHeight = wheel.getChildAt(0).getHeight();
        int middle = wheel.getHeight() / 2;
        // A tolerance of 1 pixel absorbs the rounding when an odd row height is halved.
        assertEquals(middle, wheel.getChildAt(0).getTop() + rowHeight / 2, 1);

        // Drags up by 3.4 rows (past the touch slop) and holds still before lifting, so no fling.
        int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
        // The slop is added on top of the 3.4 rows, so that 3.4 rows of movement remain after the
        // distance a drag must pass before it counts. For example, with middle 300, slop 8 and
        // rows 50 high, endY is 300 - 8 - 170 = 122.
        int endY = middle - slop - rowHeight * 34 / 10;
        long down = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, middle, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten evenly spaced moves, 50 ms apart, with step 10 landing exactly on endY.
            int y = middle + (endY - middle) * step / 10;
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 50, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        // Repeats endY 1500 ms after the last step, so the speed measured when the finger lifts is
        // about zero.
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000, MotionEvent.ACTION_MOVE, 200, endY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 2100, MotionEvent.ACTION_UP, 200, endY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // A drag of 3.4 rows settles to the nearer row, 3.
        assertEquals(3, settled);
        assertEquals("item 3", adapter.getWheelItem(wheel.getCurrentItem()));
        // The chosen row is snapped onto the middle.
        View row = wheel.getChildAt(3 - wheel.getFirstVisiblePosition());
        assertEquals(middle, row.getTop() + rowHeight / 2, 1);
    }
}
