/*
 * Closes the owning BaseDialogActivity by calling finish when the bound view is clicked.
 */
package com.syvotor.mj.activity.base;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
	final BaseDialogActivity activity;

	DialogCloseListener(BaseDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	};
}
