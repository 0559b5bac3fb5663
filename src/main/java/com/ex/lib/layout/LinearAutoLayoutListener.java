/*
 * Deferred step for AutoLayout.autoLayoutLinear: before the next draw it scales the view's
 * LinearLayout params and padding and reapplies them. It then removes itself so it fires only
 * once, and cancels that draw by returning false.
 */
package com.ex.lib.layout;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * 线性布局自动适配的DrawListener
 */
class LinearAutoLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    /**
     * 操作的视图
     */
    private final View view;

    /**
     * 构造方法
     *
     * @param v             操作的视图
     */
    LinearAutoLayoutListener(View v) {
        this.view = v;
    }

    @Override
    public boolean onPreDraw() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        AutoLayout.scaleLayoutParams(view, params);
        view.setLayoutParams(params);
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        
        return false;
    }
}
