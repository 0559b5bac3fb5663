/*
 * Titled dialog whose content layout dialog_price_tip holds an ok button that only closes it.
 */
package com.syvotor.mj.dialog;

import android.content.Context;

import com.syvotor.mj.R;
import com.syvotor.mj.d.dialog.TitleContentDialog;

/*
* 美币不足的提示弹框
* */
public class PriceTipDialog extends TitleContentDialog {

    public PriceTipDialog(Context context) {
        super(context);
    }

    @Override
    public void prepareViews() {
        // Runs the base preparation first, then makes the ok button dismiss the dialog.
        super.prepareViews();
        setDismissOnClickById(R.id.dialog_price_tip_tv_ok);
    }

    @Override
    protected CharSequence initDialog() {
        return getContext().getString(R.string.dialog_price_tip_title);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_price_tip;
    }
}
