/*
 * Two-button dialog shown when leaving with an unfinished profile; the left label is "stay" and
 * the right is "leave".
 */
package com.syvotor.mj.dialog;

import android.content.Context;

import com.syvotor.mj.R;
import com.syvotor.mj.d.dialog.TwoButtonDialog;

/*
* 资料未填完时离开的确认弹框
* */
public class IncompleteProfileDialog extends TwoButtonDialog {

    public IncompleteProfileDialog(Context context) {
        super(context);
    }

    @Override
    protected CharSequence initDialog() {
        return getContext().getString(R.string.dialog_incomplete_profile_content);
    }

    @Override
    protected CharSequence getLeftText() {
        // Unlike the other confirm dialogs, the left button uses its own stay label instead of the
        // shared cancel string.
        return getContext().getString(R.string.dialog_incomplete_profile_stay);
    }

    @Override
    protected CharSequence getRightText() {
        return getContext().getString(R.string.dialog_incomplete_profile_leave);
    }
}
