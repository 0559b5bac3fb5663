/*
 * Cancels all of a fragment's HTTP tasks through clearItems when its loading dialog is cancelled.
 */
package com.ex.lib.ex.fragment;

import android.content.DialogInterface;

class TaskCancelListener implements DialogInterface.OnCancelListener {
    final BaseFragment fragment;

    TaskCancelListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.clearItems();
    }
}
