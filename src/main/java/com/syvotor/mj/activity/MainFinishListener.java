/*
 * Dialog callback that closes the main activity whichever share type is picked; the type argument
 * is ignored.
 */
package com.syvotor.mj.activity;

import com.syvotor.mj.d.dialog.BaseDialog;

class MainFinishListener implements BaseDialog.ShareListener {

	final MainActivity activity;

	MainFinishListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShare(BaseDialog.ShareType shareType) {
		activity.finish();
	}
}
