package com.ex.lib.util;

import android.os.Handler;
import android.view.View;

import java.util.Timer;

import com.ex.lib.anim.TweenAnimator;
import com.ex.lib.ex.callback.ValueBinder;

/**
 * Schedules tween updates on a {@link Timer}, driven by a {@link TweenAnimator}.
 */
public class ScheduledTasks {

    /**
     * Created when the class loads and bound to that thread's Looper, so the first use must be on
     * a thread that has one, such as the main thread.
     */
    static Handler mainHandler = new Handler();

    /**
     * One Timer thread per instance runs all of its tasks in sequence.
     */
    Timer timer = new Timer(true);

    /**
     * Schedules a {@link Timer} to apply values increments to the
     * {@link ValueBinder}.
     *
     * @param targetView    The view being updated
     * @param initial       The start value
     * @param target        The final value
     * @param ticks         The number of ticks to perform during the animation
     * @param tweenAnimator The animator defining the tweening progression
     * @param binder        The binder defining what to do with each incremental change
     */
    public <T> void scheduleTask(final View targetView, T initial,
                                 T target,
                                 final int ticks,
                                 final TweenAnimator tweenAnimator,
                                 final ValueBinder<T> binder) {
        // The animator is started before the first run is scheduled.
        tweenAnimator.start();
        // Runs every duration / ticks ms after getDelay() ms, e.g. 1000 over 20 ticks runs every
        // 50 ms, until the task or timer is cancelled.
        timer.scheduleAtFixedRate(new TweenTimerTask(this, tweenAnimator, binder, targetView, target, initial),
                tweenAnimator.getDelay(), tweenAnimator.getDuration() / ticks);
    }

}
