/*
 * Declares how an indicator is bound to a pager, given a second listener and rebuilt; page events
 * reach it as the pager's listener.
 */
package com.ex.lib.view.pageIndicator;

import android.support.v4.view.ViewPager;

/**
 * An indicator bound to a ViewPager. It takes the pager's page-change listener itself, so other
 * listeners are set through setOnPageChangeListener.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager viewPager);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * Rebuilds the indicator from the pager's adapter; call it after the adapter's data changes.
     */
    void notifyDataSetChanged();
}
