/*
 * Listener set on the incomplete-profile dialog. Whatever share type the dialog reports, it closes
 * the user info screen.
 */
package com.syvotor.mj.activity.user;

import com.syvotor.mj.d.dialog.BaseDialog.ShareListener;
import com.syvotor.mj.d.dialog.BaseDialog.ShareType;

class DialogDismissCallback implements ShareListener {
    final SetUserInfoActivity activity;

    DialogDismissCallback(SetUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(ShareType flag) {
        activity.finish();
    }
}
