/*
 * The title-bar share button on the trial detail screen. It shares the current productId, read at
 * click time, and reports the outcome to a TrialDetailShareCallback.
 */
package com.syvotor.mj.activity.home;

import android.view.View;

import com.syvotor.mj.binding.Navigator;

class TrialDetailShareListener implements View.OnClickListener {
	final TrialDetailActivity activity;

	TrialDetailShareListener(TrialDetailActivity trialDetailActivity) {
		activity = trialDetailActivity;
	}

	@Override
	public void onClick(View v) {
		Navigator.shareWithTitle(activity, activity.productId,
				new TrialDetailShareCallback(this));
	}
}
