package com.syvotor.mj.adapter;

import android.support.v4.app.FragmentManager;

import com.ex.lib.ex.instance.FragmentAdapter;
import com.ex.lib.view.pageIndicator.IndicatorAdapter;
import com.syvotor.mj.R;

/**
 * The type Indicator pager adapter.
 */
public class IndicatorPagerAdapter extends FragmentAdapter implements IndicatorAdapter {
    /**
     * Instantiates a new Indicator pager adapter.
     *
     * @param fm the fm
     */
    public IndicatorPagerAdapter(final FragmentManager fm) {
        super(fm);
    }

    @Override
    public boolean isLoop() {
        // Pages stop at the ends instead of wrapping around.
        return false;
    }

    /**
     * Indicator selector resource id.
     *
     * @param position the position
     * @return the int
     */
    @Override
    public int getIndicatorResId(final int position) {
        // Every indicator uses the same selector, whatever its position.
        return R.drawable.new_tip_indicator_selector;
    }

    /**
     * Number of indicators.
     *
     * @return the total count
     */
    @Override
    public int getIndicatorCount() {
        // One indicator per page.
        return getCount();
    }
}
