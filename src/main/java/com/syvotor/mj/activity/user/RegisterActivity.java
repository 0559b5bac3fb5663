/*
 * Registration screen: the main button checks for a non-empty user name, a valid password, a valid
 * optional invite code and the agreement checkbox, stopping with a message at the first failure.
 * It then sends a register request through onLoadFinished, and the reply is parsed into a
 * UserRequest. On success the uid preference and the current user are stored, the user center is
 * marked for reload, and SetUserInfoActivity opens with "from_register" set before this screen
 * closes. On failure the server message is shown, and the completion callback shows a generic
 * registration-failed message.
 */
package com.syvotor.mj.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ex.lib.LogUtil;
import com.ex.lib.util.StringUtils;
import com.syvotor.mj.App;
import com.syvotor.mj.R;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.user.UserRequest;
import com.syvotor.mj.binding.Navigator;
import com.syvotor.mj.parser.ApiResponseParser;
import com.syvotor.mj.prefs.UserPrefs;
import com.syvotor.mj.tabs.UserCenterFragment;

import org.json.JSONException;

public class RegisterActivity extends BaseUserActivity
{
    private EditText userNameInput;
    private EditText passwordInput;
    private EditText inviteCodeInput;
    private CheckBox agreeCheckBox;
    private String userName;
    private String password;
    /**
     * Filled by onClick before onLoadFinished reads them to build the request, so onClick must run
     * first.
     */
    private String inviteCode;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_register;
    }

    @Override
    public void startLoad()
    {

    }

    @Override
    public void stopLoad()
    {
        super.stopLoad();
        getStatusView().setTitle(R.string.titlebar_register);
    }

    @Override
    public void prepareViews()
    {
        userNameInput = (EditText) findViewById(R.id.register_et_user_name);
        passwordInput = (EditText) findViewById(R.id.register_et_password);
        inviteCodeInput = (EditText) findViewById(R.id.register_et_invite_code);
        agreeCheckBox = (CheckBox) findViewById(R.id.register_cb_agree);
    }

    @Override
    public void prepareData()
    {
        bindClick(R.id.global_btn);
        bindClick(R.id.register_tv_app_user_agreement);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.global_btn:
        {
            userName = userNameInput.getEditableText().toString();
            // The name only has to be non-empty; no phone or email format is checked.
            if (StringUtils.isEmpty(userName))
            {
                showToast("请输入用户名");
                return;
            }
            password = passwordInput.getEditableText().toString();
            // The order is password, then invite code, then the checkbox; each failure shows its
            // own toast and nothing is sent.
            if (checkPassword(password))
            {
                inviteCode = inviteCodeInput.getEditableText().toString();
                if (checkInviteCode(inviteCode))
                {
                    if (!agreeCheckBox.isChecked())
                    {
                        showToast("尚未同意美价的用户协议");
                        return;
                    }
                    // Submission goes through the overridden onLoadFinished, which reads the
                    // fields just assigned.
                    onLoadFinished();
                }
            }
            break;
        }
        case R.id.register_tv_app_user_agreement:
            Navigator.openTopicDetail(this, "5");
            break;
        }
    }

    @Override
    protected void onLoadFinished()
    {
        showLoading();
        // executeRequest also opens the loading dialog, as the parent makes it do for every
        // request.
        executeRequest(0,ApiRequests.register(userName, password, inviteCode));
    }

    @Override
    public Object parseResponse(int tag, String response)
    {
        LogUtil.debug(TAG, response);
        // parseResponse always returns a UserRequest, even on a JSON error, so the cast in
        // onTaskResponse holds.
        UserRequest bean = new UserRequest();
        try
        {
            ApiResponseParser.parseUser(response, bean);
        }
        catch (JSONException e)
        {
            LogUtil.logThrowable(TAG, e);
        }
        return bean;
    }

    @Override
    public void onTaskResponse(int tag, Object addition)
    {
        super.onTaskResponse(tag, addition);
        hideLoading();
        UserRequest result = (UserRequest) addition;
        if (result.isSuccess())
        {// 注册成功,进行完善用户资料的操作
            UserPrefs.getInstance().put("uid", (Object) result.getData());
            App.setCurrentUser(result.getUser());
            // Marks the user center for reload, as login does, since the current user changed.
            UserCenterFragment.setNeedReload(true);
            Intent intent = new Intent(this, SetUserInfoActivity.class);
            intent.putExtra("from_register", true);
            startActivity(intent);
            // Finishing here means pressing back on the profile screen does not return to
            // registration.
            finish();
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
        hideLoading();
        // Shown every time this callback runs, after the dialog is closed.
        showToast("注册失败");
    }
}
