/*
 * Base for plain, non-pull lists with an optional back-to-top button, a page title from
 * getPageIndex and a login check. Item clicks are left to concrete subclasses, which must
 * implement onItemClick.
 */
package com.syvotor.mj.home.list;

import android.view.View;
import android.widget.AdapterView;

import com.ex.lib.ex.fragment.BaseListFragment;
import com.syvotor.mj.App;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.user.LoginActivity;

public abstract class TopButtonListFragment<T> extends BaseListFragment<T> implements AdapterView.OnItemClickListener{

    private View topButton;

    @Override
    public int getLayoutId() {
        return R.layout.moduel_layout_listview;
    }

    @Override
    public void stopLoad() {
        // Titles the bar with getPageIndex, a string id that is 0 (no title) unless a subclass overrides it.
        getPageHelper().setTitle(getPageIndex());
    }

    @Override
    public void prepareViews() {
        super.prepareViews();

        topButton  = findView(R.id.listview_iv_to_top);
    }

    @Override
    public void prepareData() {
        super.prepareData();

        if (topButton != null)
            topButton.setOnClickListener(new ScrollToTopListener(this));
    }

    /**
     * Unlike PullListFragment, no list callback here shows or hides the button, so subclasses call
     * these helpers themselves.
     */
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

    protected boolean checkLoggedIn() {
        // Opens the login screen and returns false when nobody is logged in, so callers can stop
        // before acting.
        if(!App.isLoggedIn()){
            startActivity2(LoginActivity.class);
            return false;
        }else
            return true;
    }

}
