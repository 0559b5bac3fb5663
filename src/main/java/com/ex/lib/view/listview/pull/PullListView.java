/*
 * A ListView that gets pull-to-refresh and load-more from a PullController set up in each
 * constructor. Touch events, computeScroll and scroll callbacks pass through the controller, which
 * owns the list's header, footer and scroll listener slot; the remaining methods forward to it
 * directly.
 */
package com.ex.lib.view.listview.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ex.lib.view.listview.pull.listener.PullStateListener;
import com.ex.lib.view.listview.pull.listener.Pullable;

public class PullListView extends ListView implements Pullable {

    private PullController helper;

    /**
     * 构造函数
     * @param context Context
     */
    public PullListView(Context context) {
        super(context);
        initHelper();
    }

    /**
     * 构造函数
     * @param context Context
     * @param attrs 属性
     */
    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    /**
     * 构造函数
     * @param context Context
     * @param attrs 属性
     * @param defStyle 格式
     */
    public PullListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper();
    }

    /**
     * In the layout editor the controller is not built and helper remains null.
     */
    private void initHelper() {
        if (!isInEditMode()) {
            helper = new PullController(getContext(), this);
        }
    }

    /**
     * Once any header extra is attached, a pull starts only while the first visible row's top is
     * at 0.
     */
    public void attachHeader(View view) {
        helper.addHeaderChild(view);
    }

    public void attachFooter(View view) {
        helper.addFooterChild(view);
    }

    public void setHeaderEnabled(boolean enabled) {
        helper.setHeaderEnabled(enabled);
    }

    @Override
    public void setFooterEnabled(boolean enabled) {
        helper.setFooterEnabled(enabled);
    }

    @Override
    public void finishRefresh() {
        // The header is kept open for at least about a second after the refresh began before
        // PullHandler closes it.
        helper.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        helper.finishLoadMore();
    }

    @Override
    public void loadMore() {
        helper.loadMore();
    }

    @Override
    public void failLoadMore() {
        helper.failLoadMore();
    }

    public void setLastUpdateTime(String time) {
        helper.setLastUpdateTime(time);
    }

    @Override
    public void triggerRefresh() {
        helper.triggerRefresh();
    }

    public void setTouchEnabled(boolean enabled) {
        helper.setTouchEnabled(enabled);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A disabled controller makes this return false without asking the ListView, so child
        // views keep the touch.
        return helper.isTouchEnabled() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The controller handles the event first; the ListView's own handling runs only when it
        // returns true, which is only while touch is enabled.
        return helper.handleTouchEvent(ev) && super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // This guard matches initHelper: outside the layout editor the controller exists and
        // advances its Scroller here.
        if (!isInEditMode()) {
            helper.updateScroll();
        }
    }

    @Override
    public void setState(PullStateListener listener) {
        // The listener is asked to refresh, load the next page or retry, and displayData is called
        // when a refresh completes.
        helper.setLoadListener(listener);
    }

    public void setLoadFailed() {
        helper.setLoadFailed();
    }

    public void setLoading() {
        // It sets the footer to its loading look only, and leaves the loading flag as it is.
        helper.setLoading();
    }

    public void setFooterOffset(int offset) {
        helper.setFooterOffset(offset);
    }

    @Override
    public boolean isRefreshing() {
        return helper.isRefreshing();
    }

    @Override
    public boolean isLoadingMore() {
        return helper.isLoading();
    }

    @Override
    public void finishRefreshNow() {
        helper.finishRefreshNow();
    }

    /**
     * set other scroll listener
     */
    public void setScrollListener(AbsListView.OnScrollListener listener) {
        // The controller already occupies the list's scroll listener slot, so an outside listener
        // set here receives each forwarded scroll event.
        helper.setScrollListener(listener);
    }
}
