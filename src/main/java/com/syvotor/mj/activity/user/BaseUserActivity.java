/*
 * Shared base for the login, registration and password-reset screens. It supplies input checks
 * that each show a message and return false at the first problem, and it ties the loading dialog
 * to the request lifecycle. executeRequest opens the dialog before handing the task to the parent,
 * and the response, completion and failure callbacks close it. Messages go through one lazily
 * created UserToast that is reused, so a new message replaces the text of the current one.
 */
package com.syvotor.mj.activity.user;

import android.text.TextUtils;
import android.widget.Toast;

import com.app.http.task.HttpTask;
import com.ex.lib.util.RegexUtils;
import com.ex.lib.util.StringUtils;
import com.syvotor.mj.activity.base.BaseActivity;
import com.syvotor.mj.model.UserToast;

/**
 * 用户相关的页面父Activity(登录、注册、找回密码等) 所有需要Toast提示的方法
 */
public abstract class BaseUserActivity extends BaseActivity
{
    /**
     * Created on first use by showToast or showToastResId, then reused for every later message.
     */
    private Toast toast = null;

    protected boolean isEmail(String email)
    {
        return RegexUtils.isEmail(email);
    }

    protected boolean isPhone(String phoneNumber)
    {
        return RegexUtils.isPhone(phoneNumber);
    }

    /**
     * Empty input is checked before format, so only one toast shows; for example, "abc" is neither
     * an email nor a phone number and gets the format message.
     */
    protected boolean checkPhoneOrEmail(String userName)
    {
        if (StringUtils.isEmpty(userName))
        {
            showToast("请填写手机号|邮箱");
            return false;
        }

        if (!isEmail(userName) && !isPhone(userName))
        {
            showToast("手机或邮箱格式不正确");
            return false;
        }
        return true;
    }

    protected boolean checkEmail(String email)
    {
        if (StringUtils.isEmpty(email))
        {
            showToast("请输入邮箱");
            return false;
        }
        if (!isEmail(email))
        {
            showToast("请确认邮箱无误");
            return false;
        }
        return true;
    }

    /**
     * Length counts chars: "12345" (5) fails with the at-least-6 message, while "123456" passes.
     */
    protected boolean checkPassword(String password)
    {
        if (TextUtils.isEmpty(password))
        {
            showToast("请输入密码");
            return false;
        }
        else if (password.length() < 6)
        {
            showToast("请填写至少6位密码");
            return false;
        }
        return true;
    }

    /**
     * The invite code is optional, so empty input passes; a non-empty code shorter than 6 chars,
     * such as "abc", fails.
     */
    protected boolean checkInviteCode(String inviteCode)
    {
        boolean result = true;
        if (!StringUtils.isEmpty(inviteCode))
        {
            if (inviteCode.length() < 6)
            {
                showToast("邀请码少于6位");
                result = false;
            }
        }
        return result;
    }

    protected boolean checkCaptcha(String captcha)
    {
        if (StringUtils.isEmpty(captcha))
        {
            showToast("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * Only hides the loading dialog; subclasses that call super get the dialog closed before they
     * handle the result.
     */
    @Override
    public void onTaskResponse(int tag, Object addition)
    {
        hideLoading();
    }

    @Override
    public void onTaskComplete(int tag, int errorCode)
    {
        super.onTaskComplete(tag, errorCode);
        hideLoading();
    }

    /**
     * Final, so failure handling on user pages is always the parent's handling plus closing the
     * dialog.
     */
    @Override
    public final void onTaskFailed(int tag)
    {
        super.onTaskFailed(tag);
        hideLoading();
    }

    /**
     * Final so every request from a user page shows the loading dialog; onTaskResponse, onTaskComplete and
     * onTaskFailed close it.
     */
    @Override
    public final boolean executeRequest(int tag, HttpTask httpTask)
    {
        showLoading();
        return super.executeRequest(tag, httpTask);
    }

    /**
     * Empty text is ignored, so a server reply without a message shows nothing.
     */
    @Override
    public void showToast(String toastContent)
    {
        if (!StringUtils.isEmpty(toastContent))
        {
            if (toast == null)
            {
                toast = new UserToast(this);
            }
            toast.setText(toastContent);
            toast.show();
        }
    }

    @Override
    protected void showToastResId(int id)
    {
        // An id of 0 is treated as no resource and shows nothing.
        if (id != 0)
        {
            if (toast == null)
            {
                toast = new UserToast(this);
            }
            toast.setText(id);
            toast.show();
        }
    }
}
