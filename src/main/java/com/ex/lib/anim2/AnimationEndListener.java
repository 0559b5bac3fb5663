/*
 * Single-method callback that AnimatorCallbackListener invokes when a property animation ends.
 */
package com.ex.lib.anim2;

public interface AnimationEndListener {

    /**
     * 动画结束回调
     */
    public void onFinished();
}
