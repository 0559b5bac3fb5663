/*
 * Picks a text size so the text fits the view's inner width and height, optionally kept at a base
 * size instead of growing or shrinking. setText marks the view dirty, and setScaledText stores the
 * text and raises the pending and textChanged flags. A pre-draw listener holding this view is
 * registered at construction, and refitText measures with a private Paint.
 */
package com.ex.lib.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 文字大小自适应变化
 */
public class AutoScaleTextView extends TextView {
    private Paint paint;

    /**
     * Taken from the text size at construction. setBaseTextSize replaces it, and refitText falls
     * back to it when enlarging or shrinking is disallowed.
     */
    private float baseTextSize;//起始字体大小

    String text;//要绘制的字体
    boolean textChanged = true;
    boolean dirty = true;
    private boolean allowEnlarge = true;
    private boolean allowShrink = true;

    boolean pending = false;

    public AutoScaleTextView(Context context) {
        super(context);
        initPaint();
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public AutoScaleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        dirty = true;
    }

    private void initPaint() {
        paint = new Paint();
        baseTextSize = getTextSize();
        getViewTreeObserver().addOnPreDrawListener(new TextScalePreDrawListener(this));
    }

    void refitText(String text) {
        // With a wrap_content height nothing is fitted and the current size stays.
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT)
            return;
        // Measuring the text plus one extra 'a' makes the chosen size fit a string one character
        // longer than the real text; the displayed text is unchanged.
        String widestTestString = text + 'a';
        float textSize = getTextSize();// 字体大小
        paint.setTextSize(textSize);// 给画笔设置字体大小
        float textWidth = paint.measureText(widestTestString);// 测量字体宽度，下面则根据字体宽度来调整

        // 得到控件的宽度
        int targetWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // 调整字体大小，原始字体大小/字体宽度==对应比率 乘以 控件的宽度 即可得到刚好适应控件宽度的文字大小
        textSize = targetWidth / textWidth * textSize;
        // The first guess scales linearly: a string measuring 400 px at 20 px against a 200 px
        // target gives 10 px. The loop then steps down 1 px until the width is strictly below the
        // target.
        paint.setTextSize(textSize);
        textWidth = paint.measureText(widestTestString);
        while (textWidth >= targetWidth) {
            textSize--;
            paint.setTextSize(textSize);
            textWidth = paint.measureText(widestTestString);
        }

        paint.setTextSize(textSize);// 给画笔设置新的字体大小
        float textHeight = paint.descent() - paint.ascent();
        targetWidth = getHeight() - getPaddingTop() - getPaddingBottom();

        // If the line height exceeds the inner height (now held in targetWidth), the search
        // restarts from that height in pixels and steps down 1 px per pass.
        if (textHeight > targetWidth) {
            textSize = targetWidth;
        }

        while (textHeight > targetWidth) {
            paint.setTextSize(textSize);// 给画笔设置新的字体大小
            textHeight = paint.descent() - paint.ascent();
            textSize--;
        }

        // Clamping applies after fitting: with enlarging off and a 14 px base, a fitted 30 px
        // becomes 14 px. The size is applied in raw pixels.
        if (textSize > baseTextSize && !allowEnlarge) {
            textSize = baseTextSize;
        } else if (textSize < baseTextSize && !allowShrink) {
            textSize = baseTextSize;
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * [是否支持自动缩放]
     *
     * @param enabled
     */
    public void setAutoScaleEnabled(boolean enabled) {
        // Sets both directions at once; false pins every refit to baseTextSize.
        this.allowEnlarge = enabled;
        this.allowShrink = enabled;
    }

    /**
     * [是否支持自动放大]
     *
     * @param enabled
     */
    public void setAllowEnlarge(boolean enabled) {
        this.allowEnlarge = enabled;
    }

    /**
     * [是否支持自动缩小]
     *
     * @param enabled
     */
    public void setAllowShrink(boolean enabled) {
        this.allowShrink = enabled;
    }

    /**
     * [设置文字绝对大小]
     *
     * @param baseTextSize
     */
    public void setBaseTextSize(float baseTextSize) {
        this.baseTextSize = baseTextSize;
    }

    /**
     * [设置待自适应缩放的文字]
     *
     * @param text
     */
    public void setScaledText(String text) {
        textChanged = true;
        this.text = text;
        pending = true;
    }

    /**
     * [中断当前的自适应尺寸调整任务]
     */
    public void clearPending() {
        pending = false;
    }

}
