/*
 * Pre-draw hook that writes a RelativeLayout child's width, height and, optionally, margins
 * exactly as given, with no scaling here; ScaleUtil.applyLayoutSize converts them beforehand. It
 * unregisters itself after one run and returns false, so the frame is redrawn with the new params.
 */
package com.ex.lib.layout;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * 相对布局DrawListener
 */
class RelativeSizeListener implements ViewTreeObserver.OnPreDrawListener {

    /**
     * 操作的视图
     */
    private final View view;

    /**
     * 目标宽度
     */
    private final int width;

    /**
     * 目标高度
     */
    private final int height;

    /**
     * 目标边距
     */
    private final int[] margins;

    /**
     * 构造方法
     *
     * @param v             操作的视图
     * @param w             目标宽度
     * @param h             目标高度
     * @param m             目标边距
     */
    RelativeSizeListener(View v, int w, int h, int[] m) {
        this.view = v;
        this.width = w;
        this.height = h;
        this.margins = m;
    }

    @Override
    public boolean onPreDraw() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = this.width;
        params.height = this.height;

        // 外边距控制
        if (this.margins != null && this.margins.length == 4) {
            params.setMargins(margins[0], margins[1], margins[2], margins[3]);
        }

        view.setLayoutParams(params);
        view.getViewTreeObserver().removeOnPreDrawListener(this);

        return false;
    }
}
