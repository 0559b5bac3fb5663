/*
 * Loading dialog that spins a ProgressView while it is shown and stops it when dismissed. It sits
 * between the platform and callers for cancel and dismiss events. The overridden setters always
 * register the dialog itself with the superclass and keep the caller's listener in a field, and
 * onCancel and onDismiss forward each event to that field. Both show and dismiss use progressView,
 * which prepareViews looks up from the layout.
 */
package com.ex.lib.ex.instance;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;

import com.ex.lib.ResourceIds;
import com.ex.lib.ex.dialog.SizedDialog;
import com.ex.lib.views.ProgressView;

public class LoadingDialog extends SizedDialog implements OnCancelListener, OnDismissListener {

    /**
     * 加载动画
     */
    private ProgressView progressView;

    /**
     * 对话框取消事件
     */
    private OnCancelListener cancelListener;

    /**
     * 对话框关闭事件
     */
    private OnDismissListener dismissListener2;

    /**
     * 构造方法
     *
     * @param cxt
     *            上下文
     */
    public LoadingDialog(Context cxt) {
        super(cxt);

        // The back key can cancel the dialog, but a touch outside it cannot.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(true);
        this.setDimAmount(0.5f);
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.Strings.loading_dialog;
    }

    @Override
    public void startLoad() {
        

    }

    @Override
    public void prepareViews() {
        this.progressView = (ProgressView) this.findViewByResId(ResourceIds.Ids.progress_view);
    }

    @Override
    public void prepareData() {
        // Until a caller installs its own listener, each stored listener is this dialog itself.
        this.setOnCancelListener(this);
        this.setOnDismissListener(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        // The superclass always gets this dialog, so every cancel passes through onCancel below,
        // which hands it on to the listener kept here.
        super.setOnCancelListener(this);
        this.cancelListener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(this);
        this.dismissListener2 = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The stored listener may be this dialog, from prepareData; forwarding to itself would
        // recurse without end, so that case is skipped.
        if (this.dismissListener2 != this) {
            this.dismissListener2.onDismiss(dialog);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.cancelListener != this) {
            this.cancelListener.onCancel(dialog);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void show() {
        super.show();
        // The spin starts only after super.show() has run.
        this.progressView.startSpin();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dismiss() {
        super.dismiss();
        this.progressView.clearAnimation();
    }
}
