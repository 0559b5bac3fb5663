/*
 * Overrides startScroll to drop the requested duration and pass scrollDuration instead; the
 * interpolator goes to Scroller unchanged.
 */
package com.ex.lib.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller that runs every scroll over one set duration, whatever duration the caller asks for.
 */
public class FixedDurationScroller extends Scroller {

    private int scrollDuration;

    public FixedDurationScroller(Context context, Interpolator interpolator, int duration) {
        super(context, interpolator);
        scrollDuration = duration;
    }

    /**
     * Affects only scrolls started after the call; a running scroll keeps its duration.
     */
    public void setScrollDuration(int duration) {
        scrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
