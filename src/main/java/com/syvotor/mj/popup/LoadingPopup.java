/*
 * Full-width popup that only inflates the popup_tag_loading layout at a height of 40 converted by
 * ScaleUtil.toPx; it loads no data and finds no views.
 */
package com.syvotor.mj.popup;

import android.content.Context;
import android.view.WindowManager;

import com.ex.lib.layout.ScaleUtil;
import com.syvotor.mj.R;
import com.syvotor.mj.popup.base.FilterPopup;

public class LoadingPopup extends FilterPopup<Object> {
    public LoadingPopup(Context context) {
        super(context);
        // Turns off the mask that the FilterPopup constructor switches on, so nothing behind the
        // popup is dimmed.
        setUseMask(false);
    }

    @Override
    public void startLoad() {
        // empty
    }

    @Override
    public void prepareViews() {
        // empty
    }

    @Override
    public void prepareData() {
        // empty
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_tag_loading;
    }

    @Override
    public int getPopupWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getPopupHeight() {
        return ScaleUtil.toPx(40.0F, getContext());
    }
}
