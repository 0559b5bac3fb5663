/*
 * Dialog with a title above a slot for a subclass layout. prepareViews inflates getContentLayoutId
 * into the content area, and prepareData fills the title from initDialog, so the views must be
 * found before the title is set.
 */
package com.syvotor.mj.d.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ex.lib.view.LayoutUtils;
import com.syvotor.mj.R;

/*
* 带标题和内容布局的弹框
* */
public abstract class TitleContentDialog extends BaseDialog {
    private TextView titleView;
    private RelativeLayout contentLayout;

    public TitleContentDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_base_style2;
    }

    @Override
    public void startLoad() {

    }

    @Override
    public void prepareViews() {
        titleView = (TextView) findViewByResId(R.id.dialog_base_style2_tv_title);
        contentLayout = (RelativeLayout) findViewByResId(R.id.dialog_base_style2_layout_content);
        // With a null root the inflated view carries no layout params from its XML, so an explicit
        // MATCH_PARENT width and WRAP_CONTENT height are supplied when adding it.
        View contentView = LayoutInflater.from(getContext()).inflate(getContentLayoutId(),null);
        if(contentView != null){
            ViewGroup.LayoutParams lp =
                    LayoutUtils.createParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentLayout.addView(contentView,lp);
        }
    }

    @Override
    public void prepareData() {
        titleView.setText(initDialog());
    }

    protected abstract CharSequence initDialog();

    protected abstract int getContentLayoutId();
}
