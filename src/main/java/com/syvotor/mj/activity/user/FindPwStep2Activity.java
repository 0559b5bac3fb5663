/*
 * Second password-reset screen: the user enters the received code and a new password, and a click
 * sends a reset request for the username that step 1 passed in the "username" extra. The reply is
 * parsed into a CategoryRequest. On success a confirmation is shown and the screen closes;
 * otherwise the server message appears.
 */
package com.syvotor.mj.activity.user;

import android.view.View;
import android.widget.EditText;

import com.ex.lib.LogUtil;
import com.syvotor.mj.R;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.CategoryRequest;
import com.syvotor.mj.parser.ApiResponseParser;

import org.json.JSONException;

/**
 * 找回密码第二步: 1、填写验证码 2、填写新密码 3、确定
 */
public class FindPwStep2Activity extends BaseUserActivity
{

    private EditText verifyCodeInput;
    private EditText newPasswordInput;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_find_pw_step2;
    }

    @Override
    public void startLoad()
    {

    }

    @Override
    public void stopLoad()
    {
        super.stopLoad();
        getStatusView().setTitle(R.string.titlebar_find_pw);
    }

    @Override
    public void prepareViews()
    {
        verifyCodeInput = (EditText) findViewById(R.id.find_pw_step2_et_verify_code);
        newPasswordInput = (EditText) findViewById(R.id.find_pw_step2_et_new_password);
    }

    @Override
    public void prepareData()
    {
        bindClick(R.id.global_btn);
    }

    @Override
    public void onClick(View v)
    {
        String verifyCode = verifyCodeInput.getEditableText().toString();
        String newPassword = newPasswordInput.getEditableText().toString();
        // && short-circuits, so an empty code stops before the password check and only one toast
        // shows.
        if (checkCaptcha(verifyCode) && checkPassword(newPassword))
        {
            // If the activity was started without the extra, getStringExtra yields null and null
            // is what gets sent.
            executeRequest(0, ApiRequests.resetPassword(getIntent().getStringExtra("username"),
                    verifyCode, newPassword));
        }
    }

    @Override
    public void onTaskResponse(int tag, Object addition)
    {
        super.onTaskResponse(tag, addition);
        CategoryRequest result = (CategoryRequest) addition;
        if (result.isSuccess())
        {
            showToast("密码找回成功");
            // Step 1 stays in the back stack, so closing here returns to it.
            finish();
        }
        else
        {
            showToast(result.getMessage());
        }
    }

    @Override
    public Object parseResponse(int tag, String response)
    {
        CategoryRequest bean = new CategoryRequest();
        try
        {
            ApiResponseParser.checkResponse(response, bean);
        }
        catch (JSONException e)
        {
            LogUtil.logThrowable(TAG, e);
        }
        return bean;
    }

}
