package com.ex.lib.anim2;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;

/**
 * 视图动画工具类
 */
public class ViewAnimator {

    /**
     * MODE_OUT and MODE_IN are the values fadeOut and fadeIn pass as the visibility argument of
     * animateVisibility.
     */
    public static final int MODE_OUT = 0x00000000;

    public static final int MODE_IN = 0x00000001;

    /**
     * 常规的动画持续时间
     */
    public static final long DEFAULT_DURATION = 500;

    /**
     * 控制对象
     */
    public static class WidthHolder {

        /**
         * 控制的视图对象
         */
        private View view;

        /**
         * 构造方法
         *
         * @param view            实际控制的视图
         */
        public WidthHolder(View view) {
            this.view = view;
        }

        /**
         * 获取控件宽度
         *
         * @return                当前属性值（宽度）
         */
        public int getWidth() {
            // Reads the layout-params width, so it yields the constant -1 or -2 rather than a
            // measured size when MATCH_PARENT or WRAP_CONTENT is set.
            return this.view.getLayoutParams().width;
        }

        /**
         * 设置控件宽度
         *
         * @param width           期望设置的宽度
         */
        public void setWidth(int width) {
            this.view.getLayoutParams().width = width;
            // Without requestLayout the changed params would not be measured again, and each new
            // width would not show.
            this.view.requestLayout();
        }
    }

    /**
     * 隐藏视图
     *
     * @param view      操作的视图
     */
    public static void fadeOut(final View view) {
        fadeOut(view, DEFAULT_DURATION);
    }

    /**
     * 隐藏视图
     *
     * @param view         操作的视图
     * @param duration     隐藏的持续时间
     */
    public static void fadeOut(final View view, long duration) {
        animateVisibility(view, MODE_OUT, duration);
    }

    /**
     * 将视图渐变出现
     *
     * @param view      操作的视图
     */
    public static void fadeIn(View view) {
        fadeIn(view, DEFAULT_DURATION);
    }

    /**
     * 将视图渐变出现
     * @param view         操作的视图
     * @param duration     隐藏的持续时间
     */
    public static void fadeIn(View view, long duration) {
        animateVisibility(view, MODE_IN, duration);
    }

    /**
     * 对视图的显示效果进行动画控制（默认无动画时长）
     *
     * @param view              操作的视图
     * @param visibility        期望的显示效果
     */
    public static void animateVisibility(final View view, int visibility) {
        // A duration of 0: the change is requested with no transition time.
        animateVisibility(view, visibility, 0);
    }

    /**
     * 对视图的显示效果进行动画控制
     *
     * @param view              操作的视图
     * @param visibility        期望的显示效果
     * @param duration          动画的过渡时间(ms)
     */
    public static void animateVisibility(final View view, int visibility, long duration) {
        ViewPropertyAnimator.animate(view).setDuration(duration).alpha(visibility);
    }

    /**
     * 对视图渐变效果进行动画控制
     * @param view                      操作的视图
     * @param visibility                期望的透明度（0-1）
     * @param duration                  动画的过渡时间
     */
    public static void animateAlpha(final View view, float visibility, long duration) {
        ViewPropertyAnimator.animate(view).setDuration(duration).alpha(visibility);
    }

    /**
     * 对视图缩放效果进行动画控制
     * @param view           操作的视图
     * @param width          期望的宽度
     * @param duration       动画时间
     */
    public static void animateWidth(View view, int width, long duration) {
        // WidthHolder's getWidth/setWidth pair shares its name with the "width" string below, so
        // keep both in step when renaming.
        WidthHolder v = new WidthHolder(view);

        ObjectAnimator
                .ofInt(v, "width", new int[] { width })
                .setDuration(duration).start();
    }

    /**
     * 创建一个整型值变换的动画对象
     *
     * @param startValue        动画的开始值
     * @param endValue          动画的结束值
     *
     * @return                  该动画的属性值变换过程
     */
    public static ValueAnimator createIntAnimator(int startValue, int endValue) {
        // Uses DEFAULT_DURATION, 500 ms.
        return createIntAnimator(startValue, endValue, DEFAULT_DURATION);
    }

    /**
     * 创建一个整型值变换的动画对象
     *
     * @param startValue        动画的开始值
     * @param endValue          动画的结束值
     * @param duration          动画的持续时间（ms）
     *
     * @return                  该动画的属性值变换过程
     */
    public static ValueAnimator createIntAnimator(int startValue, int endValue, long duration) {
        ValueAnimator va = ValueAnimator.ofInt(startValue, endValue);
        va.setDuration(duration);

        return va;
    }

    /**
     * 以原始比例（1.0）相对于控件中点进行的线性动画
     *
     * @param view        操作的视图
     * @param contactX    与手指触点的中点X（相对于父控件）
     * @param contactY    与手指触点的中点Y（相对于父控件）
     */
    public static void scaleIn(View view, float contactX, float contactY) {
        scaleAndStart(view, 1.0f, contactX, contactY, DEFAULT_DURATION);
    }

    /**
     * 以原始比例（1.0）相对于控件中点进行的线性动画
     *
     * @param view        操作的视图
     * @param contactX    与手指触点的中点X（相对于父控件）
     * @param contactY    与手指触点的中点Y（相对于父控件）
     * @param duration    动画时间
     */
    public static void scaleIn(View view, float contactX, float contactY, long duration) {
        scaleAndStart(view, 1.0f, contactX, contactY, duration);
    }

    /**
     * 相对于控件中点进行缩放的线性动画
     *
     * @param view        操作的视图
     * @param scale       缩放的目标
     * @param contactX    与手指触点的中点X（相对于父控件）
     * @param contactY    与手指触点的中点Y（相对于父控件）
     * @param duration    动画时间
     */
    public static ViewPropertyAnimator prepareScale(View view, float scale, float contactX, float contactY, long duration) {
        // Unlike scaleAndStart, this returns the configured object without the final start() call, so
        // the caller decides when to issue it.
        ViewPropertyAnimator anim = ViewPropertyAnimator.animate(view);
        anim.setDuration(duration);
        anim.scaleX(scale);
        anim.scaleY(scale);

        // 调整位置
        float animX = contactX - (((1 - scale) * view.getWidth()) / 2.0f);
        // Both coordinates subtract half the size lost by scaling. For width 200, scale 0.5 and
        // contactX 300: animX = 300 − (0.5 × 200) / 2 = 250. At scale 1.0 the offset is 0 and
        // animX equals contactX.
        float animY = contactY - (((1 - scale) * view.getHeight()) / 2.0f);
        anim.x(animX);
        anim.y(animY);

        return anim;
    }

    /**
     * 相对于控件中点进行缩放的线性动画
     *
     * @param view        操作的视图
     * @param scale       缩放的目标
     * @param contactX    与手指触点的中点X（相对于父控件）
     * @param contactY    与手指触点的中点Y（相对于父控件）
     * @param duration    动画时间
     */
    public static void scaleAndStart(View view, float scale, float contactX, float contactY, long duration) {
        ViewPropertyAnimator anim = prepareScale(view, scale, contactX, contactY, duration);

        anim.start();
    }

    /**
     * 以原始比例（1.0）立即（动画时长为0）移动到目标位置
     *
     * @param view        操作的视图
     * @param contactX    与手指触点的中点X（相对于父控件）
     * @param contactY    与手指触点的中点Y（相对于父控件）
     */
    public static void prepareScale(View view, float contactX, float contactY) {
        scaleIn(view, contactX, contactY, 0);
    }

    /**
     * 将视图相对于它的父控件在Y轴进行平移
     *
     * @param view           操作的视图
     * @param yValue         平移目标
     */
    public static void animateTranslationY(View view, float yValue) {
        ViewPropertyAnimator animator = ViewPropertyAnimator.animate(view);
        // Always DEFAULT_DURATION. The Y axis has no overload that takes a duration.
        animator.setDuration(DEFAULT_DURATION);
        animator.translationY(yValue);
        animator.start();
    }

    /**
     * 将视图相对于它的父控件在X轴进行平移
     *
     * @param view           操作的视图
     * @param xValue         平移目标
     */
    public static void animateTranslationX(View view, float xValue) {
        ViewPropertyAnimator animator = ViewPropertyAnimator.animate(view);
        animator.setDuration(DEFAULT_DURATION);
        animator.translationX(xValue);
        animator.start();
    }

    /**
     * 将视图相对于它的父控件在X轴进行平移
     *
     * @param view           操作的视图
     * @param xValue         平移目标
     * @param duration       动画时间
     */
    public static void animateTranslationX(View view, float xValue, int duration) {
        ViewPropertyAnimator animator = ViewPropertyAnimator.animate(view);
        animator.setDuration(duration);
        animator.translationX(xValue);
        animator.start();
    }

    /**
     * 使用带结束回调接口的方法来执行动画
     *
     * @param view        动画的控件对象
     * @param listener    回调接口
     */
    public static void animateWithEndCallback(View view, AnimationEndListener listener) {
        final ViewPropertyAnimator animator = ViewPropertyAnimator.animate(view);

        // Only the listener is attached here. No further call is made on the animator, unlike the
        // other helpers that end with start().
        animator.setListener(new AnimatorCallbackListener(animator, listener));
    }

    /**
     * 让多个动画同时执行
     *
     * @param animators        执行的动画
     *
     * @return                 执行的动画（AnimatorSet方式包裹）
     */
    public static AnimatorSet playTogether(Animator... animators) {
        // The returned object is the one the animators were added to, so callers keep a handle to
        // the whole group.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.start();

        return set;
    }
}
