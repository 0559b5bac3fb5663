/*
 * Closes the owning BaseDialogActivity by calling finish on it whenever the clicked view is
 * tapped.
 */
package com.syvotor.mj.activity.base;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	final BaseDialogActivity activity;

	DialogCancelListener(BaseDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
