/*
 * Lets the footer ask whether a failed load may be retried, deferring to the controller's current
 * listener and answering false when none is set.
 */
package com.ex.lib.view.listview.pull;

class LoadMoreChecker implements com.ex.lib.view.listview.pull.listener.LoadMoreCondition {

    final PullController controller;

    LoadMoreChecker(PullController controller) {
        this.controller = controller;
    }

    @Override
    public boolean canLoadMore() {
        return controller.loadListener != null && controller.loadListener.retryLoadMore();
    }
}
