/*
 * Builds its SwipeBackLayout in onCreate and wraps the content in it after creation;
 * getSwipeBackLayout exposes it, for example to turn the gesture off.
 */
package com.ex.lib.view.swipeBack;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * An activity the user can close by dragging it to the right from its left edge, while the
 * gesture is enabled.
 */
public class SwipeBackActivity extends FragmentActivity {

    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass's onCreate, so the content set there is what gets moved.
        swipeBackLayout.attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
