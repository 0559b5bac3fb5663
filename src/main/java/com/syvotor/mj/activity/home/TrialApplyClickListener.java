/*
 * A click listener that forwards every click to the owning TrialApplyActivity's initLayout.
 */
package com.syvotor.mj.activity.home;

import android.view.View;

class TrialApplyClickListener implements View.OnClickListener {
	final TrialApplyActivity activity;

	TrialApplyClickListener(TrialApplyActivity trialApplyActivity) {
		activity = trialApplyActivity;
	}

	@Override
	public void onClick(View v) {
		activity.initLayout();
	}
}
