/*
 * A click listener that dismisses its owning BaseDialog; BaseDialog.setDismissOnClickById creates
 * it when no dismiss listener exists yet.
 */
package com.ex.lib.ex.dialog;

import android.view.View;

class DismissClickAlt implements View.OnClickListener {
    final BaseDialog owner;

    DismissClickAlt(BaseDialog nr) {
        owner = nr;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
