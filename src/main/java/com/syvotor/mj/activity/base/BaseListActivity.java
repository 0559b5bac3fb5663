/*
 * Base for plain list screens on ListActivityEx. It supplies the default list layout, and stopLoad
 * sets the back icon and the title from getTitleResId. It also adds an optional scroll-to-top
 * button, a login check and image-cache clearing on low memory. The scroll-to-top view is found in
 * prepareViews and may be absent from a layout, so each method that touches it checks for null
 * first.
 */
package com.syvotor.mj.activity.base;

import android.app.Activity;
import android.view.View;

import com.ex.lib.asyncImage.AsyncImageView;
import com.ex.lib.ex.activity.ListActivityEx;
import com.syvotor.mj.App;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.user.LoginActivity;

public abstract class BaseListActivity<T> extends ListActivityEx<T> {

    private View scrollToTopView;

    @Override
    public int getLayoutId() {
        return R.layout.moduel_layout_listview;
    }

    @Override
    public void stopLoad() {
        getStatusView().setBackIcon(R.drawable.titlebar_icon_back, (Activity) this);
        getStatusView().setTitle(getTitleResId());
    }

    @Override
    public void prepareViews() {
        super.prepareViews();
        scrollToTopView = findViewById(R.id.listview_iv_to_top);
    }

    @Override
    public void prepareData() {
        super.prepareData();
        if (scrollToTopView != null) {
            // The button is wired after super.prepareData; its behaviour lives in
            // ListBackToTopListener.
            scrollToTopView.setOnClickListener(new ListBackToTopListener(this));
        }
    }

    protected int getTitleResId() {
        // The value goes straight to setTitle in stopLoad; subclasses return a string resource id
        // to title the screen.
        return 0;
    }

    protected void clickScrollToTop() {
        if (scrollToTopView != null) {
            // Triggers the same listener a user tap would, so the scroll behaviour is defined in
            // one place.
            scrollToTopView.performClick();
        }
    }

    protected void showScrollToTop() {
        if (scrollToTopView != null) {
            showView(scrollToTopView);
        }
    }

    protected void hideScrollToTop() {
        if (scrollToTopView != null) {
            goneView(scrollToTopView);
        }
    }

    /**
     * Starts LoginActivity and returns false when nobody is logged in, otherwise returns true.
     */
    protected boolean checkLogin() {
        if (!App.isLoggedIn()) {
            startActivity2(LoginActivity.class);
            return false;
        }
        return true;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        AsyncImageView.clearMemoryCache();
        System.gc();
    }

}
