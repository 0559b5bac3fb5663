package com.ex.lib.views;

import com.d.a.af;

class ScrollDownUpdateListener implements af.b_2 {
    final CompoundScrollView scrollView;
    private final float startValue;

    ScrollDownUpdateListener(CompoundScrollView scrollView, float start) {
        this.scrollView = scrollView;
        this.startValue = start;
    }

    @Override
    public void a(af animation) {
        final float value = (Float) animation.u();
        // Offset is the start minus the current value, truncated: 120 - 45.5 gives 74.
        int offset = (int) (startValue - value);
        com.d.c.a_2.b(scrollView, offset);

    }

}
