/*
 * First password-reset screen: the user enters a phone number or email, and a click validates it
 * and sends a forgot-password request. parseResponse turns the reply into a CategoryRequest, which
 * onTaskResponse reads. On success the same text is passed to FindPwStep2Activity as the
 * "username" extra; otherwise the server message is shown. The loading dialog is opened by the
 * parent's executeRequest and closed by the parent callbacks this class reaches through super.
 */
package com.syvotor.mj.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ex.lib.LogUtil;
import com.syvotor.mj.R;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.CategoryRequest;
import com.syvotor.mj.parser.ApiResponseParser;

import org.json.JSONException;

/**
 * 找回密码第一步: 1、填写手机号/邮箱 2、点击确定
 */
public class FindPwStep1Activity extends BaseUserActivity
{

    /**
     * Read twice, once when sending the request and again when the reply arrives, so text edited
     * in between is what step 2 receives.
     */
    private EditText userNameInput;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_find_pw_step1;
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
        userNameInput = (EditText) findViewById(R.id.find_pw_step1_et_user_name);
    }

    @Override
    public void prepareData()
    {
        bindClick(R.id.global_btn);
    }

    @Override
    public void onClick(View v)
    {
        String userName = userNameInput.getEditableText().toString();
        // A phone number or a well-formed email, as accepted by checkPhoneOrEmail, sends the
        // request.
        if (checkPhoneOrEmail(userName))
        {
            executeRequest(0, ApiRequests.forgotPassword(userName));
        }
    }

    @Override
    public void onTaskResponse(int tag, Object addition)
    {
        super.onTaskResponse(tag, addition);
        // The cast holds because parseResponse returns a CategoryRequest even when parsing fails.
        CategoryRequest result = (CategoryRequest) addition;
        if (result.isSuccess())
        {// 成功发送验证码
            // Step 2 sends the code for the same username.
            Intent intent = new Intent(this, FindPwStep2Activity.class);
            intent.putExtra("username", userNameInput.getEditableText().toString());
            // This screen is not finished, so pressing back in step 2 returns here.
            startActivity(intent);
        }
        else
        {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onTaskComplete(int tag, int errorCode)
    {
        super.onTaskComplete(tag, errorCode);
        // Shown each time this callback runs, after super has closed the loading dialog.
        showToastResId(R.string.toast_http_disconnect);
    }

    /**
     * JSON errors are only logged; the bean is returned as far as it was filled, and onTaskResponse
     * reads its success flag.
     */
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
