/*
 * Handles the user's choice in the share dialog. Every choice is first reported to the server with
 * the title and subtitle. Mail is then handed to the pending listener, any other target goes to
 * ShareHelper, and the dialog is dismissed in every case.
 */
package com.syvotor.mj.binding;

import com.syvotor.mj.dialog.ShareDialog;
import com.syvotor.mj.d.dialog.BaseDialog.ShareListener;
import com.syvotor.mj.d.dialog.BaseDialog.ShareType;
import com.share.helper.PendingListener;
import com.share.helper.ShareHelper;
import com.umeng.socialize.bean.g;

class ShareDialogCallback implements ShareListener {
	ShareDialogCallback(String value, String subtitle, PendingListener listener, ShareDialog dialog) {
		this.title = value;
		this.subtitle = subtitle;
		this.content = listener;
		this.dialog = dialog;
	}

	private final ShareDialog dialog;
	private final String title;
	private final String subtitle;
	private final PendingListener content;

	@Override
	public void onShare(ShareType type) {
		Navigator.sendRequest(type.toString(), title, subtitle);
		// Mail with no listener gets only the report and the dismissal.
		if (type == ShareType.mail && this.content != null) {
			this.content.onMailShare();
		}
		if (type != ShareType.mail) {
			// The SDK constant is found by the ShareType's name, so the two must use matching
			// names.
			ShareHelper.shareWithoutListener(dialog.getContext(), g.valueOf(type.name()));
		}
		dialog.dismiss();
	}
}
