/*
 * Two-button update prompt: the left button defers with a "later" label and the right button
 * offers the update.
 */
package com.syvotor.mj.dialog;

import android.content.Context;

import com.syvotor.mj.R;
import com.syvotor.mj.d.dialog.TwoButtonDialog;

/*
* 新版本提示的弹框
* */
public class NewVersionDialog extends TwoButtonDialog {

    public NewVersionDialog(Context context) {
        super(context);
    }

    @Override
    protected CharSequence initDialog() {
        // The message text is read from resources each time the dialog asks for it.
        return getContext().getString(R.string.dialog_new_version_content);
    }

    @Override
    protected CharSequence getLeftText() {
        return getContext().getString(R.string.dialog_new_version_later);
    }

    @Override
    protected CharSequence getRightText() {
        return getContext().getString(R.string.dialog_new_version_update);
    }
}
