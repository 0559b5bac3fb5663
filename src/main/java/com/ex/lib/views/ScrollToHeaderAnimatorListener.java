package com.ex.lib.views;

/**
 * Ends at maxOffset, which CompoundScrollLayoutListener sets to the head view height.
 */
class ScrollToHeaderAnimatorListener extends com.d.a.c {
    final CompoundScrollView scrollView;

    ScrollToHeaderAnimatorListener(CompoundScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void a(com.d.a.a_2 animator) {
        super.a(animator);
        if (scrollView.listener != null)
            scrollView.listener.onScrollStart();
    }

    @Override
    public void c(com.d.a.a_2 animator) {
        // Settle at the full header offset.
        com.d.c.a_2.b(scrollView, scrollView.maxOffset);
        if (scrollView.listener != null)
            scrollView.listener.onScrollEnd();
    }

}
