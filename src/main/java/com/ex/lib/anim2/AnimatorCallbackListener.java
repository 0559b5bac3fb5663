package com.ex.lib.anim2;

import com.d.a.a_2;
import com.d.c.b_2;

/**
 * Keeps the animator so the listener can clear itself from it once c() fires.
 */
class AnimatorCallbackListener implements a_2.a_3 {

    /**
     * 绑定的动画对象
     */
    private final b_2 animator;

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
    AnimatorCallbackListener(b_2 animator, AnimationEndListener endCallback) {
        this.animator = animator;
        this.endCallback = endCallback;
    }

    @Override
    public void a(a_2 animation) {

    }

    /**
     * 动画结束：移除监听并通知回调
     */
    @Override
    public void c(a_2 animation) {
        // The listener is cleared before onFinished runs; with a null endCallback it is only
        // cleared.
        this.animator.a((a_2.a_3) null);
        if (this.endCallback != null) {
            this.endCallback.onFinished();
        }
    }

    @Override
    public void b(a_2 animation) {

    }

    @Override
    public void d(a_2 animation) {

    }

}
