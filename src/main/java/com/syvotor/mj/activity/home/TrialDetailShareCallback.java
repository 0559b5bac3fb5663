/*
 * The share outcome for the title-bar share. Success only sets the activity's shared flag, so the
 * next apply tap skips the share dialog; failure is ignored.
 */
package com.syvotor.mj.activity.home;

import com.share.helper.ShareCallback;

class TrialDetailShareCallback implements ShareCallback {
	final TrialDetailShareListener listener;

	TrialDetailShareCallback(TrialDetailShareListener trialDetailShareListener) {
		listener = trialDetailShareListener;
	}

	@Override
	public void onShareSuccess() {
		listener.activity.shared = true;

	}

	@Override
	public void onShareFailed() {
	}
}
