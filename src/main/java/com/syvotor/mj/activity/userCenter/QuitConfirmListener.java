package com.syvotor.mj.activity.userCenter;

import com.syvotor.mj.App;
import com.syvotor.mj.dialog.LogoutConfirmDialog;
import com.syvotor.mj.d.dialog.BaseDialog;

class QuitConfirmListener implements BaseDialog.ShareListener {
    final SetupActivity activity;

    QuitConfirmListener(SetupActivity setupActivity, LogoutConfirmDialog dialog) {

        activity = setupActivity;
        this.dialog = dialog;
    }

    private final LogoutConfirmDialog dialog;

    @Override
    public void onShare(BaseDialog.ShareType type) {
        // Only confirm logs out, and other actions leave the dialog open. Clearing the user and
        // hiding the footer matches the logged-out state in prepareData.
        if (type == BaseDialog.ShareType.EConfirm) {
            App.setCurrentUser(null);
            activity.hideFooter();
            dialog.dismiss();
        }
    }
}
