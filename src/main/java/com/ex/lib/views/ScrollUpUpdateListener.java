package com.ex.lib.views;

import com.d.a.af;

class ScrollUpUpdateListener implements af.b_2 {
    final CompoundScrollView scrollView;
    private final float offset;

    ScrollUpUpdateListener(CompoundScrollView scrollView, float offset) {
        this.scrollView = scrollView;
        this.offset = offset;
    }

    @Override
    public void a(af animation) {
        final float value = (Float) animation.u();
        // The current value plus the fixed offset, truncated: 30.7 + 20 gives 50.
        int offset = (int) (value + this.offset);
        com.d.c.a_2.b(scrollView, offset);
    }

}
