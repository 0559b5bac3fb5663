/*
 * A click listener that finishes the Activity it was built with on each click;
 * ActionBar.setBackIcon attaches it to the back icon.
 */
package com.ex.lib.ex;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ActionBar actionBar;
    private final Activity activity;

    BackClickListener(ActionBar actionBar, Activity activity) {
        this.actionBar = actionBar;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
