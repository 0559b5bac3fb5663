package com.syvotor.mj.activity;

import com.syvotor.mj.dialog.base.BaseDialog;

class MainFinishListener implements BaseDialog.ShareListener {

	final MainActivity activity;

	MainFinishListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(BaseDialog.ShareType shareType) {
		// Finishes MainActivity whenever the dialog is dismissed, whatever the share type.
		activity.finish();
	}
}
