/*
 * Supplies the texts for a two-button dialog from string resources: the message through
 * initDialog, the cancel label for the left button and the share-confirm label for the right
 * button.
 */
package com.syvotor.mj.dialog;

import android.content.Context;

import com.syvotor.mj.R;
import com.syvotor.mj.d.dialog.TwoButtonDialog;

/*
* 申请试用前先分享的弹框
* */
public class ShareTrialDialog extends TwoButtonDialog {

    public ShareTrialDialog(Context context) {
        super(context);
    }

    @Override
    protected CharSequence initDialog() {
        return getContext().getString(R.string.dialog_share_trial_content);
    }

    @Override
    protected CharSequence getLeftText() {
        return getContext().getString(R.string.dialog_cancel);
    }

    @Override
    protected CharSequence getRightText() {
        return getContext().getString(R.string.dialog_share_trial_confirm);
    }
}
