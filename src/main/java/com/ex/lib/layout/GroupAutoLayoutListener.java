/*
 * One-shot pre-draw hook that runs AutoLayout.scaleChildren on its group, unregisters itself, and
 * returns false so the scaled layout is drawn on the next pass.
 */
package com.ex.lib.layout;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 布局集合的自动适配的DrawListener
 */
class GroupAutoLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    /**
     * 操作的视图
     */
    private final ViewGroup group;

    /**
     * 构造方法
     *
     * @param vg        父级视图
     */
    GroupAutoLayoutListener(ViewGroup vg) {
        this.group = vg;
    }

    @Override
    public boolean onPreDraw() {
        AutoLayout.scaleChildren(this.group);
        this.group.getViewTreeObserver().removeOnPreDrawListener(this);

        return false;
    }
}
