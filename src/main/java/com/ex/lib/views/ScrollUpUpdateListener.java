/*
 * Drives a scroll view's vertical offset from an animator by adding a fixed base offset to each
 * animated value.
 */
package com.ex.lib.views;

import com.nineoldandroids.animation.ValueAnimator;

class ScrollUpUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CompoundScrollView scrollView;
    private final float offset;

    ScrollUpUpdateListener(CompoundScrollView scrollView, float offset) {
        this.scrollView = scrollView;
        this.offset = offset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final float value = (Float) animation.getAnimatedValue();
        // The cast truncates: an offset of 50 with a value of 100.9 gives scrollY 150.
        int offset = (int) (value + this.offset);
        com.nineoldandroids.view.ViewHelper.setScrollY(scrollView, offset);
    }

}
