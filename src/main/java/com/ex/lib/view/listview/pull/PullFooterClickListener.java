/*
 * Tapping the footer asks the controller to load the next page, and loadMore ignores taps while a
 * load runs.
 */
package com.ex.lib.view.listview.pull;

import android.view.View;

class PullFooterClickListener implements View.OnClickListener {

    final PullController controller;

    PullFooterClickListener(PullController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.loadMore();
    }
}
