/*
 * Builds a fragment whose page area is a CustomViewPager with an optional header container.
 * prepareViews looks up the pager by the id from initLayout and, when the layout has a
 * pager_header container, adds the view from setupPage; prepareData then attaches the adapter and
 * an optional PageIndicator. getPagerAdapter creates the adapter once, lazily, so pages added with
 * addPage before or after prepareData go to that same adapter. The pager helpers all dereference
 * viewPager, so they need prepareViews to have run first.
 */
package com.ex.lib.ex.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.ex.lib.ResourceIds;
import com.ex.lib.ex.callback.LayoutHelper;
import com.ex.lib.ex.instance.FragmentAdapter;
import com.ex.lib.view.LayoutUtils;
import com.ex.lib.view.ViewHelper;
import com.ex.lib.view.pageIndicator.PageIndicator;
import com.ex.lib.views.CustomViewPager;

/**
 * 多页面基类
 */
public abstract class PagerFragment extends BaseFragment {
    private LinearLayout container;
    private CustomViewPager viewPager;
    private FragmentAdapter pagerAdapter;
    private PageIndicator pageIndicator;

    @Override
    public int getLayoutId() {
        return ResourceIds.Layouts.fragment_pager;
    }

    @Override
    public void prepareViews() {
        // initLayout returns the id of the pager view inside the layout, not a layout resource;
        // subclasses override it to point at another pager.
        viewPager = (CustomViewPager) findView(initLayout());
        container = (LinearLayout) findView(ResourceIds.Ids.pager_header);
        if (container != null) {
            // With the default setupPage returning null, the container stays empty.
            View view = setupPage();
            if (view != null) {
                // A view without layout params gets match-parent width and wrap-content height;
                // one that already has params keeps them.
                if (view.getLayoutParams() == null) {
                    container.addView(view,
                            LayoutUtils.createLayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
                } else {
                    container.addView(view);
                }
            }
        }
    }

    @Override
    public void prepareData() {
        // Pages added earlier through addPage are already in this adapter, because getPagerAdapter
        // returns the same instance each time.
        viewPager.setAdapter(getPagerAdapter());
        // The indicator is bound only after the adapter is set; a null from createPageIndicator
        // leaves the pager without one.
        pageIndicator = createPageIndicator();
        if (pageIndicator != null) {
            pageIndicator.setViewPager(viewPager);
        }
    }

    protected int initLayout() {
        return ResourceIds.Ids.view_pager;
    }

    protected View setupPage() {
        return null;
    }

    protected PageIndicator createPageIndicator() {
        return null;
    }

    protected void setPage(int page) {
        viewPager.setCurrentItem(page);
    }

    protected void setPageSmooth(int page, boolean smoothScroll) {
        viewPager.setCurrentItem(page, smoothScroll);
    }

    protected int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    protected Fragment getPageFragment(int position) {
        return getPagerAdapter().getItem(position);
    }

    protected void setPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    protected void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.setOnPageChangeListener(listener);
    }

    protected void setScrollable(boolean satReadOnly) {
        // Same effect as setPagingEnabled: the flag goes straight to setSwipeEnabled.
        viewPager.setSwipeEnabled(satReadOnly);
    }

    // ================FragmentAdapter Operate============================>>

    protected void addPage(Fragment fragment) {
        getPagerAdapter().addFragment(fragment);
    }

    protected final FragmentAdapter getPagerAdapter() {
        // createPagerAdapter runs only on the first call, so overriding it affects the single
        // adapter this fragment ever uses.
        if (pagerAdapter == null) {
            pagerAdapter = createPagerAdapter();
        }
        return pagerAdapter;
    }

    protected FragmentAdapter createPagerAdapter() {
        // Uses getFragmentManager rather than the child fragment manager, so page fragments live
        // in the manager that holds this fragment.
        return new FragmentAdapter(getFragmentManager());
    }

    protected int getPageCount() {
        return getPagerAdapter().getCount();
    }

    // ===================================================================<<

    // ================Layout Operate============================>>

    protected void showContainer() {
        showView(container);
    }

    protected void hideContainer() {
        goneView(container);
    }

    // ===================================================================<<

    // ================CustomViewPager Operate============================>>
    protected void setPagingEnabled(boolean enabled) {
        viewPager.setSwipeEnabled(enabled);
    }

    protected void setPageSilently(int page) {
        ViewHelper.setCurrentItemSilently(viewPager, page);
    }

    protected CustomViewPager getViewPager() {
        return viewPager;
    }
    // ===================================================================<<
}
