/*
 * Login screen that slides up from the bottom and slides back down when closed. A click on the
 * main button reads the name and password, checks only the password locally, and sends a login
 * request whose reply is parsed into a UserRequest. On success the returned data is saved as the
 * uid preference, the user becomes the app's current user, RESULT_OK is set, the user center is
 * told to reload, and the screen closes; on failure the server message is shown. Other links open
 * the registration screen and the user agreement.
 */
package com.syvotor.mj.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ex.lib.LogUtil;
import com.syvotor.mj.App;
import com.syvotor.mj.R;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.user.UserRequest;
import com.syvotor.mj.binding.Navigator;
import com.syvotor.mj.parser.ApiResponseParser;
import com.syvotor.mj.prefs.UserPrefs;
import com.syvotor.mj.tabs.UserCenterFragment;

import org.json.JSONException;

/**
 * 用户登录
 */
public class LoginActivity extends BaseUserActivity
{
    private TextView registNowView;
    private EditText userNameInput;
    private EditText passwordInput;
    /**
     * Set on each submit click and passed straight to login.
     */
    private String userName;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 从下部滑出
        setTransition(R.anim.push_bottom_in, R.anim.hold);
    }

    @Override
    protected Boolean getSlideOverride()
    {
        return false;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_login;
    }

    @Override
    public void startLoad()
    {

    }

    @Override
    public void stopLoad()
    {
        super.stopLoad();
        getStatusView().setTitle(R.string.titlebar_login);
        // The title bar's right text gets the forgot-password label and its own listener.
        getStatusView().setRightText(R.string.titlebar_forget_password, new ForgotPasswordClickListener(this));
    }

    @Override
    public void prepareViews()
    {
        registNowView = (TextView) findViewById(R.id.login_tv_regist_now);
        userNameInput = (EditText) findViewById(R.id.login_et_user_name);
        passwordInput = (EditText) findViewById(R.id.login_et_password);
    }

    @Override
    public void prepareData()
    {
        bindClick(R.id.global_btn);
        bindClick(R.id.register_tv_app_user_agreement);
        // This view gets the listener directly rather than through bindClick, but its clicks still
        // arrive in onClick.
        registNowView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.global_btn:
        {
            userName = userNameInput.getEditableText().toString();
            password = passwordInput.getEditableText().toString();
            // The user name is not checked here, so even an empty one is sent and left to the
            // server.
            if (checkPassword(password))
            {
                showLoading();
                login(userName, password);
            }
            break;
        }
        case R.id.login_tv_regist_now:
        {
            startActivity(new Intent(this, RegisterActivity.class));
            break;
        }
        case R.id.register_tv_app_user_agreement:
            Navigator.openTopicDetail(this, "5");
            break;
        }
    }

    /**
     * Always tag 0; this page sends one kind of request, so onTaskResponse does not look at the tag.
     */
    private void login(String userName, String password)
    {
        executeRequest(0, ApiRequests.login(userName, password));
    }

    @Override
    public Object parseResponse(int tag, String response)
    {
        LogUtil.debug(TAG, "text = " + response);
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
        // Does not call super, so the hideLoading at the end is what closes the dialog here, on
        // both branches.
        UserRequest result = (UserRequest) addition;
        if (result.isSuccess())
        {// 登录成功,
            UserPrefs.getInstance().put("uid", (Object) result.getData());
            App.setCurrentUser(result.getUser());
            showToastResId(R.string.toast_login_success);
            // A caller that used startActivityForResult receives RESULT_OK.
            setResult(RESULT_OK);
            // 触发登陆之后,个人中心需要刷新
            UserCenterFragment.setNeedReload(true);
            // Goes through the overridden finish below, which plays the slide-down exit.
            finish();
        }
        else
        {
            showToast(result.getMessage());
        }
        hideLoading();
    }

    @Override
    public void onTaskComplete(int tag, int errorCode)
    {
        super.onTaskComplete(tag, errorCode);
        hideLoading();
        // Shown every time this callback runs, after the dialog is closed.
        showToast("登录失败");
    }

    @Override
    public void finish()
    {
        super.finish();
        setTransition(R.anim.hold, R.anim.push_bottom_out);
    }
}
