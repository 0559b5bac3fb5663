/*
 * Screen for binding a phone number: it uses the bind-phone layout, sets the title once loading
 * stops, and sends clicks on the bind and get-captcha views to onClick, which tells them apart by
 * view id.
 */
package com.syvotor.mj.activity.user;

import android.view.View;

import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseActivity;

public class BindPhoneActivity extends BaseActivity
{
    @Override
    public int getLayoutId()
    {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void startLoad()
    {

    }

    @Override
    public void stopLoad()
    {
        super.stopLoad();
        getStatusView().setTitle(R.string.titlebar_bind_phone);
    }

    @Override
    public void prepareViews()
    {

    }

    @Override
    public void prepareData()
    {
        // bindClick registers these views so that their clicks arrive in onClick.
        bindClick(R.id.bind_phone_tv_bind);
        bindClick(R.id.bind_phone_tv_get_captcha);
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
