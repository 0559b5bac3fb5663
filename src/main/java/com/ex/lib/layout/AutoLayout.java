/*
 * Rescales views that were laid out for a design screen to the current screen, using ScaleUtil.
 * For each view, the layout params (width, height, margins) and the padding are converted either
 * at once or on the next pre-draw, through one-shot listener classes. autoLayoutView walks a
 * ViewGroup's children and records each of them in scaledViews, so a later walk skips them until
 * untrackView or reset clears the entries. TextViews also get their text size, line spacing and
 * drawable padding scaled. The casts in the Linear and Relative paths need the view's params to be
 * of that layout's type.
 */
package com.ex.lib.layout;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

/**
 * 对布局文件进行自动适配的工具类
 */
public class AutoLayout {

    /**
     * 布局控制的常量
     */
    public static final int FILL_PARENT = -1, WRAP_CONTENT = -2, CENTER_HORIZONTAL = -11, CENTER_VERTICAL = -12;

    /**
     * Static map shared by every caller. It keeps a strong reference to each child already scaled,
     * until untrackView or reset removes it.
     */
    public static HashMap<View, Boolean> scaledViews = new HashMap<View, Boolean>();

    public static void autoLayoutLinear(View view) {
        autoLayoutLinear(view, true);
    }

    /**
     * 对线性布局中视图的LayoutParams进行缩放
     *
     * @param view      操作的视图
     * @param delay     是否延迟到绘制前执行
     */
    public static void autoLayoutLinear(View view, boolean delay) {
        // With delay, nothing happens if the observer is no longer alive; the scaling then never
        // runs.
        if (delay) {
            if (view.getViewTreeObserver().isAlive()) {
                view.getViewTreeObserver().addOnPreDrawListener(new LinearAutoLayoutListener(view));
            }
        } else {
            // This cast throws ClassCastException if the parent does not give LinearLayout params.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();

            scaleLayoutParams(view, params);
            view.setLayoutParams(params);
        }
    }

    public static void autoLayoutRelative(View view) {
        autoLayoutRelative(view, true);
    }

    /**
     * 对相对布局中视图的LayoutParams进行缩放
     *
     * @param view      操作的视图
     * @param delay     是否延迟到绘制前执行
     */
    public static void autoLayoutRelative(View view, boolean delay) {
        if (delay) {
            if (view.getViewTreeObserver().isAlive()) {
                view.getViewTreeObserver().addOnPreDrawListener(new RelativeAutoLayoutListener(view));
            }
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();

            scaleLayoutParams(view, params);
            view.setLayoutParams(params);
        }
    }

    /**
     * 设置一个Absolute控件的绝对坐标
     *
     * @param view      操作的视图
     * @param x         横坐标（或CENTER_HORIZONTAL）
     * @param y         纵坐标（或CENTER_VERTICAL）
     */
    public static void setAbsolutePosition(View view, int x, int y) {

        if (view.getViewTreeObserver().isAlive()) {
            view.getViewTreeObserver().addOnPreDrawListener(new AbsoluteLayoutListener(view, x, y));
        }
    }

    /**
     * 对文字进行缩放
     *
     * @param view      操作的文字视图
     */
    public static void autoScaleText(TextView view) {
        Context cxt = view.getContext();

        try {
            // The multiplier is forced to 1.0, so any earlier multiplier is lost and only the
            // scaled extra spacing is kept.
            view.setLineSpacing(scaleText(cxt, view.getLineSpacingExtra()), 1.0f);
        } catch (NoSuchMethodError e) {
            // 旧版本系统上不存在该方法
        }

        view.setCompoundDrawablePadding(scaleOffset(cxt, view.getCompoundDrawablePadding()));
        // The text size is already in pixels, so the PX unit stops the platform from scaling it
        // again by density.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleText(cxt, view.getTextSize()));
    }

    static void scaleLayoutParams(View view, ViewGroup.MarginLayoutParams params) {
        Context cxt = view.getContext();

        // 缩放尺寸和边距至设计尺寸
        params.width = scaleSize(cxt, params.width);
        params.height = scaleSize(cxt, params.height);
        params.leftMargin = scaleOffset(cxt, params.leftMargin);
        params.rightMargin = scaleOffset(cxt, params.rightMargin);
        params.topMargin = scaleOffset(cxt, params.topMargin);
        params.bottomMargin = scaleOffset(cxt, params.bottomMargin);
        view.setPadding(scaleOffset(cxt, view.getPaddingLeft()),
                scaleOffset(cxt, view.getPaddingTop()),
                scaleOffset(cxt, view.getPaddingRight()),
                scaleOffset(cxt, view.getPaddingBottom()));
    }

    private static int scaleSize(Context cxt, int size) {
        int _size = size;

        // 0, 1 and the FILL_PARENT and WRAP_CONTENT sentinels pass through as they are. For
        // example, 300 px on density 3 is 100 dip; on a 720x1280 screen the scale is 0.6667, so
        // the result is 100 * 3 * 0.6667 = 200.
        if ((size != 0) && (size != FILL_PARENT) && (size != WRAP_CONTENT) && (size != 1)) {
            int offset = ScaleUtil.toPx(size / ScaleUtil.getDensity(cxt), cxt);
            if (offset > 0) {
                _size = offset >= 1 ? offset : 1;
            } else if (offset < 0 && offset > -1) {
                _size = -1;
            } else {
                _size = offset;
            }
        }

        return _size;
    }

    static int scaleOffset(Context cxt, int offset) {
        // 长度变化
        int _offset = offset;

        // 0, 1 and -1 are left alone; negative margins are scaled too. For example, -30 px at
        // density 3 and scale 0.6667 becomes -20.
        if ((offset != 0) && (offset != 1) && (offset != -1)) {
            int num = ScaleUtil.toPx(offset / ScaleUtil.getDensity(cxt), cxt);
            if (num > 0) {
                _offset = num >= 1 ? num : 1;
            } else if (num < 0 && num > -1) {
                _offset = -1;
            } else {
                _offset = num;
            }
        }

        return _offset;
    }

    private static int scaleText(Context cxt, float offset) {

        // The float size is truncated before scaling, so 42.5 is handled as 42.
        return scaleOffset(cxt, (int) offset);
    }

    /**
     * 对视图进行自动适配布局
     *
     * @param root         要操作的视图
     */
    public static void autoLayoutView(View root) {
        // For a ViewGroup root, only its descendants are scaled and not the root itself. A
        // TextView root is not recorded in scaledViews, so each call scales it again. Any other
        // kind of view is left alone.
        if (root instanceof ViewGroup) {
            autoLayoutGroup((ViewGroup) root, false);
        } else if (root instanceof TextView) {
            autoScaleText((TextView) root);

            if (root.getParent() instanceof RelativeLayout) {
                autoLayoutRelative(root, false);
            } else if (root.getParent() instanceof LinearLayout) {
                autoLayoutLinear(root, false);
            }
        }
    }

    /**
     * delay chooses between scaling now and deferring to GroupAutoLayoutListener on the next
     * pre-draw.
     */
    private static void autoLayoutGroup(ViewGroup group, boolean delay) {
        if (delay) {
            if (group.getViewTreeObserver().isAlive()) {
                group.getViewTreeObserver().addOnPreDrawListener(new GroupAutoLayoutListener(group));
            }
        } else {
            scaleChildren(group);
        }
    }

    static void scaleChildren(ViewGroup vGroup) {
        for (int i = 0; i < vGroup.getChildCount(); i++) {
            View child = vGroup.getChildAt(i);
            // A child is marked before it is scaled and skipped if already marked, so running
            // scaleChildren again on the same group does not shrink its children twice.
            if (scaledViews.get(child) == null) {
                scaledViews.put(child, true);
            } else {
                continue;
            }

            if (child instanceof ViewGroup) {
                // A nested group first has its own children scaled, and then it is scaled itself
                // below, by its parent's layout type.
                autoLayoutView((ViewGroup) child);
            }

            if (child instanceof TextView) {
                autoScaleText((TextView) child);
            }

            // Children of any other parent type, for example FrameLayout, keep their params and
            // padding unscaled.
            if (child.getParent() instanceof RelativeLayout) {
                autoLayoutRelative(child, false);
            } else if (child.getParent() instanceof LinearLayout) {
                autoLayoutLinear(child, false);
            }
        }
    }

    /**
     * 从缓存中删除一个控件
     *
     * @param view     要处理的控件
     */
    public static void untrackView(View view) {
        // Lets this view be scaled again on the next walk.
        scaledViews.remove(view);
    }

    /**
     * 重置缓存
     */
    public static void reset() {
        scaledViews.clear();
    }
}
