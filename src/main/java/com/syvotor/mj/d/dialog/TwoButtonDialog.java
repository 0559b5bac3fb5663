/*
 * Confirmation dialog with a message and two buttons. Subclasses supply the message and both
 * button labels, and the left button goes through setDismissOnClick. A click on the right button
 * reports ShareType.EConfirm to the listener set on BaseDialog.
 */
package com.syvotor.mj.d.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syvotor.mj.R;
import com.syvotor.mj.emotion.lib.EmotionTextView;

/*
* 选择确认的弹框
* */
public abstract class TwoButtonDialog extends BaseDialog {

    protected EmotionTextView contentView2;

    protected TextView leftButton;
    protected TextView rightButton;

    public TwoButtonDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_base_style1;
    }

    @Override
    public void startLoad() {

    }

    @Override
    public void prepareViews() {
        // Views must be looked up here before prepareData or setContent use them.
        contentView2 = (EmotionTextView) findViewByResId(R.id.dialog_base_style1_tv_content);

        leftButton = (TextView) findViewByResId(R.id.dialog_base_style1_tv_left);
        rightButton = (TextView) findViewByResId(R.id.dialog_base_style1_tv_right);
    }

    @Override
    public void prepareData() {
        contentView2.setEmotionText(initDialog());

        leftButton.setText(getLeftText());
        rightButton.setText(getRightText());

        setDismissOnClick(leftButton);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the right button reaches the listener; clicks on other views, or any click while no
        // listener is set, do nothing here.
        if (v.equals(rightButton) && listener != null){
            listener.onShare(ShareType.EConfirm);
        }
    }

    protected abstract CharSequence initDialog();

    protected abstract CharSequence getLeftText();
    protected abstract CharSequence getRightText();
    /**
     * Callable only after prepareViews has run; before that contentView2 is null.
     */
    public void setContent(String subContent){
        // Replaces the message that prepareData set from initDialog.
        contentView2.setEmotionText(subContent);
    }

}
