/*
 * An ExpandableListView that hands all pull-to-refresh and load-more work to a PullController
 * built in each constructor. Touch events and computeScroll are routed through the controller, and
 * the Pullable methods and setters forward to it one-to-one.
 */
package com.ex.lib.view.listview.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.ex.lib.view.listview.pull.listener.PullStateListener;
import com.ex.lib.view.listview.pull.listener.Pullable;

/**
 * ExpandableListView
 */
public class PullExpandableListView extends ExpandableListView implements Pullable {

    private PullController helper;

    /**
     * 构造函数
     * @param context Context
     */
    public PullExpandableListView(Context context) {
        super(context);
        initHelper();
    }

    /**
     * 构造函数
     * @param context Context
     * @param attrs 属性
     */
    public PullExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    /**
     * 构造函数
     * @param context Context
     * @param attrs 属性
     * @param defStyle 格式
     */
    public PullExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper();
    }

    /**
     * This is skipped in the layout editor, which leaves helper null there.
     */
    private void initHelper() {
        if (!isInEditMode()) {
            helper = new PullController(getContext(), this);
        }
    }

    /**
     * Views added here make a pull start only when the list's top edge is aligned.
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

    /**
     * The header stays visible for at least about a second after the refresh began;
     * finishRefreshNow closes it without that delay.
     */
    @Override
    public void finishRefresh() {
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

    /**
     * With touch disabled, the list neither intercepts events nor, through onTouchEvent, scrolls.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return helper.isTouchEnabled() && super.onInterceptTouchEvent(ev);
    }

    /**
     * The controller sees every event first; the && runs the list's own handling only when the
     * controller returns true, which is while touch is enabled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return helper.handleTouchEvent(ev) && super.onTouchEvent(ev);
    }

    /**
     * This advances the controller's header animation each frame, and the super version is not
     * called.
     */
    @Override
    public void computeScroll() {
        helper.updateScroll();
    }

    /**
     * The listener gets refresh, next-page and retry requests, plus displayData after a refresh
     * ends.
     */
    @Override
    public void setState(PullStateListener listener) {
        helper.setLoadListener(listener);
    }

    public void setLoadFailed() {
        helper.setLoadFailed();
    }

    /**
     * It only changes the footer's appearance.
     */
    public void setLoading() {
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
        // This is true from a successful loadMore until finishLoadMore, failLoadMore or
        // setLoadFailed.
        return helper.isLoading();
    }

    @Override
    public void finishRefreshNow() {
        helper.finishRefreshNow();
    }
}
