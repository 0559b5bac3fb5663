/*
 * Clips its children to a path and can first fill a border path with a solid colour. Corner radius
 * and stroke width come from styled attributes and pass through DimenUtils.resolveDimension with
 * fallbacks of 5 and 1. dispatchDraw uses both paths on every draw.
 */
package com.ex.lib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ex.lib.R;
import com.ex.lib.util.DimenUtils;

public class CornerView extends RelativeLayout {
    private static final int DEFAULT_COLOR = Color.parseColor("#cccccc");
    private static final int DEFAULT_RADIUS = 5;
    RectF contentRect;
    RectF borderRect;
    Path clipPath;
    Path borderPath;
    int strokeWidth;//描边
    int cornerRadius;//圆角半径
    boolean showBorder;
    private int borderColor;

    public CornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CornerView);
        strokeWidth = ta.getDimensionPixelOffset(1, 1);
        cornerRadius = ta.getDimensionPixelOffset(0, -999);//未设置时为-999
        borderColor = ta.getColor(2, DEFAULT_COLOR);
        showBorder = ta.getBoolean(3, true);
        strokeWidth = DimenUtils.resolveDimension(getContext(), strokeWidth, 1);
        cornerRadius = DimenUtils.resolveDimension(getContext(), cornerRadius, DEFAULT_RADIUS);
        initPath();
    }

    private void initPath() {
        clipPath = new Path();
        if (getViewTreeObserver().isAlive()) {
            getViewTreeObserver().addOnPreDrawListener(new CornerPreDrawListener(this));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (showBorder) {
            // The border colour fills the whole borderPath clip before the children are drawn, so
            // the children paint over it.
            int borderSavedCount = canvas.save();
            canvas.clipPath(borderPath);
            canvas.drawColor(borderColor);
            canvas.restoreToCount(borderSavedCount);
        }
        // Each save is restored to its own count, so neither clip stacks onto the other or carries
        // over into later drawing.
        int contentSavedCount = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(contentSavedCount);
    }
}
