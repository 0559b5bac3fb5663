package com.ex.lib.layout;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ex.lib.view.LayoutUtils;

/**
 * 动态布局工具类
 */
public class LayoutUtil {

    /**
     * 设置控件的相对大小
     *
     * @param view        操作的视图
     * @param width       目标宽度
     * @param height      目标高度
     */
    public static void setRelativeSize(View view, int width, int height) {
        setRelativeSize(view, width, height, null);
    }

    /**
     * 设置控件的相对大小
     *
     * @param view        操作的视图
     * @param width       目标宽度
     * @param height      目标高度
     * @param margins     目标边距
     */
    public static void setRelativeSize(View view, int width, int height, final int[] margins) {
        // The size is applied just before the next draw. If the observer is no longer alive,
        // nothing is applied.
        if (view.getViewTreeObserver().isAlive()) {
            view.getViewTreeObserver().addOnPreDrawListener(new RelativeSizeListener(view, width, height, margins));
        }
    }

    /**
     * 设置线性布局中控件的大小
     *
     * @param view        操作的视图
     * @param width       目标宽度
     * @param height      目标高度
     */
    public static void setLinearSize(View view, int width, int height) {
        setLinearSize(view, width, height, null);
    }

    /**
     * 设置线性布局中控件的大小
     *
     * @param view        操作的视图
     * @param width       目标宽度
     * @param height      目标高度
     * @param margins     目标边距
     */
    public static void setLinearSize(View view, int width, int height, final int[] margins) {
        if (view.getViewTreeObserver().isAlive()) {
            view.getViewTreeObserver().addOnPreDrawListener(new LinearSizeListener(view, width, height, margins));
        }
    }

    /**
     * 修改视图的外边距
     *
     * @param view          操作的视图
     * @param leftMargin    左
     * @param topMargin     顶端
     * @param rightMargin   右边
     * @param bottomMargin  底部
     */
    public static void setLayoutMargins(View view, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {

        // Existing margin params are edited in place; otherwise they are replaced with what
        // createMarginParams returns.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            view.setLayoutParams(params);
        } else {
            view.setLayoutParams(LayoutUtils.createMarginParams(leftMargin, topMargin, rightMargin, bottomMargin));
        }
    }

    /**
     * 设置文字大小（不对设计尺寸进行换算）
     *
     * @param view        操作的视图
     * @param textSize    文字大小
     */
    public static void setTextSizeRaw(TextView view, int textSize) {
        // COMPLEX_UNIT_PX keeps the platform from scaling the value again by density.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
