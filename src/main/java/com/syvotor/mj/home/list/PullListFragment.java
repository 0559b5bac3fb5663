/*
 * App base for plain pull-to-refresh lists. It adds an optional back-to-top button, which is shown
 * when a non-empty list is shown and hidden whenever updateState runs. It also adds a page title
 * from getPageIndex and a login check.
 */
package com.syvotor.mj.home.list;

import android.view.View;

import com.syvotor.mj.App;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.user.LoginActivity;

public abstract class PullListFragment<T> extends com.ex.lib.ex.fragment.PullListFragment<T> {

    private View topButton;

    @Override
    public int getLayoutId() {
        return R.layout.moduel_layout_pull_listview;
    }

    @Override
    public void stopLoad() {
        // Titles the bar with getPageIndex, a string id that is 0 (no title) unless a subclass overrides it.
        getPageHelper().setTitle(getPageIndex());
    }

    @Override
    public void prepareViews() {
        super.prepareViews();

        // May be null when the layout has no such view; the helpers below check for that.
        topButton  = findView(R.id.listview_iv_to_top);
    }

    @Override
    public void prepareData() {
        super.prepareData();

        if (topButton != null)
            topButton.setOnClickListener(new PullListScrollToTopListener(this));
    }

    protected void showTopButton() {
        if (topButton != null)
            showView(topButton);
    }

    protected void hideTopButton() {
        if(topButton != null)
            goneView(topButton);
    }

    protected int getPageIndex() {
        return 0;
    }

    protected void clickTopButton() {
        if(topButton != null)
            topButton.performClick();
    }

    @Override
    protected void showList() {
        super.showList();

        if(!getItems2().isEmpty())
            showTopButton();
    }

    @Override
    protected void updateState() {
        // Runs after the base class update, so the button ends hidden whatever that update did.
        super.updateState();
        hideTopButton();
    }

    protected boolean checkLoggedIn() {
        // When nobody is logged in, the login screen opens and false tells the caller to stop.
        if(!App.isLoggedIn()){
            startActivity2(LoginActivity.class);
            return false;
        }else
            return true;
    }

}
