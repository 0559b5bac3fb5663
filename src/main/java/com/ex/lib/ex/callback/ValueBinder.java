package com.ex.lib.ex.callback;

import android.view.View;

import com.ex.lib.anim.TweenAnimator;

/**
 * Binds values to views and merges a start and an end value during a tween.
 */
public interface ValueBinder<T> {
    void bind(View view, T result);

    /**
     * Called during a tween to produce the value between start and end.
     */
    T merge(T start, T end, TweenAnimator ta);
}
