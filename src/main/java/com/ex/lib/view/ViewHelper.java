/*
 * Creates bare views on the application context for spacing, masks and fixed sizes, and adjusts
 * ViewPager and TextView behaviour. The spacer factories all go through createSpace, the underline
 * pairs toggle one paint flag, and attachScroller replaces a ViewPager's private scroller by
 * reflection.
 */
package com.ex.lib.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ex.lib.AppEx;
import com.ex.lib.LogUtil;

import java.lang.reflect.Field;

/**
 * Builds plain views on the application context, and small view tweaks.
 */
public class ViewHelper {

    private static final String TAG = ViewHelper.class.getSimpleName();

    /**
     * A full-width empty view of the given height, e.g. to keep list rows clear of the status
     * bar or the title bar. Its params suit both a list header and a plain ViewGroup.
     */
    private static View createSpace(int height) {
        View view = new View(AppEx.getAppContext());
        // MATCH_PARENT width with a fixed height in pixels; the height is not converted from dp.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    public static View createStatusBarView(int height) {
        return createSpace(height);
    }

    public static View createStatusBarSpace(int height) {
        return createSpace(height);
    }

    public static View createStatusBarSpacer(int height) {
        return createSpace(height);
    }

    public static View createPaddingView(int height) {
        return createSpace(height);
    }

    public static View createHeaderView(int height) {
        return createSpace(height);
    }

    public static View createTitleSpace(int height) {
        return createSpace(height);
    }

    public static View createSpacer(int height) {
        return createSpace(height);
    }

    /**
     * Sizes are taken as given, in pixels or as a LayoutParams constant.
     */
    public static View createView(int width, int height) {
        View view = new View(AppEx.getAppContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }

    /**
     * A translucent black view laid behind a popup; each level darkens it by 40%.
     */
    public static View createMaskView(int level) {
        View view = new View(AppEx.getAppContext());
        // Alpha is 102 per level, capped at 255: level 1 gives 102 and level 2 gives 204. Level 3
        // would be 306 and is held at 255, and level 0 is fully transparent.
        view.setBackgroundColor(Color.argb(Math.min(255, 102 * level), 0, 0, 0));
        return view;
    }

    /**
     * Gives the pager a scroller whose page changes all take the given time in ms, and returns it
     * so the time can be changed later. If the pager's fields cannot be reached, the returned
     * scroller is not attached.
     */
    public static FixedDurationScroller attachScroller(ViewPager viewPager, int duration) {
        Interpolator interpolator = null;
        FixedDurationScroller scroller;
        try {
            // Reads the pager's static interpolator so that scrolls keep its curve; if the lookup
            // fails, the scroller gets a null interpolator.
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            interpolator = (Interpolator) interpolatorField.get(null);
        } catch (Exception e) {
            LogUtil.logThrowable(TAG, e);
        }
        scroller = new FixedDurationScroller(viewPager.getContext(), interpolator, duration);
        try {
            // Replaces the private scroller instance; the new duration applies from the next page
            // change.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(viewPager, scroller);
        } catch (Exception e) {
            LogUtil.logThrowable(TAG, e);
        }
        return scroller;
    }

    public static void setScrollDuration(ViewPager viewPager, int duration) {
        // Builds and attaches a fresh scroller on every call and drops it; keep attachScroller's
        // result to change the time later without replacing the scroller.
        attachScroller(viewPager, duration);
    }

    /**
     * Jumps to the page without the scroll animation.
     */
    public static void setCurrentItemSilently(ViewPager viewPager, int page) {
        viewPager.setCurrentItem(page, false);
    }

    public static void addUnderline(TextView textView) {
        // OR adds the underline bit and leaves the other paint flags as they were.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public static void removeUnderline(TextView textView) {
        // AND with the inverted bit clears only the underline flag.
        textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
    }

    public static void addUnderLine(TextView textView) {
        addUnderline(textView);
    }

    public static void removeUnderLine(TextView textView) {
        removeUnderline(textView);
    }
}
