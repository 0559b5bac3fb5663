/*
 * After the first layout pass, this caches the scroll view's head, content and foot views. It
 * records the header height as the scroll limit and stretches the footer over the height the
 * content leaves free.
 */
package com.ex.lib.views;

import android.view.ViewTreeObserver;

class CompoundScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CompoundScrollView scrollView;

    CompoundScrollLayoutListener(CompoundScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onGlobalLayout() {
        scrollView.headView = scrollView.getHeadView();
        scrollView.contentView = scrollView.getContentView();
        scrollView.footView = scrollView.getFootView();

        if (scrollView.headView != null)
            scrollView.maxOffset = scrollView.headView.getHeight();

        int height = 0;
        if (scrollView.contentView != null) {
            height = scrollView.contentView.getHeight();
        }

        // The footer gets the viewport height minus the content height. An 800px view with 500px
        // content gets a 300px footer, and with no content view the footer takes all 800px.
        height = scrollView.getHeight() - height;
        scrollView.footView.getLayoutParams().height = height;

        scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

    }

}
