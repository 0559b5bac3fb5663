package com.syvotor.mj.activity.user;

import android.view.View;

import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseActivity;

/**
 * Extends BaseActivity, not BaseUserActivity, so it has neither the input checks nor the automatic
 * loading dialog.
 */
public class BindPhoneActivity extends BaseActivity
{
    @Override
    public int getContentViewId()
    {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void initTitleBar()
    {
        super.initTitleBar();
        getTitleBar().setMiddleText(R.string.titlebar_bind_phone);
    }

    @Override
    public void findViews()
    {

    }

    @Override
    public void setViewsValue()
    {
        // Both buttons route to onClick, which switches on the view id.
        setClickListener(R.id.bind_phone_tv_bind);
        setClickListener(R.id.bind_phone_tv_get_captcha);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.bind_phone_tv_bind:
        {

            break;
        }
        case R.id.bind_phone_tv_get_captcha:
        {

            break;
        }
        }

    }
}
