/*
 * A click listener that dismisses its owning BaseDialog; BaseDialog.setDismissOnClick creates it
 * when no dismiss listener exists yet.
 */
package com.ex.lib.ex.dialog;

import android.view.View;

class DismissClick implements View.OnClickListener {
    final BaseDialog owner;

    DismissClick(BaseDialog d) {
        owner = d;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
