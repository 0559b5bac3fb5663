/*
 * Draws a stroked arc whose sweep grows from zero to a target angle over time. startAnimation
 * resets the sweep and starts a tween, which supplies progress, and a ticker that calls onTick.
 * onTick scales the target sweep by that progress, redraws, and stops the ticker once progress
 * reaches 1.
 */
package com.ex.lib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ex.lib.R;
import com.ex.lib.anim.TickListener;
import com.ex.lib.anim.Ticker;
import com.ex.lib.anim.TweenAnimator;

public class AnimArcView extends View implements TickListener {
    private static final long DURATION = 500;
    RectF rect;
    int padding;
    private int startAngle = 0;
    int sweepAngle = 0;//终点的角度
    int currentSweep = 0;
    int strokeWidth;
    boolean clockwise;
    private Paint paint;
    private TweenAnimator animator;
    private int color;
    private Ticker animationHelper;


    public AnimArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AnimArcView);
        // Attributes are read by position (0 to 4) from the AnimArcView styleable, so this order
        // must match the declared attribute order; the sweep defaults to a full 360 degrees.
        strokeWidth = ta.getDimensionPixelOffset(0, 1);
        color = ta.getColor(1, Color.WHITE);
        startAngle = ta.getInt(2, 0);
        sweepAngle = ta.getInt(3, 360);
        clockwise = ta.getBoolean(4, true);
        init();
    }

    private void init() {
        animator = new TweenAnimator();
        animator.configure(DURATION, TweenAnimator.InterpolatorType.ELinear, 0);
        animationHelper = new Ticker(this);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        rect = new RectF();
        getViewTreeObserver().addOnPreDrawListener(new AnimArcPreDrawListener(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // useCenter is false, so only the curved stroke is drawn inside rect, with no lines to the
        // centre.
        canvas.drawArc(rect, startAngle, currentSweep, false, paint);
    }

    @Override
    public void onTick() {
        float progress = animator.getProgress();
        // The cast truncates: with a 270-degree target, progress 0.5 gives 135 and progress 0.999
        // gives 269, so the full angle appears only at progress exactly 1.
        currentSweep = (int) (sweepAngle * progress);
        invalidate();
        if (progress == 1) {
            animationHelper.stop();
        }
    }

    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }

    public void startAnimation() {
        startAnimationWithDuration(DURATION);
    }

    public void startAnimationWithDuration(long duration) {
        // Resetting first makes each run start from an empty arc; the given duration replaces the
        // 500 ms default for this and later runs.
        currentSweep = 0;
        animator.configure(duration, TweenAnimator.InterpolatorType.ELinear, 0);
        animator.start();
        animationHelper.start();
    }
}
