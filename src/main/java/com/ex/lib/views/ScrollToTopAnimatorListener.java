/*
 * Brackets a scroll-to-top animation with the scroll view's listener start and end callbacks when
 * a listener is set. At the end it snaps the scroll position to zero.
 */
package com.ex.lib.views;

class ScrollToTopAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final CompoundScrollView scrollView;

    ScrollToTopAnimatorListener(CompoundScrollView scrollView) {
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
        // Settle at the top.
        com.nineoldandroids.view.ViewHelper.setScrollY(scrollView, 0);
        // The scroll is reset to 0 before onScrollEnd fires, so the callback observes the view
        // already at the top.
        if (scrollView.listener != null)
            scrollView.listener.onScrollEnd();
    }

}
