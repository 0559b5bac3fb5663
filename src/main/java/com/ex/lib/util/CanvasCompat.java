/*
 * Unrelated static helpers grouped by use: dp-to-pixel conversion, the status bar height read by
 * resource name, window flags, gravity and size, list view defaults, and canvas smoothing. The
 * list helpers all end in initListView, and the Activity overloads in the Window versions.
 */
package com.ex.lib.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

/**
 * Display helpers that differ between platform versions: sizes in dp, the status bar, window
 * placement, list and canvas defaults.
 */
public class CanvasCompat {

    /**
     * The status bar's height in pixels, or 0 where the platform does not say.
     */
    public static int getStatusBarHeight(Context context) {
        // The platform's own dimen is looked up by name in the "android" package; an id of 0 means
        // it is absent.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int dpToPx(float dp, Context context) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5, plus
        // 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int toPixel(int dp, Context context) {
        return dpToPx(dp, context);
    }

    /**
     * Lets the content draw under a translucent status bar (API 19 and later).
     */
    public static void applyTranslucentStatusBar(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void applyTranslucentStatusBar(Activity activity) {
        applyTranslucentStatusBar(activity.getWindow());
    }

    public static void disableOverScroll(ListView listView) {
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * The library's list look: no over-scroll glow and no cache colour behind the rows.
     */
    public static void initListView(ListView listView) {
        disableOverScroll(listView);
        listView.setCacheColorHint(Color.TRANSPARENT);
    }

    public static void applyListStyle(ListView listView) {
        initListView(listView);
    }

    public static void setupListView(ListView listView) {
        initListView(listView);
    }

    public static void setWindowGravity(Activity activity, int gravity) {
        activity.getWindow().setGravity(gravity);
    }

    /**
     * Sets the width and height (pixels or a LayoutParams constant) first, then the gravity that
     * places the window.
     */
    public static void setWindowLayout(Activity activity, int width, int height, int gravity) {
        Window window = activity.getWindow();
        window.setLayout(width, height);
        window.setGravity(gravity);
    }

    /**
     * Smooths bitmaps and edges drawn on the canvas.
     */
    public static void setup(Canvas canvas) {
        // The filter clears no paint flags and adds anti-aliasing and bitmap filtering to every
        // draw on this canvas, until another filter is set.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
    }
}
