/*
 * Drives a scroll view's vertical offset from an animator by counting down from a fixed start. On
 * each frame, scrollY becomes the start minus the animated value.
 */
package com.ex.lib.views;

import com.nineoldandroids.animation.ValueAnimator;

class ScrollDownUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CompoundScrollView scrollView;
    private final float startValue;

    ScrollDownUpdateListener(CompoundScrollView scrollView, float start) {
        this.scrollView = scrollView;
        this.startValue = start;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final float value = (Float) animation.getAnimatedValue();
        // The cast truncates: a start of 300 with a value of 120.7 scrolls to 179.
        int offset = (int) (startValue - value);
        com.nineoldandroids.view.ViewHelper.setScrollY(scrollView, offset);

    }

}
