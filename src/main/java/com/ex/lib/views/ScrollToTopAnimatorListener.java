package com.ex.lib.views;

class ScrollToTopAnimatorListener extends com.d.a.c {
    final CompoundScrollView scrollView;

    ScrollToTopAnimatorListener(CompoundScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * Reports onScrollStart after the superclass handling, only when a listener is set.
     */
    @Override
    public void a(com.d.a.a_2 animator) {
        super.a(animator);
        if (scrollView.listener != null)
            scrollView.listener.onScrollStart();
    }

    /**
     * Does not call super.
     */
    @Override
    public void c(com.d.a.a_2 animator) {
        // Settle at the top.
        com.d.c.a_2.b(scrollView, 0);
        if (scrollView.listener != null)
            scrollView.listener.onScrollEnd();
    }

}
