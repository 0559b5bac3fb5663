/*
 * A dialog base whose resetLoad runs the parent auto-layout and then sets layoutParams to
 * ScreenSize's width with wrapped height. BaseDialog.initDialog then passes these params to
 * setContentView.
 */
package com.ex.lib.ex.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.ex.lib.screen.ScreenSize;

public abstract class SizedDialog extends BaseDialog {

    public SizedDialog(Context context) {
        super(context);
    }

    @Override
    public void resetLoad() {
        super.resetLoad();
        ScreenSize size = new ScreenSize(getContext());
        layoutParams = new ViewGroup.LayoutParams(size.width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


}
