package com.ex.lib.ex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ex.lib.ResourceIds;
import com.ex.lib.ex.callback.LoadCallback;
import com.ex.lib.ex.callback.ViewVisibility;
import com.ex.lib.layout.AutoLayout;
import com.ex.lib.view.LayoutUtils;
import com.ex.lib.util.MessageUtils;

/**
 * Owns one Dialog built in the constructor. The subclass hooks startLoad, prepareViews,
 * prepareData and resetLoad run inside this constructor, before the subclass's own field
 * initializers.
 */
public abstract class BaseDialog implements View.OnClickListener, LoadCallback, ViewVisibility {
    protected ViewGroup.LayoutParams layoutParams;
    protected String className = getClass().getSimpleName();
    private View.OnClickListener closeListener;
    private View.OnClickListener dismissListener;
    private Dialog dialog;
    private Context context;
    protected View contentView;
    public BaseDialog(Context context) {
        if (context == null) {
            throw new NullPointerException("context can not be null");
        }
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(context, ResourceIds.Margins.dialogStyle);
        // getLayoutId() supplies the layout id to inflate. It runs before subclass fields are
        // initialized, so it must not depend on them.
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        // The order is load start, views, data, then resetLoad. layoutParams must be assigned by
        // resetLoad at the latest, because it is read right after.
        startLoad();//子类得到照顾 开始加载
        prepareViews();//子类得到照顾 准备好你的UI
        prepareData();//子类得到照顾 请更新数据
        resetLoad();//子类得到照顾 加载完毕
        // With null layoutParams the dialog uses its default content layout parameters.
        if (layoutParams != null) {
            dialog.setContentView(contentView, layoutParams);
        } else {
            dialog.setContentView(contentView);
        }
    }

    /**
     * 指定对话框可否取消，默认可以取消的
     *
     * @param cancelable 指定是否可以取消
     */
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /**
     * 指定对话框是否能取消当触摸外部时
     *
     * @param canceledOnTouchOutside 指定是否能取消当触摸外部时
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    /**
     * 设置dialog取消监听器
     *
     * @param l the l
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener l) {
        dialog.setOnCancelListener(l);
    }

    /**
     * 设置消失的监听器
     *
     * @param l the l
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener l) {
        dialog.setOnDismissListener(l);
    }

    /**
     * 对话框是否显示
     *
     * @return the boolean
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * 显示对话框
     */
    public void show() {
        dialog.show();
    }

    /**
     * 消失当前对话框
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Returns null when the id is not in the inflated layout.
     */
    protected View findViewByResId(int resId) {
        return contentView.findViewById(resId);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Sets dismiss on click.
     *
     * @param v the v
     */
    protected void setDismissOnClick(View v) {
        if (v != null) {
            // One listener is created lazily and shared by every view set to dismiss.
            if (dismissListener == null) {
                dismissListener = new DismissClick(this);
            }
            v.setOnClickListener(dismissListener);
        }
    }

    /**
     * Sets dismiss on click by id.
     *
     * @param resId the res id
     */
    protected void setDismissOnClickById(int resId) {
        // Shares the same field as setDismissOnClick, so whichever method runs first decides the
        // listener instance. Both dismiss the dialog.
        if (dismissListener == null) {
            dismissListener = new DismissClickAlt(this);
        }
        View v = findViewByResId(resId);
        if (v != null) {
            v.setOnClickListener(dismissListener);
        }
    }

    /**
     * Returning true makes resetLoad auto-layout the content view. Override to return false to
     * skip that.
     */
    @Override
    public boolean hasMore() {
        return true;
    }

    @Override
    public void resetLoad() {
        if (hasMore()) {
            AutoLayout.autoLayoutView(contentView);
        }
    }

    @Override
    public void stopLoad() {
    }

    @Override
    public void showView(View v) {
        LayoutUtils.show(v);
    }

    @Override
    public void hideView(View v) {
        LayoutUtils.hide(v);
    }

    @Override
    public void goneView(View v) {
        LayoutUtils.gone(v);
    }

    @Override
    public void startActivity2(Class<?> cls) {
        // From a non-Activity context, starting an activity needs FLAG_ACTIVITY_NEW_TASK, which
        // this intent does not set.
        context.startActivity(new Intent(context, cls));
    }

    @Override
    public void startActivityForResult2(Class<?> cls, int requestCode) {

    }

    /**
     * Start intent.
     *
     * @param intent the intent
     */
    protected void startIntent(Intent intent) {
        context.startActivity(intent);
    }

    /**
     * Sets dim amount.
     *
     * @param amount the amount
     */
    protected void setDimAmount(float amount) {
        // dimAmount runs from 0 (no dim) to 1 (fully dark). FLAG_DIM_BEHIND is needed for it to
        // take effect.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = amount;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Sets gravity 2.
     *
     * @param gravity the gravity
     */
    protected void setGravity2(int gravity) {
        dialog.getWindow().setGravity(gravity);
    }

    /**
     * Sets window animations 2.
     *
     * @param animations the animations
     */
    protected void setWindowAnimations2(int animations) {
        dialog.getWindow().setWindowAnimations(animations);
    }

    protected void setSelfClickById(int resId) {
        View v = findViewByResId(resId);
        if (v != null) {
            // Clicks go to this.onClick, which does nothing unless a subclass overrides it.
            v.setOnClickListener(this);
        }
    }

    protected Context getContext() {
        return context;
    }

    protected void showMessage(String msg) {
        MessageUtils.show(msg);
    }

    protected void showMessageRes(int res) {
        MessageUtils.show(res);
    }

    /**
     * Sets close on click.
     *
     * @param v the v
     */
    protected void setCloseOnClick(View v) {
        if (v != null) {
            if (closeListener == null) {
                closeListener = new DismissClickSecond(this);
            }
            v.setOnClickListener(closeListener);
        }
    }

    /**
     * Sets close on click by id.
     *
     * @param resId the res id
     */
    protected void setCloseOnClickById(int resId) {
        // Created even when the view is missing, and shared with setCloseOnClick.
        if (closeListener == null) {
            closeListener = new DismissClickThird(this);
        }
        View v = findViewByResId(resId);
        if (v != null) {
            v.setOnClickListener(closeListener);
        }
    }

    /**
     * 返回dialog的contentView
     *
     * @return the content view
     */
    protected View getContentView() {
        return contentView;
    }
}
