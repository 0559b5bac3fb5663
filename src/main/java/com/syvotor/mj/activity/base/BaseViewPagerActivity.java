/*
 * Base for pager screens on ViewPagerActivityEx. stopLoad sets the title bar back icon, and on low
 * memory it clears the image memory cache and requests garbage collection.
 */
package com.syvotor.mj.activity.base;

import android.app.Activity;

import com.ex.lib.asyncImage.AsyncImageView;
import com.ex.lib.ex.activity.ViewPagerActivityEx;
import com.syvotor.mj.R;

public abstract class BaseViewPagerActivity extends ViewPagerActivityEx {

    @Override
    public void stopLoad() {
        getStatusView().setBackIcon(R.drawable.titlebar_icon_back, (Activity) this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        AsyncImageView.clearMemoryCache();
        System.gc();
    }

}
