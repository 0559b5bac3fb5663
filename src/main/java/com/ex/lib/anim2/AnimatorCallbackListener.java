package com.ex.lib.anim2;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

/**
 * Keeps the animator so the listener can clear itself from it once the animation ends.
 */
class AnimatorCallbackListener implements Animator.AnimatorListener {

    /**
     * 绑定的动画对象
     */
    private final ViewPropertyAnimator animator;

    /**
     * 结束回调
     */
    private final AnimationEndListener endCallback;

    /**
     * 构造方法
     *
     * @param animator       动画对象
     * @param endCallback    结束回调
     */
    AnimatorCallbackListener(ViewPropertyAnimator animator, AnimationEndListener endCallback) {
        this.animator = animator;
        this.endCallback = endCallback;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * 动画结束：移除监听并通知回调
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // The listener is cleared before onFinished runs; with a null endCallback it is only
        // cleared.
        this.animator.setListener(null);
        if (this.endCallback != null) {
            this.endCallback.onFinished();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
