/*
 * Wires an auto-scrolling image banner inside a given view. The constructor builds the adapter,
 * finds the pager and its page indicator, and links them. After that, callers feed items with
 * setItems and drive scrolling with pause/resume or start/stopAutoScroll.
 */
package com.syvotor.mj.home;

import android.content.Context;
import android.view.View;

import com.ex.lib.layout.ScaleUtil;
import com.ex.lib.view.pageIndicator.IconPageIndicator;
import com.ex.lib.views.AutoScrollViewPager;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BannerAdapter;
import com.syvotor.mj.model.AppPageItem;

import java.util.List;

public class BannerHelper {

    private Context context;
    private View view;
    private BannerAdapter adapter;
    private AutoScrollViewPager viewPager;
    private IconPageIndicator indicator;

    public BannerHelper(Context context, View view) {
        this.context = context;
        this.view = view;
        init();
    }

    /**
     * Order matters: setupBanner uses the adapter and both views, so it must follow createAdapter
     * and findViews.
     */
    private void init() {
        createAdapter();
        findViews();
        setupBanner();
    }

    private void createAdapter() {
        adapter = new BannerAdapter();
    }

    private void findViews() {
        viewPager = (AutoScrollViewPager) view.findViewById(R.id.banner_viewpager);
        indicator = (IconPageIndicator) view.findViewById(R.id.banner_indicator);
    }

    private void setupBanner() {
        viewPager.setAdapter(adapter);
        // Sets the auto-scroll interval and the duration of each page change.
        viewPager.setInterval(4000L);
        viewPager.setScrollerDuration(600);

        indicator.setIconSpacing(ScaleUtil.toPx(2.0F, context));
        indicator.setViewPager(viewPager);
    }

    public void setItems(List<AppPageItem> items) {
        adapter.setItems(items);
        refresh();
    }

    /**
     * Both are notified: the adapter for its pages, and the indicator, which draws icons for the
     * pager it was given in setupBanner.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
        indicator.notifyDataSetChanged();
    }

    public void pause() {
        viewPager.stopAutoScroll();
    }

    public void resume() {
        viewPager.startAutoScroll();
    }

    public void release() {
        adapter.release();
    }

    public void startAutoScroll() {
        viewPager.startAutoScroll();
    }

    public void stopAutoScroll() {
        viewPager.stopAutoScroll();
    }

    public void setItemClickListener(BannerAdapter.Style style) {
        adapter.setStyle(style);
    }

}
