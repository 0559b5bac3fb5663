/*
 * Common base for this app's ActivityEx screens. stopLoad sets the title bar back icon, checkLogin
 * redirects to login, and task callbacks are logged at debug level. On low memory it clears the
 * image memory cache and then requests garbage collection.
 */
package com.syvotor.mj.activity.base;

import android.app.Activity;

import com.ex.lib.LogUtil;
import com.ex.lib.asyncImage.AsyncImageView;
import com.ex.lib.ex.StateLayout;
import com.ex.lib.ex.activity.ActivityEx;
import com.syvotor.mj.App;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.user.LoginActivity;

public abstract class BaseActivity extends ActivityEx {

    @Override
    public void stopLoad() {
        getStatusView().setBackIcon(R.drawable.titlebar_icon_back, (Activity) this);
    }

    /**
     * Starts LoginActivity and returns false when nobody is logged in, otherwise returns true; the
     * current screen stays open either way.
     */
    protected boolean checkLogin() {
        if (!App.isLoggedIn()) {
            startActivity2(LoginActivity.class);
            return false;
        }
        return true;
    }

    @Override
    public void onTaskComplete(int what, int failedCode) {
        LogUtil.debug(TAG, "onHttpTaskFailed what = " + what);
        LogUtil.debug(TAG, "onHttpTaskFailed failedCode = " + failedCode);
    }

    @Override
    public void onTaskFailed(int what) {
        LogUtil.debug(TAG, "onHttpTaskAborted what = " + what);
    }

    /**
     * Switches the state layout back to normal content and hides the loading indicator.
     */
    protected void resetToNormalState() {
        setState(StateLayout.ViewState.ENormal);
        hideLoading();
    }

    protected void onLoadFinished() {
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        AsyncImageView.clearMemoryCache();
        System.gc();
    }

}
