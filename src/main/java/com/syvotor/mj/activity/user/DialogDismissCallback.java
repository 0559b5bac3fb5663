package com.syvotor.mj.activity.user;

import com.syvotor.mj.dialog.base.BaseDialog.ShareListener;
import com.syvotor.mj.dialog.base.BaseDialog.ShareType;

class DialogDismissCallback implements ShareListener {
    final SetUserInfoActivity activity;

    DialogDismissCallback(SetUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(ShareType flag) {
        // Any dialog action, whatever its type, closes the profile screen.
        activity.finish();
    }
}
