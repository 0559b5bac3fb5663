/*
 * Turns pages on a timer and adjusts touch handling at the first and last pages. A Handler
 * delivers message 0 after a delay. Each delivery moves one page in the set direction and reposts
 * itself, so scrolling repeats until stopAutoScroll removes the pending message. A touch down
 * pauses the timer and the matching up restarts it. The border mode decides whether drags at an
 * end go to the parent or jump to the opposite end.
 */
package com.ex.lib.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ex.lib.view.FixedDurationScroller;
import com.ex.lib.view.ViewHelper;

public class AutoScrollViewPager extends ViewPager {
    public static final int DEFAULT_INTERVAL = 1500;
    public static final int DIRECTION_BACKWARD = 0;
    public static final int DIRECTION_FORWARD = 1;
    public static final int BORDER_MODE_NONE = 0;
    public static final int BORDER_MODE_SLIDE = 1;
    public static final int BORDER_MODE_BOUNCE = 2;
    public static final int DEFAULT_STATE = BORDER_MODE_NONE;

    private Handler scrollHandler;
    private long interval = DEFAULT_INTERVAL;
    private int direction = DIRECTION_FORWARD;
    private boolean loop = true;
    private boolean touchEnabled = true;
    private int borderMode = BORDER_MODE_NONE;
    private boolean smoothScroll = true;
    private boolean autoScrolling = false;
    private boolean pausedByTouch = false;
    private float lastX = 0.0F;
    private float downX = 0.0F;
    /**
     * Attached with a fixed 300 ms page-change duration; setScrollerDuration changes it.
     */
    private FixedDurationScroller scroller = null;

    public AutoScrollViewPager(Context context) {
        super(context);
        init();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        scrollHandler = new ScrollHandler();
        initScroller();
    }

    public void startAutoScroll() {
        autoScrolling = true;
        scheduleNext(interval);
    }

    /**
     * The argument sets only the first delay; later steps use interval, because the handler
     * reposts with that field.
     */
    public void startAutoScrollDelayed(int interval) {
        autoScrolling = true;
        scheduleNext(interval);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        scrollHandler.removeMessages(0);
    }

    public void setScrollerDuration(int interval) {
        scroller.setScrollDuration(interval);
    }

    private void scheduleNext(long delayed) {
        // Removing first keeps at most one step queued, so repeated starts do not shorten the
        // cycle.
        scrollHandler.removeMessages(0);
        scrollHandler.sendEmptyMessageDelayed(0, delayed);
    }

    private void initScroller() {
        scroller = ViewHelper.attachScroller(this, 300);
    }

    public void scrollToNext() {
        PagerAdapter adapter = getAdapter();
        int currentItem = getCurrentItem();
        if (adapter != null) {
            int count = adapter.getCount();
            if (count > 1) {
                // direction 0 means backward; any other value counts as forward.
                int nextItem = this.direction == 0 ? currentItem - 1 : currentItem + 1;
                // Past either end the pager wraps only when loop is set. Going forward from index
                // 4 of 5 pages gives 5, which becomes page 0. With loop off nothing moves, but the
                // timer keeps firing.
                if (nextItem < 0) {
                    if (this.loop) {
                        setCurrentItem(count - 1, smoothScroll);
                    }
                } else {
                    if (nextItem == count) {
                        if (loop) {
                            setCurrentItem(0, smoothScroll);
                        }
                    } else {
                        // Steps inside the range always animate; smoothScroll only affects the
                        // wrap jumps.
                        setCurrentItem(nextItem, true);
                    }
                }
            }
        }
    }


    private class ScrollHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Each step schedules the next one, so the chain runs until message 0 is
                    // removed.
                    scrollToNext();
                    scheduleNext(interval);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(touchEnabled) {
            // pausedByTouch records that this gesture stopped the timer, so ACTION_UP restarts
            // only a timer that a touch paused.
            if (ev.getAction() == MotionEvent.ACTION_DOWN && autoScrolling){
                pausedByTouch = true;
                stopAutoScroll();
            } else if (ev.getAction() == MotionEvent.ACTION_UP && pausedByTouch) {
                pausedByTouch = false;
                startAutoScroll();
            }
        }

        if(borderMode == BORDER_MODE_BOUNCE || borderMode == BORDER_MODE_SLIDE) {
            lastX = ev.getX();
            // Action 0 is ACTION_DOWN; the down x is kept to tell the drag direction on later
            // events.
            if(ev.getAction() == 0) {
                downX = lastX;
            }

            boolean atEdge = false;
            int index = getCurrentItem();
            PagerAdapter adapter = getAdapter();
            int totalCount = adapter == null ? 0 : adapter.getCount();
            // An edge drag is a rightward drag (downX < lastX) on the first page or a leftward
            // drag on the last.
            if(index == 0 && downX < lastX || index == totalCount - 1 && downX > lastX) {
                atEdge = true;
            }

            if(atEdge) {
                // Bounce lets the parent intercept. Slide jumps to the mirrored page, so index 0
                // of 4 pages goes to 3, and keeps the drag.
                if (borderMode == BORDER_MODE_BOUNCE) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    if (totalCount > 1) {
                        setCurrentItem(totalCount - index - 1, smoothScroll);
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return super.onTouchEvent(ev);
            }
        }
        // Otherwise the parent is asked not to intercept, so horizontal drags stay with the pager.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(ev);
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public int getDirection() {
        // Any stored value other than 0 reads back as 1, forward.
        return direction == 0 ? 0 : 1;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public int getBorderMode() {
        return borderMode;
    }

    public void setBorderMode(int borderMode) {
        this.borderMode = borderMode;
    }

    public boolean isSmoothScroll() {
        return smoothScroll;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }
}
