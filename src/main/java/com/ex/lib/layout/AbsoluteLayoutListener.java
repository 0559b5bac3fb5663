/*
 * One-shot pre-draw hook that scales an AbsoluteLayout child's size and padding with
 * AutoLayout.scaleOffset and sets its x and y. The sentinels CENTER_HORIZONTAL and CENTER_VERTICAL
 * centre the view on the full screen size rather than on the parent. After writing the params it
 * unregisters itself and returns false, cancelling the current draw so the new layout is drawn on
 * the next pass.
 */
package com.ex.lib.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsoluteLayout;

import com.ex.lib.screen.ScreenSize;

class AbsoluteLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    private final View view;

    private final int x, y;

    AbsoluteLayoutListener(View v, int x, int y) {
        this.view = v;
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean onPreDraw() {
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
        Context cxt = view.getContext();
        // FILL_PARENT is -1, which scaleOffset returns unchanged, so only WRAP_CONTENT has to be
        // kept out explicitly.
        if (params.width != AutoLayout.WRAP_CONTENT) {
            params.width = AutoLayout.scaleOffset(cxt, params.width);
        }
        if (params.height != AutoLayout.WRAP_CONTENT) {
            params.height = AutoLayout.scaleOffset(cxt, params.height);
        }

        // The centring uses the width that has already been scaled. For example, a 1080-pixel
        // screen and a width of 400 give x = (1080 - 400) / 2 = 340. With WRAP_CONTENT, the view's
        // current measured width is used instead.
        if (x == AutoLayout.CENTER_HORIZONTAL) {
            // 水平居中的特殊支持
            switch (params.width) {
                case AutoLayout.WRAP_CONTENT:
                    // 回绕
                    params.x = ((new ScreenSize(cxt)).width - view.getWidth()) / 2;
                    break;
                case AutoLayout.FILL_PARENT:
                    // 填满
                    params.x = 0;
                    break;
                default:
                    params.x = ((new ScreenSize(cxt)).width - params.width) / 2;
                    break;
            }
        } else {
            params.x = x;
        }

        // Same rule as the horizontal case, on screen height and view height.
        if (y == AutoLayout.CENTER_VERTICAL) {
            // 垂直居中的特性支持
            switch (params.height) {
                case AutoLayout.WRAP_CONTENT:
                    params.y = ((new ScreenSize(cxt)).height - view.getHeight()) / 2;
                    break;
                case AutoLayout.FILL_PARENT:
                    params.y = 0;
                    break;
                default:
                    params.y = ((new ScreenSize(cxt)).height - params.height) / 2;
                    break;
            }
        } else {
            params.y = y;
        }

        // Padding is scaled on every run; because the listener removes itself, that is once for
        // each registration.
        int pL = AutoLayout.scaleOffset(cxt, view.getPaddingLeft());
        int pT = AutoLayout.scaleOffset(cxt, view.getPaddingTop());
        int pR = AutoLayout.scaleOffset(cxt, view.getPaddingRight());
        int pB = AutoLayout.scaleOffset(cxt, view.getPaddingBottom());

        view.setPadding(pL, pT, pR, pB);

        view.setLayoutParams(params);
        // Registering the same view again would scale its size and padding a second time.
        view.getViewTreeObserver().removeOnPreDrawListener(this);

        return false;
    }
}
