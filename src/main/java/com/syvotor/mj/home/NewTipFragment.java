/*
 * Page showing one icon and an optional tip text; tapping the tip opens MainActivity and finishes
 * the hosting activity.
 */
package com.syvotor.mj.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvotor.mj.R;
import com.syvotor.mj.activity.MainActivity;
import com.syvotor.mj.home.list.HttpFragment;

public class NewTipFragment extends HttpFragment {
    private ImageView icon;
    private TextView tipText;

    /**
     * Set through setIconRes before prepareData; it stays 0 otherwise.
     */
    private int iconRes;
    /**
     * False until initLayout is called, and it is read only in prepareData, so initLayout must
     * come first for the tip to appear.
     */
    private boolean showTip;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_tip;
    }

    @Override
    public void startLoad() {

    }

    @Override
    public void stopLoad() {
        getPageHelper().hide();
    }

    public void initLayout() {
        showTip = true;
    }

    @Override
    public void prepareViews() {
        icon = (ImageView)findView(R.id.new_tip_iv);
        tipText = (TextView)findView(R.id.new_tip_tv);
    }

    @Override
    public void prepareData() {
        icon.setImageResource(iconRes);

        if(showTip)
            showView(tipText);


        // The listener is attached even when the tip stays hidden.
        tipText.setOnClickListener(this);
    }

    public void setIconRes(int iconRes){
        this.iconRes = iconRes;
    }

    @Override
    public void onClick(View v) {
        startActivity2(MainActivity.class);

        getActivity().finish();
    }
}
