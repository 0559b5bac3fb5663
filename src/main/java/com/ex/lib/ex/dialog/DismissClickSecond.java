/*
 * A click listener that dismisses its owning BaseDialog; BaseDialog.setCloseOnClick creates it
 * when no close listener exists yet.
 */
package com.ex.lib.ex.dialog;

import android.view.View;

class DismissClickSecond implements View.OnClickListener {
    final BaseDialog owner;

    DismissClickSecond(BaseDialog bd) {
        owner = bd;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
