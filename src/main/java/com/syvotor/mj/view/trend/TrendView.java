/*
 * A view that draws prices as dots joined by lines. bindData copies the range's min, max and
 * per-entry prices into fields and asks for a redraw. onDraw then maps each index to a point with
 * getPointX and getPointY, which both take POINT_RADIUS off every edge so a dot never spills past
 * the padding.
 */
package com.syvotor.mj.view.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.syvotor.mj.model.DatedPrice;
import com.syvotor.mj.model.PriceRange;

import java.util.List;

/**
 * 价格趋势图: draws the dated prices as a line, the lowest price (min_value) at the bottom and the
 * highest (max_value) at the top, spread evenly from left to right, the dots kept inside the padding.
 */
public class TrendView extends View {
    private static final float POINT_RADIUS = 6f;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays empty until bindData runs, so onDraw draws nothing before then.
     */
    private float[] prices = new float[0];
    private float minValue;
    private float maxValue;

    public TrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#f14c83"));
        linePaint.setStrokeWidth(4f);
    }

    public void bindData(PriceRange range) {
        minValue = range.getFloat(PriceRange.PriceRangeField.min_value);
        maxValue = range.getFloat(PriceRange.PriceRangeField.max_value);
        List<DatedPrice> entries = range.getEntries();
        prices = new float[entries.size()];
        for (int i = 0; i < prices.length; i++) {
            prices[i] = entries.get(i).getFloat(DatedPrice.DatedPriceField.price);
        }
        // The prices are read once here, so a later change to the range is not shown until
        // bindData is called again.
        invalidate();
    }

    /**
     * A single price sits in the middle.
     */
    float getPointX(int index) {
        // For example, width 212 with no padding leaves 200 usable pixels. With three prices,
        // index 1 gets 6 + 200 * 1 / 2 = 106, halfway across.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * POINT_RADIUS;
        if (prices.length < 2) {
            return getPaddingLeft() + POINT_RADIUS + width / 2f;
        }
        // The divisor is the number of gaps, so index 0 sits at the left inset and the last index
        // sits at the right inset.
        return getPaddingLeft() + POINT_RADIUS + width * index / (prices.length - 1);
    }

    /**
     * With no spread between min and max, the line runs through the middle.
     */
    float getPointY(int index) {
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - 2 * POINT_RADIUS;
        float spread = maxValue - minValue;
        // For example, with min 10, max 20 and a usable height of 100 and no padding, price 15
        // gives ratio 0.5 and y 56, and price 20 gives ratio 1 and y 6, at the top. The zero check
        // keeps equal min and max from dividing by zero.
        float ratio = spread == 0 ? 0.5f : (prices[index] - minValue) / spread;
        // Screen y grows downward, so 1 - ratio puts higher prices nearer the top.
        return getPaddingTop() + POINT_RADIUS + height * (1 - ratio);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < prices.length; i++) {
            canvas.drawCircle(getPointX(i), getPointY(i), POINT_RADIUS, linePaint);
            // Each segment goes back to the previous point, so n prices give n dots and n - 1
            // lines, all in the same paint.
            if (i > 0) {
                canvas.drawLine(getPointX(i - 1), getPointY(i - 1), getPointX(i), getPointY(i), linePaint);
            }
        }
    }
}
