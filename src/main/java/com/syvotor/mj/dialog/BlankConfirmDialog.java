/*
 * Two-button confirm dialog with an empty message, and cancel and confirm labels taken from string
 * resources.
 */
package com.syvotor.mj.dialog;

import android.content.Context;

import com.syvotor.mj.R;
import com.syvotor.mj.d.dialog.TwoButtonDialog;

/*
* 内容由调用者设置的确认弹框
* */
public class BlankConfirmDialog extends TwoButtonDialog {

    public BlankConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected CharSequence initDialog() {
        // Blank until the caller sets the content.
        return "";
    }

    @Override
    protected CharSequence getLeftText() {
        // The left button reads the shared cancel string and the right button the shared confirm
        // string.
        return getContext().getString(R.string.dialog_cancel);
    }

    @Override
    protected CharSequence getRightText() {
        return getContext().getString(R.string.dialog_confirm);
    }
}
