/*
 * Shows a swipeable intro tour with one page per numbered drawable and a row of icon dots, then
 * records that the tour was seen. startLoad builds the pages and sets the "read_tip" flag, which
 * SplashActivity checks so that later launches go straight to MainActivity.
 */
package com.syvotor.mj.activity;

import android.support.v4.app.Fragment;

import com.ex.lib.view.pageIndicator.IconPageIndicator;
import com.ex.lib.view.pageIndicator.PageIndicator;
import com.ex.lib.ex.instance.FragmentAdapter;
import com.ex.lib.resource.ResourceUtils;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.IndicatorPagerAdapter;
import com.syvotor.mj.activity.base.BaseViewPagerActivity;
import com.syvotor.mj.home.NewTipFragment;
import com.syvotor.mj.prefs.ConfigPrefs;

public class NewTipActivity extends BaseViewPagerActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_new_tip;
    }

    @Override
    public void startLoad() {
        int index = 0;
        // one page per drawable new_tip0, new_tip1, ... until none is found
        while (true) {
            String name = "new_tip" + index;
            int id = ResourceUtils.getResId(name, "drawable");
            // getResId returns 0 for a missing name, which ends the scan. For example, with
            // new_tip0 to new_tip2 present, the loop builds three pages and stops at index 3.
            if (id == 0)
                break;
            NewTipFragment fragment = new NewTipFragment();
            fragment.setIconRes(id);
            addFragment((Fragment) fragment);
            index++;
        }
        // Requires at least one page, since the last page's index is getPageCount() - 1.
        NewTipFragment lastFragment = (NewTipFragment) getFragment(getPageCount() - 1);
        lastFragment.initLayout();
        ConfigPrefs.getInstance().put("read_tip", true);
    }

    @Override
    public void stopLoad() {
        getStatusView().hide();
    }

    @Override
    protected Boolean getSlideOverride() {
        return false;
    }

    @Override
    protected FragmentAdapter createPagerAdapter() {
        return new IndicatorPagerAdapter(getSupportFragmentManager());
    }

    @Override
    protected PageIndicator createPageIndicator() {
        IconPageIndicator indicator = (IconPageIndicator) findViewById(R.id.new_tip_indicator);
        indicator.setIconSpacing(dpToPixel(2f));
        return indicator;
    }
}
