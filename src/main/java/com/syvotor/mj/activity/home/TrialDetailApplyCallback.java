/*
 * The share outcome for the apply flow. Success marks the detail activity as shared and opens the
 * apply form; failure does nothing, so the button shows the share dialog again.
 */
package com.syvotor.mj.activity.home;

import com.share.helper.ShareCallback;

class TrialDetailApplyCallback implements ShareCallback {
	final TrialDetailApplyListener listener;

	TrialDetailApplyCallback(TrialDetailApplyListener trialDetailApplyListener) {
		listener = trialDetailApplyListener;
	}

	@Override
	public void onShareSuccess() {
		listener.activity.shared = true;
		listener.activity.initLayout();
	}

	@Override
	public void onShareFailed() {
	}

}
