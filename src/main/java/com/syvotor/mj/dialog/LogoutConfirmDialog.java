/*
 * Two-button logout dialog whose message comes from the dialog_logout_content string.
 */
package com.syvotor.mj.dialog;

import android.content.Context;

import com.syvotor.mj.R;
import com.syvotor.mj.d.dialog.TwoButtonDialog;

/*
* 退出登录的确认弹框
* */
public class LogoutConfirmDialog extends TwoButtonDialog {

    public LogoutConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected CharSequence initDialog() {
        return getContext().getString(R.string.dialog_logout_content);
    }

    @Override
    protected CharSequence getLeftText() {
        // It uses the same labels as BlankConfirmDialog, so changing those shared strings changes
        // both dialogs.
        return getContext().getString(R.string.dialog_cancel);
    }

    @Override
    protected CharSequence getRightText() {
        return getContext().getString(R.string.dialog_confirm);
    }
}
