/*
 * Overrides only touch interception and leaves paging and scrolling to ViewPager.
 */
package com.ex.lib.view.photoViewer;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable photos: a pointer index that the page's own multi-touch handling has
 * already consumed makes ViewPager throw, so that event is simply not intercepted.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting leaves this event with the child, so the photo keeps its gesture
            // and the pager skips only this one event.
            return false;
        }
    }
}
