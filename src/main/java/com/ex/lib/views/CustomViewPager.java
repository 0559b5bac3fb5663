/*
 * Lets swiping be switched off. With swipeEnabled false it neither intercepts nor consumes touch
 * events, so drags pass on to other views while setCurrentItem still changes pages.
 */
package com.ex.lib.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
    private boolean swipeEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeEnabled)
            return super.onInterceptTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeEnabled)
            return super.onTouchEvent(ev);
        // Returning false here also means this view gets no later events of the same gesture.
        return false;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnabled(boolean b) {
        swipeEnabled = b;
    }
}
