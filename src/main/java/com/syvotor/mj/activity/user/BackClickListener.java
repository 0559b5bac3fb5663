/*
 * Handles the title-bar back icon on the user info screen. When the screen was opened after
 * registration, it shows the incomplete-profile dialog through initLayout; otherwise it closes the
 * screen.
 */
package com.syvotor.mj.activity.user;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SetUserInfoActivity activity;

    BackClickListener(SetUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.fromRegister) {
            activity.initLayout();
        } else {
            activity.finish();
        }
    }
}
