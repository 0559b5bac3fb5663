/*
 * Hosts fragments in a CustomViewPager with an optional header and page indicator. prepareViews
 * finds the pager and adds the header from createHeaderView; prepareData attaches the lazily built
 * FragmentAdapter and, when createPageIndicator returns one, binds it to the pager. Fragments
 * added through addFragment go into the same cached adapter instance. Most helpers use viewPager
 * directly, so they need prepareViews to have run first.
 */
package com.ex.lib.ex.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ex.lib.ResourceIds;
import com.ex.lib.ex.instance.FragmentAdapter;
import com.ex.lib.view.LayoutUtils;
import com.ex.lib.view.ViewHelper;
import com.ex.lib.view.pageIndicator.PageIndicator;
import com.ex.lib.views.CustomViewPager;

import java.util.List;

public abstract class ViewPagerActivityEx extends ActivityEx {

    private LinearLayout headerLayout;
    private CustomViewPager viewPager;
    private FragmentAdapter pagerAdapter;
    private PageIndicator pageIndicator;

	@Override
	public int getLayoutId() {
		return ResourceIds.Strings.viewPagerActivity;
	}
	
    @Override
    public void prepareViews() {
        // getViewPagerId lets subclasses use another id, but the view found must be a
        // CustomViewPager or the cast throws.
        viewPager = (CustomViewPager) findViewById(getViewPagerId());

        headerLayout = (LinearLayout) findViewById(ResourceIds.Ids.headerLayout);
        // The header is optional: a layout without headerLayout, or a null header view, adds
        // nothing.
        if (headerLayout != null) {
            View headerView = createHeaderView();
            if(headerView != null){
            	if(headerView.getLayoutParams() == null){
            		headerLayout.addView(headerView, LayoutUtils.createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT,
            				ViewGroup.LayoutParams.WRAP_CONTENT));
            	}else{
            		headerLayout.addView(headerView);
            	}
            }
        }
    }

    /**
     * 返回ViewPager的id，子类可重写
     */
    protected int getViewPagerId() {
        return ResourceIds.Ids.viewPager;
    }
    
    /**
     * View的layoutParams若为null，header将以FP*WC添加到LinearLayout中
     */
    protected View createHeaderView(){
        return null;
    }

	protected PageIndicator createPageIndicator() {
		return null;
	}
    
    @Override
    public void prepareData() {
        viewPager.setAdapter(getPagerAdapter());
        pageIndicator = createPageIndicator();
        if(pageIndicator != null){
        	pageIndicator.setViewPager(viewPager);
        }
    }
    
    protected void addFragment(Fragment fragment){
    	getPagerAdapter().addFragment(fragment);
    }

    /**
     * 不可重写
     */
    protected final FragmentAdapter getPagerAdapter() {
        if (pagerAdapter == null) {
            // Built on first use and cached, so fragments added before prepareData land in the
            // adapter that prepareData attaches.
            pagerAdapter = createPagerAdapter();
        }

        return pagerAdapter;
    }
    
    /**
     * 可重写创建的FragmentPagerAdapter
     */
    protected FragmentAdapter createPagerAdapter(){
    	// Only called while no adapter is cached.
    	return new FragmentAdapter(getSupportFragmentManager());
    }

    protected int getPageCount() {
        return getPagerAdapter().getCount();
    }
    
    protected List<Fragment> getFragments(){
    	return getPagerAdapter().getFragments();
    }
    
    protected void setCurrentPage(int page){
    	// Without the animated flag, ViewPager's own default decides whether the change scrolls
    	// smoothly.
    	viewPager.setCurrentItem(page);
    }
    
    /**
     * 具备滚动动画的翻页功能
     */
    public void setCurrentPageAnimated(int page, boolean animated) {
    	viewPager.setCurrentItem(page, animated);
    }
    
    protected int getCurrentPage(){
        return viewPager.getCurrentItem();
    }
    
    protected void setOffscreenPageLimit(int limit){
    	viewPager.setOffscreenPageLimit(limit);
    }
    
    protected Fragment getFragment(int index) {
        // Goes through the adapter's getItem, so the index is a page position in the adapter.
        return getPagerAdapter().getItem(index);
    }

    protected void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
    	// pageIndicator is assigned in prepareData. Calling this earlier always gives the listener
    	// to the ViewPager itself.
    	if(pageIndicator == null){
    		viewPager.setOnPageChangeListener(listener);
    	}else{
    		pageIndicator.setOnPageChangeListener(listener);
    	}
    }
    
    /**
     * 是否支持添加左右滑动切换
     */
    protected void setSwipeable(boolean enabled) {
        // setPagingEnabled makes this same call, so both flags act on one pager setting.
        viewPager.setSwipeEnabled(enabled);
    }
    
    protected void showHeaderLayout(){
    	showView(headerLayout);
    }
    
    protected void hideHeaderLayout(){
    	goneView(headerLayout);
    }
    
    /**
     * 是否支持滑动翻页
     */
    protected void setPagingEnabled(boolean enabled) {
        viewPager.setSwipeEnabled(enabled);
    }
    
    protected void setScrollDuration(int value){
    	ViewHelper.setScrollDuration(viewPager, value);
    }
    
    protected CustomViewPager getViewPager(){
    	return viewPager;
    }
}
