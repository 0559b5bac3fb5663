/*
 * Keeps exactly one of the two recharge amount layouts selected: a click on the 100 layout selects
 * it, and a click on any other view selects the 50 layout.
 */
package com.syvotor.mj.activity.userCenter;

import android.view.View;

class RechargeCheckListener implements View.OnClickListener {
    final RechargePhoneActivity activity;

    RechargeCheckListener(RechargePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both layouts are updated on each click, so the other one is always deselected.
        if (v.equals(activity.layout100)) {
            activity.layout100.setSelected(true);
            activity.layout50.setSelected(false);
        } else {
            activity.layout50.setSelected(true);
            activity.layout100.setSelected(false);
        }
    }
}
