/*
 * Converts design-space sizes to pixels for the current screen. The scale is the smaller of the
 * width and height ratios against a 1080x1920 design, and a design value v becomes v * 3 * scale
 * pixels. Scale and density are read once from ScreenSize and cached in static fields, so later
 * calls ignore the Context they are passed. The apply methods convert sizes and margins and hand
 * them to LayoutUtil, which installs them on the next pre-draw.
 */
package com.ex.lib.layout;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ex.lib.screen.ScreenSize;
import com.ex.lib.resource.ResourceUtils;

/**
 * 布局工具类
 */
public class ScaleUtil {

    public static final float DESIGN_WIDTH = 1080.0f;

    public static final float DESIGN_HEIGHT = 1920.0f;

    public static final int SCALE_MULTIPLIER = 3;

    /**
     * -999 marks a value not yet computed; once it is set, the value is never recomputed.
     */
    private static float cachedScale = -999;

    private static float cachedDensity = -999;

    public static float getScale(Context cxt) {

        if (cachedScale == -999) {
            ScreenSize ss = new ScreenSize(cxt);
            float minScale = ss.width / DESIGN_WIDTH;
            float heightScale = ss.height / DESIGN_HEIGHT;
            // The smaller ratio keeps the design inside both axes. For example, 1080x2340 gives
            // 1.0 and 1.21875, so the scale is 1.0.
            minScale = minScale < heightScale ? minScale : heightScale;

            cachedScale = minScale;
        }

        return cachedScale;
    }

    public static float getDensity(Context cxt) {
        if (cachedDensity == -999) {
            cachedDensity = new ScreenSize(cxt).density;
        }

        return cachedDensity;
    }

    public static int toPx(float dip, Context cxt) {

        // The cast truncates toward zero. For example, 100 at scale 0.6667 gives 200, and 1 at
        // scale 0.3 gives 0.
        return (int) (dip * SCALE_MULTIPLIER * getScale(cxt));
    }

    public static int toScaledPx(int px, Context cxt) {
        // The value is truncated twice, first to design units and then to pixels.
        return (int) (toDesignUnitsFromPx(px, cxt) * SCALE_MULTIPLIER * getScale(cxt));
    }

    public static float toDesignUnits(float px, Context cxt) {
        // Float form of the px-to-scaled conversion: 300 px at density 3 and scale 0.6667 gives
        // 200.0.
        float raw = px / getDensity(cxt);

        return raw * SCALE_MULTIPLIER * getScale(cxt);
    }

    public static int toDesignUnitsInt(int px, Context cxt) {

        return (int) toDesignUnits(px, cxt);
    }

    public static int toDesignUnitsFromPx(int px, Context cxt) {
        return (int) (ResourceUtils.getPixelSize(px) / ScaleUtil.getDensity(cxt));
    }

    public static void setTextSizeScaled(TextView view, int size, Context cxt) {
        LayoutUtil.setTextSizeRaw(view, toPx(size, cxt));
    }

    public static void applyLayoutSize(View view, int width, int height, Context cxt) {
        applyLayoutSize(view, width, height, null, cxt);
    }

    public static void applyLayoutSize(View view, int width, int height, int[] margins, Context cxt) {
        // The caller's array is overwritten with pixel values, so passing the same array again
        // converts it a second time.
        if (margins != null && margins.length == 4) {
            margins[0] = toPx(margins[0], cxt);
            margins[1] = toPx(margins[1], cxt);
            margins[2] = toPx(margins[2], cxt);
            margins[3] = toPx(margins[3], cxt);
        }

        LayoutUtil.setRelativeSize(view, scaleDimension(width, cxt), scaleDimension(height, cxt), margins);
    }

    public static void applyLinearSize(View view, int width, int height, Context cxt) {
        applyLinearSize(view, width, height, null, cxt);
    }

    public static void applyLinearSize(View view, int width, int height, int[] margins, Context cxt) {
        if (margins != null && margins.length == 4) {
            margins[0] = toPx(margins[0], cxt);
            margins[1] = toPx(margins[1], cxt);
            margins[2] = toPx(margins[2], cxt);
            margins[3] = toPx(margins[3], cxt);
        }

        LayoutUtil.setLinearSize(view, scaleDimension(width, cxt), scaleDimension(height, cxt), margins);
    }

    public static void applyRelativeMargins(View view, int leftMargin, int topMargin, int rightMargin, int bottomMargin, Context cxt) {
        LayoutUtil.setLayoutMargins(view,
                toPx(leftMargin, cxt),
                toPx(topMargin, cxt),
                toPx(rightMargin, cxt),
                toPx(bottomMargin, cxt));
    }

    private static int scaleDimension(int dimension, Context cxt) {
        // Only the WRAP_CONTENT and FILL_PARENT sentinels pass through; every other value, 0
        // included, goes through toPx, and 0 stays 0.
        switch (dimension) {
            case AutoLayout.WRAP_CONTENT:
            case AutoLayout.FILL_PARENT:
                break;
            default:
                dimension = toPx(dimension, cxt);
        }

        return dimension;
    }
}
