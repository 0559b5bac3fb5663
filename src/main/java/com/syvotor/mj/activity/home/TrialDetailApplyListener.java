/*
 * Handles a choice in ShareTrialDialog on the trial detail screen. It shares the product with a
 * TrialDetailApplyCallback, so a successful share continues to the apply form, then dismisses the
 * dialog. The chosen ShareType is not used.
 */
package com.syvotor.mj.activity.home;

import com.syvotor.mj.binding.Navigator;
import com.syvotor.mj.dialog.ShareTrialDialog;
import com.syvotor.mj.d.dialog.BaseDialog;

class TrialDetailApplyListener implements BaseDialog.ShareListener {
	final TrialDetailActivity activity;
	private final ShareTrialDialog dialog;

	TrialDetailApplyListener(TrialDetailActivity trialDetailActivity,
			ShareTrialDialog dialog) {
		activity = trialDetailActivity;
		this.dialog = dialog;
	}

	@Override
	public void onShare(BaseDialog.ShareType type) {
		Navigator.shareWithTitle(activity, activity.productId,
				new TrialDetailApplyCallback(this));
		dialog.dismiss();
	}
}
