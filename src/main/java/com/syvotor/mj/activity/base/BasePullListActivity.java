/*
 * Base for pull-to-refresh list screens on PullListActivityEx. It supplies the pull-list layout,
 * and stopLoad sets the back icon and title. It adds an optional scroll-to-top button, a footer
 * inflated from the no-more layout, a login check and cache clearing on low memory. The button is
 * shown when data is displayed and the list is not empty, and hidden each time the empty state is
 * updated.
 */
package com.syvotor.mj.activity.base;

import android.app.Activity;
import android.view.View;

import com.ex.lib.asyncImage.AsyncImageView;
import com.ex.lib.ex.activity.PullListActivityEx;
import com.syvotor.mj.App;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.user.LoginActivity;

public abstract class BasePullListActivity<T> extends PullListActivityEx<T> {

    private View scrollToTopView;

    @Override
    public int getLayoutId() {
        return R.layout.moduel_layout_pull_listview;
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
            scrollToTopView.setOnClickListener(new PullListBackToTopListener(this));
        }
    }

    protected int getTitleResId() {
        return 0;
    }

    protected void clickScrollToTop() {
        if (scrollToTopView != null) {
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

    @Override
    protected void showDataList() {
        super.showDataList();
        // With an empty list the button is left in whatever state it already had.
        if (!getItems().isEmpty()) {
            showScrollToTop();
        }
    }

    @Override
    protected void updateEmptyState() {
        super.updateEmptyState();
        // Runs after the parent updates its empty state and always hides the button.
        hideScrollToTop();
    }

    @Override
    protected View getFooterView() {
        // A new footer is inflated on each call; with a null root it gets no layout params from a
        // parent.
        return getLayoutInflater().inflate(R.layout.list_footer_no_more, null);
    }

	/**
	 * Public here, unlike the other bases; starts LoginActivity and returns false when nobody is
	 * logged in, otherwise returns true.
	 */
	public boolean checkLogin() {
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
