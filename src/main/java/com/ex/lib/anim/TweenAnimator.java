/*
 * Computes eased animation progress from wall-clock time. configure sets the duration, delay and
 * interpolator. start records when the animation begins, which is after the delay. Each
 * getProgress call turns the elapsed time into a fraction from 0 to 1 and passes it through the
 * chosen interpolator. No timer lives here, so progress changes only when someone polls it.
 */
package com.ex.lib.anim;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * 动画变化计算器
 */
public class TweenAnimator {
    /**
     * 无动画类型
     */
    public static final int TYPE_NONE = 1;
    private Interpolator interpolator = null;
    private long startTime;
    private long duration;
    private long delay;
    private InterpolatorType type = InterpolatorType.ENone;

    /**
     * 配置动画的插值和时间等属性
     * @param duration 动画时长
     * @param type 插值类型
     * @param delay 延迟多少才执行动画
     */
    public void configure(long duration, InterpolatorType type, long delay) {
        if (this.duration != duration) {
            this.duration = duration;
        }

        // The interpolator is rebuilt only when the type changes. ENone matches no case, so the
        // previous interpolator is kept, or null if none was ever set.
        if (this.type != type) {
            this.type = type;
            switch (this.type) {
                case EDecelerate:
                    this.interpolator = new DecelerateInterpolator();
                    break;
                case EOvershoot:
                    this.interpolator = new OvershootInterpolator();
                    break;
                case ELinear:
                    this.interpolator = new LinearInterpolator();
                    break;
            }
        }

        if (this.delay != delay) {
            this.delay = delay;
        }
    }

    public enum InterpolatorType {
        ENone,
        EDecelerate,
        EOvershoot,
        ELinear
    }

    /**
     * 根据设置的插值类型，获取当前动画变化对应的进度
     */
    public float getProgress() {
        // start adds the delay to startTime, so elapsed time stays negative until the delay has
        // passed.
        long curTime = System.currentTimeMillis() - startTime;
        float dRet;

        if (curTime < 0) {
            dRet = 0;

        } else if (curTime >= duration) {
            dRet = 1;

        } else {
            // Example: duration 400, delay 100, polled 300 ms after start. curTime is 200 and the
            // fraction is 0.5, which the interpolator then reshapes. LinearInterpolator keeps 0.5,
            // while OvershootInterpolator can return values above 1.
            dRet = (float)curTime / (float)this.duration;
            dRet = interpolator.getInterpolation(dRet);
        }

        return dRet;
    }

    /**
     * 开始动画
     */
    public void start() {
        // Progress reads 0 until delay milliseconds from now. configure must run before start for
        // a new delay to apply.
        startTime = System.currentTimeMillis() + delay;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public long getDelay() {
        return delay;
    }

    public long getDuration() {
        return duration;
    }
}
