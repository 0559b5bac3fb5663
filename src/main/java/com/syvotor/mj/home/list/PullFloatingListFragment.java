/*
 * Pull-to-refresh expandable list with an optional back-to-top button. The button is looked up in
 * prepareViews and wired in prepareData. It is hidden when initial loading starts and shown once
 * items are displayed.
 */
package com.syvotor.mj.home.list;

import android.view.View;

import com.ex.lib.ex.fragment.BasePullFragment;
import com.syvotor.mj.R;

public abstract class PullFloatingListFragment<T> extends BasePullFragment<T> {

    private View topButton;

    @Override
    public int getLayoutId() {
        return R.layout.moduel_layout_pull_floating_listview;
    }

    @Override
    protected int getExpandableListId() {
        return R.id.pull_floating_listview;
    }

    @Override
    public void prepareViews() {
        super.prepareViews();

        // The button may be absent from a subclass layout, so every use checks for null.
        topButton = findView(R.id.listview_iv_to_top);
    }

    @Override
    public void prepareData() {
        super.prepareData();

        if (topButton != null)
            topButton.setOnClickListener(new PullFloatingScrollToTopListener(this));
    }

    protected void showTopButton(){
        if (topButton != null)
            showView(topButton);
    }

    protected void hideTopButton(){
        if(topButton != null)
            goneView(topButton);
    }

    @Override
    protected void showItems() {
        super.showItems();

        // An empty result keeps the button hidden.
        if(!getItems().isEmpty())
            showTopButton();
    }

    @Override
    protected void loadInitialData() {
        super.loadInitialData();
        hideTopButton();
    }

    protected void clickTopButton(){
        // Simulates a tap, so the scroll-to-top listener runs only if the button exists.
        if(topButton != null)
            topButton.performClick();
    }

}
