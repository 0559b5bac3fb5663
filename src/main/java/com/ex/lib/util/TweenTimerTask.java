/*
 * Runs on a Timer thread. Each run reads the animator's progress and computes the value there,
 * then hands only the bind to ScheduledTasks.mainHandler.
 */
package com.ex.lib.util;

import android.view.View;

import com.ex.lib.anim.TweenAnimator;
import com.ex.lib.ex.callback.ValueBinder;

import java.util.TimerTask;

/**
 * One tick of a tween: merges start and end at the animator's progress and binds the result on
 * the main thread. The timer is cancelled after the tick that reaches the end.
 */
class TweenTimerTask<T> extends TimerTask {

    private final TweenAnimator animator;
    private final ValueBinder<T> binder;
    private final View view;
    private final T end;
    private final T start;
    private final ScheduledTasks tasks;

    TweenTimerTask(ScheduledTasks tasks, TweenAnimator animator, ValueBinder<T> binder, View view,
                   T end, T start) {
        this.animator = animator;
        this.binder = binder;
        this.view = view;
        this.end = end;
        this.start = start;
        this.tasks = tasks;
    }

    @Override
    public void run() {
        final boolean finished = animator.getProgress() >= 1;
        // Once progress reaches 1, end itself is used, so the last bound value is exact rather
        // than a merge result.
        final T value = finished ? end : binder.merge(start, end, animator);
        ScheduledTasks.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                binder.bind(view, value);
            }
        });
        if (finished) {
            // Cancelling after posting still lets that final bind run, because it is already
            // queued on the main thread.
            tasks.timer.cancel();
        }
    }
}
