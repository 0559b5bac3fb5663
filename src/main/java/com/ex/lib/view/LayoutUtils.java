/*
 * Static helpers around views. The many visibility methods are aliases of show, hide and gone,
 * which all end in one null-checked setVisibility. The params methods are thin constructors,
 * several of them aliases too.
 */
package com.ex.lib.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ex.lib.asyncImage.AsyncImageView;

/**
 * View visibility and layout-params helpers. The visibility helpers ignore a null view.
 */
public class LayoutUtils {

    public static void show(View view) {
        setVisibility(view, View.VISIBLE);
    }

    public static void visibleView(View view) {
        show(view);
    }

    public static void showView(View view) {
        show(view);
    }

    public static void setVisible(View view) {
        show(view);
    }

    /**
     * INVISIBLE keeps the view's space in the layout; use gone to release it.
     */
    public static void hide(View view) {
        setVisibility(view, View.INVISIBLE);
    }

    public static void invisibleView(View view) {
        hide(view);
    }

    public static void hideView(View view) {
        hide(view);
    }

    public static void setInvisible(View view) {
        hide(view);
    }

    /**
     * GONE takes the view out of the layout, so its neighbours close up.
     */
    public static void gone(View view) {
        setVisibility(view, View.GONE);
    }

    public static void goneView(View view) {
        gone(view);
    }

    public static void setGone(View view) {
        gone(view);
    }

    /**
     * Back to the plain state: no running animation, visible.
     */
    public static void reset(View view) {
        if (view != null) {
            // Clearing the animation first means a running animation's transformation no longer
            // applies once the view is shown.
            view.clearAnimation();
            show(view);
        }
    }

    /**
     * Cancels the image's load and lets go of its drawables; reload() can bring it back.
     */
    public static void recycle(AsyncImageView view) {
        view.reset(false);
    }

    private static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Suppresses the deprecation warning for setBackgroundDrawable. Unlike the visibility helpers,
     * it has no null check, so the view must not be null.
     */
    @SuppressWarnings("deprecation")
    public static void setViewBackground(View view, Drawable background) {
        view.setBackgroundDrawable(background);
    }

    /**
     * RelativeLayout params, so rules such as alignment can be added afterwards.
     */
    public static RelativeLayout.LayoutParams createParams(int width, int height) {
        return new RelativeLayout.LayoutParams(width, height);
    }

    public static RelativeLayout.LayoutParams createRelativeParams(int width, int height) {
        return createParams(width, height);
    }

    /**
     * Plain params with no margins or layout rules.
     */
    public static ViewGroup.LayoutParams createLayoutParams(int width, int height) {
        return new ViewGroup.LayoutParams(width, height);
    }

    public static LinearLayout.LayoutParams createLinearParams(int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
    }

    public static LinearLayout.LayoutParams newLinearParams(int width, int height) {
        return createLinearParams(width, height);
    }

    /**
     * Wrap-content params with the given margins.
     */
    public static ViewGroup.MarginLayoutParams createMarginParams(int left, int top, int right, int bottom) {
        // WRAP_CONTENT in both directions; the margins are in pixels, in the order left, top,
        // right, bottom.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(left, top, right, bottom);
        return params;
    }
}
