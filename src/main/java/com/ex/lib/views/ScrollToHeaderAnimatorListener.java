/*
 * Brackets a header scroll animation with the scroll view's listener callbacks when a listener is
 * set. At the end it pins the position to the header height.
 */
package com.ex.lib.views;

class ScrollToHeaderAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final CompoundScrollView scrollView;

    ScrollToHeaderAnimatorListener(CompoundScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        super.onAnimationStart(animator);
        if (scrollView.listener != null)
            scrollView.listener.onScrollStart();
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        // Settle at the full header offset.
        com.nineoldandroids.view.ViewHelper.setScrollY(scrollView, scrollView.maxOffset);
        // The position is pinned before onScrollEnd fires, so the listener sees the final offset
        // rather than whatever the last truncated frame left.
        if (scrollView.listener != null)
            scrollView.listener.onScrollEnd();
    }

}
