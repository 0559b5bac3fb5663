/*
 * Shows the splash image for 800 ms, then opens the intro tour on first launch, or MainActivity
 * once the "read_tip" flag has been saved.
 */
package com.syvotor.mj.activity;

import com.ex.lib.ex.activity.SimpleSplashActivityEx;
import com.syvotor.mj.R;
import com.syvotor.mj.prefs.ConfigPrefs;

public class SplashActivity extends SimpleSplashActivityEx {


    @Override
    protected long getSplashDurationMillis() {
        return 800;
    }

    @Override
    protected int getSplashImageRes() {
        return R.drawable.splash;
    }

    @Override
    protected Class<?> getTargetActivityClass() {
        return ConfigPrefs.getInstance().getBoolean("read_tip")
                ? MainActivity.class
                : NewTipActivity.class;
    }
}
