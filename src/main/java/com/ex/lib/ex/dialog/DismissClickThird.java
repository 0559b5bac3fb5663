/*
 * A click listener that dismisses its owning BaseDialog; BaseDialog.setCloseOnClickById creates it
 * when no close listener exists yet.
 */
package com.ex.lib.ex.dialog;

import android.view.View;

class DismissClickThird implements View.OnClickListener {
    final BaseDialog owner;

    DismissClickThird(BaseDialog main) {
        owner = main;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
