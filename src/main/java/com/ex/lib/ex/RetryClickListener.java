/*
 * Click listener that passes a click to the owning failed view's retry listener, and does nothing
 * when none is set.
 */
package com.ex.lib.ex;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final FailedViewEx owner;

    RetryClickListener(FailedViewEx owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.retryListener != null) {
            owner.retryListener.onBackPressed2();
        }
    }
}
