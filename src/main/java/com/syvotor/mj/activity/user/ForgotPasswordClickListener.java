/*
 * Click handler on the login screen. It opens the first password-recovery step and then finishes
 * the login activity.
 */
package com.syvotor.mj.activity.user;

import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ForgotPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity2(FindPwStep1Activity.class);
        activity.finish();
    }
}
