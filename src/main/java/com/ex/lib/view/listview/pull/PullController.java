/*
 * Adds pull-to-refresh and load-more behaviour to a ListView it is given. The constructor inserts
 * a header and a footer, using the LayoutConfig classes or the defaults, and installs itself as
 * the list's scroll listener. The owning list passes touch events to handleTouchEvent, which
 * stretches the header; releasing past the measured header height calls startRefresh, and
 * finishRefresh later sends delayed messages that PullHandler turns into closing the header.
 * Reaching the last row calls loadMore, which finishLoadMore or failLoadMore end. Header
 * animations run through a Scroller that updateScroll advances from the list's computeScroll.
 */
package com.ex.lib.view.listview.pull;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Scroller;

import com.ex.lib.LogUtil;
import com.ex.lib.ex.LayoutConfig;
import com.ex.lib.view.listview.pull.base.BaseListFooter;
import com.ex.lib.view.listview.pull.base.BaseListHeader;
import com.ex.lib.view.listview.pull.base.DefaultPullListFooter;
import com.ex.lib.view.listview.pull.base.DefaultPullListHeader;
import com.ex.lib.view.listview.pull.listener.PullStateListener;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * It implements OnScrollListener because it takes the list's single scroll listener slot; outside
 * listeners are registered through setScrollListener and receive forwarded events.
 */
public class PullController implements AbsListView.OnScrollListener {
    /**
     * log tag
     */
    public static final String TAG = PullController.class.getSimpleName();

    /**
     * 默认值为0
     */
    private static final int DEFAULT_VALUE = 0;
    /**
     * 默认滚动时间(毫秒)
     */
    private static final int SCROLL_DURATION = 400;

    /**
     * 下拉阻尼系数
     */
    private static final float DRAG_RESISTANCE = 1.8f;

    /**
     * These codes are matched as the literals 0 and 1 in PullHandler, so the values must stay in
     * step.
     */
    private static final int MSG_LOAD_DONE = 0;
    private static final int MSG_HIDE_HEADER = 1;

    /**
     * onScroll compares this with Build.BRAND; on matching devices load-more fires one row
     * earlier.
     */
    private static final String MEIZU_BRAND = "Meizu";
    /**
     * This is the footer bottom margin, in pixels, above which moveFooter marks the footer ready.
     */
    private static final int FOOTER_TRIGGER_OFFSET = 50;
    /**
     * 加载监听器
     */
    PullStateListener loadListener;
    /**
     * 是否刷新
     */
    boolean refreshing = false;
    /**
     * Handler变量
     */
    Handler handler = null;
    /**
     * 列表
     */
    private ListView listView;
    /**
     * 头部
     */
    private BaseListHeader header;
    /**
     * 脚部
     */
    private BaseListFooter footer;
    /**
     * 最后Y
     */
    private float lastY = -1;
    /**
     * 配置头部
     */
    private boolean headerEnabled = true;
    /**
     * 配置脚部
     */
    private boolean footerEnabled = true;
    /**
     * 是否加载中
     */
    private boolean loading;
    // header view content, use it to calculate the Header's height. And hide it
    // when disable pull refresh.
    private View headerView;

    /**
     * 头部高度
     */
    private int headerHeight;
    /**
     * 上次刷新时间
     */
    private long lastRefreshTime = 0;
    /**
     * 头部附加子视图数量
     */
    private int headerChildCount = 0;

    /**
     * 设置scrollTarget
     */
    private int scrollTarget;
    /**
     * 是否响应触摸事件
     */
    private boolean touchEnabled = true;
    /**
     * 外部滚动监听器
     */
    private AbsListView.OnScrollListener userScrollListener;
    /**
     * Scroller
     */
    private Scroller scroller;
    /**
     * 最后更新时间
     */
    private String lastUpdateTime;

    public PullController(Context context, ListView listView) {
        this.listView = listView;
        init(context);
        // This turns off the fading edges for the whole list.
        this.listView.setFadingEdgeLength(DEFAULT_VALUE);
    }

    private void init(Context context) {
        // In the layout editor nothing is built, so header, footer, scroller and handler all stay
        // null.
        if (!listView.isInEditMode()) {
            scroller = new Scroller(context, new DecelerateInterpolator());
            listView.setOnScrollListener(this);
            // A configured header class needs a constructor taking only a Context and must extend
            // BaseListHeader; any failure is logged and the default header is used instead.
            Class<?> cls = LayoutConfig.getHeaderClass();
            if (cls != null) {
                Constructor<?> constructor = null;
                try {
                    constructor = cls.getDeclaredConstructor(Context.class);
                } catch (NoSuchMethodException e) {
                    LogUtil.logThrowable(TAG, e);
                }
                // If the lookup failed, constructor is null; the exception newInstance then throws
                // is caught here as well, leaving header null for the fallback.
                try {
                    header = (BaseListHeader) constructor
                            .newInstance(context);
                } catch (Exception e) {
                    LogUtil.logThrowable(TAG, e);
                }
            }
            if (header == null) {
                header = new DefaultPullListHeader(context);
            }
            // The progress view's height, not the height of the whole header, becomes headerHeight
            // below.
            headerView = header.getProgressView();
            // This runs from the list's constructor, so the header and footer are in place before
            // any adapter is set.
            listView.addHeaderView(header);
            disableOverScroll();
            cls = LayoutConfig.getFooterClass();
            if (cls != null) {
                Constructor<?> constructor = null;
                try {
                    constructor = cls.getDeclaredConstructor(Context.class);
                } catch (NoSuchMethodException e) {
                    LogUtil.logThrowable(TAG, e);
                }
                try {
                    footer = (BaseListFooter) constructor
                            .newInstance(context);
                } catch (Exception e) {
                    LogUtil.logThrowable(TAG, e);
                }
            }
            if (footer == null) {
                footer = new DefaultPullListFooter(context);
            }
            // The footer asks LoadMoreChecker whether a retry is allowed, and the checker defers
            // to the listener's retryLoadMore.
            footer.setLoadCondition(new LoadMoreChecker(this));
            // Both specs have size 0 and mode 0, which is MeasureSpec.UNSPECIFIED, so the progress
            // view reports its natural height.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(DEFAULT_VALUE,
                    DEFAULT_VALUE);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(DEFAULT_VALUE,
                    DEFAULT_VALUE);
            headerView.measure(widthSpec, heightSpec);
            // headerHeight is both the pull distance that arms a refresh and the height the header
            // rests at while a refresh runs.
            headerHeight = headerView.getMeasuredHeight();
            // The handler is created on the constructing thread, so the delayed finish messages
            // run on that thread.
            handler = new PullHandler(this);
            footer.setOnClickListener(new PullFooterClickListener(this));
            listView.addFooterView(footer);
        }
    }

    /**
     * Extra views go at index 0, above the header's own content; a nonzero count makes
     * handleTouchEvent allow a pull only when the list's top is aligned.
     */
    public void addHeaderChild(View view) {
        if (view != null) {
            headerChildCount++;
            header.addView(view, 0);
        }
    }

    /**
     * Footer extras also go first, but they do not change drag handling.
     */
    public void addFooterChild(View view) {
        if (view != null) {
            footer.addView(view, 0);
        }
    }

    /**
     * This only shows or hides the progress view, and INVISIBLE keeps its space. While disabled,
     * dragging still resizes the header but never arms or starts a refresh.
     */
    public void setHeaderEnabled(boolean enabled) {
        if (headerEnabled != enabled) {
            headerEnabled = enabled;
            if (!headerEnabled) {
                headerView.setVisibility(View.INVISIBLE);
            } else {
                headerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Disabling collapses the footer and drops its click listener. Enabling clears the loading
     * flag, restores the normal state and installs a fresh click listener. A call with the current
     * value does nothing.
     */
    public void setFooterEnabled(boolean enabled) {
        if (footerEnabled != enabled) {
            footerEnabled = enabled;
            if (!footerEnabled) {
                footer.collapse();
                footer.setOnClickListener(null);
            } else {
                loading = false;
                footer.expand();
                footer.setState(BaseListFooter.FooterState.ENormal);
                footer.setOnClickListener(new PullFooterClickListener(this));
            }
        }
    }

    /**
     * This keeps the refresh indicator up for at least about a second. For example, a call 300 ms
     * after startRefresh sends MSG_HIDE_HEADER after 700 ms, PullHandler adds 600 ms, and the
     * header closes 1300 ms later. A call after 1 s or more closes it 800 ms later.
     */
    public void finishRefresh() {
        long tempTime = System.currentTimeMillis() - lastRefreshTime;
        if (tempTime < 1000) {
            handler.sendEmptyMessageDelayed(MSG_HIDE_HEADER, 1000 - tempTime);
        } else {
            handler.sendEmptyMessageDelayed(MSG_LOAD_DONE, 800);
        }
    }

    /**
     * This skips the delay, but PullHandler still acts only while refreshing is true.
     */
    public void finishRefreshNow() {
        handler.sendEmptyMessage(MSG_LOAD_DONE);
    }

    /**
     * It is ignored unless a load is in progress, so a late or duplicate call leaves the footer as
     * it is.
     */
    public void finishLoadMore() {
        if (loading) {
            loading = false;
            footer.setState(BaseListFooter.FooterState.ENormal);
        }
    }

    /**
     * It works like finishLoadMore but shows the failed state; setLoadFailed does the same without
     * checking loading.
     */
    public void failLoadMore() {
        if (loading) {
            loading = false;
            footer.setState(BaseListFooter.FooterState.EFailed);
        }
    }

    /**
     * It expects milliseconds since the epoch as a decimal string, which getLastUpdateText parses.
     */
    public void setLastUpdateTime(String time) {
        lastUpdateTime = time;

    }

    /**
     * delta is in pixels and may be negative to shrink the header. setSelection(0) keeps the list
     * pinned to its first row while the header changes size.
     */
    public void moveHeader(float delta) {
        header.setVisibleHeight((int) delta + header.getVisibleHeight());
        // The header state is left alone while refreshing or when the header is disabled;
        // otherwise it arms only once taller than its progress view.
        if (headerEnabled && !refreshing) {
            if (header.getVisibleHeight() > headerHeight) {
                header.setState(BaseListHeader.HeaderState.EReady);
            } else {
                header.setState(BaseListHeader.HeaderState.ENormal);
            }
        }
        listView.setSelection(DEFAULT_VALUE);
    }

    /**
     * This animates the header shut, or back to headerHeight when a refresh runs and the header
     * was pulled further. For example, with headerHeight 120 and height 200 while refreshing, it
     * scrolls from 200 by -80 to 120.
     */
    public void resetHeader() {
        int height = header.getVisibleHeight();
        if (height == 0) {
            return;
        }
        // A running refresh that is already at or below its resting height is left as it is.
        if (refreshing && height <= headerHeight) {
            return;
        }
        int finalHeight = DEFAULT_VALUE;
        if (refreshing && height > headerHeight) {
            finalHeight = headerHeight;
        }
        // A scrollTarget of 0 tells updateScroll to apply the animation to the header.
        scrollTarget = DEFAULT_VALUE;
        scroller.startScroll(DEFAULT_VALUE, height, DEFAULT_VALUE, finalHeight
                - height, SCROLL_DURATION);
        listView.invalidate();
    }

    /**
     * This adds delta to the footer's bottom margin; past FOOTER_TRIGGER_OFFSET the footer shows
     * ready, unless it is disabled or already loading.
     */
    public void moveFooter(float delta) {
        int height = footer.getBottomMargin() + (int) delta;
        if (footerEnabled && !loading) {
            if (height > FOOTER_TRIGGER_OFFSET) {
                footer.setState(BaseListFooter.FooterState.EReady);
            } else {
                footer.setState(BaseListFooter.FooterState.ENormal);
            }
        }
        footer.setBottomMargin(height);
    }

    /**
     * loadMore
     */
    public void loadMore() {
        // It is ignored while loading or without a listener. If loadNextPage returns false, no
        // request started, so the footer shows failed and loading stays false.
        if (!loading && (loadListener != null)) {
            if (loadListener.loadNextPage()) {
                loading = true;
                footer.setState(BaseListFooter.FooterState.ELoading);
            } else {
                footer.setState(BaseListFooter.FooterState.EFailed);
            }
        }
    }

    /**
     * startRefresh
     * @param updateTime passed on to onPullRefresh
     */
    public void startRefresh(boolean updateTime) {
        // The timestamp is set before the guard, so a repeated call restarts the minimum display
        // time that finishRefresh uses.
        lastRefreshTime = System.currentTimeMillis();
        if (!refreshing && (loadListener != null)) {
            refreshing = true;
            header.setState(BaseListHeader.HeaderState.ELoading);
            loadListener.onPullRefresh(updateTime);
        }
    }

    /**
     * This starts a refresh from code and animates the header open from 0 to headerHeight. It
     * passes true for updateTime, while a pull release passes false.
     */
    public void triggerRefresh() {
        if (!isRefreshing()) {
            startRefresh(true);
            scrollTarget = DEFAULT_VALUE;
            scroller.startScroll(DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE,
                    headerHeight, SCROLL_DURATION);
            listView.invalidate();
        }
    }

    /**
     * This turns lastUpdateTime into relative text. For example, 90 s ago gives 90/60 = 1 minute,
     * 7200 s gives 2 hours, a day or more shows the date, and a future time gives 0. The string
     * must parse as a long, or Long.valueOf throws.
     */
    public String getLastUpdateText() {
        String text;
        if (lastUpdateTime == null) {
            text = DEFAULT_VALUE + " 秒前";
        } else {
            Long temp = Long.valueOf(System.currentTimeMillis())
                    - Long.valueOf(lastUpdateTime);
            temp = temp / 1000;
            if (temp < DEFAULT_VALUE) {
                text = "" + DEFAULT_VALUE;
            } else if (temp < 60) {
                text = temp + " 秒前";
            } else if (temp < 60 * 60) {
                temp = temp / 60;
                text = temp + " 分钟前";
            } else if (temp < 60 * 60 * 24) {
                temp = temp / 3600;
                text = temp + " 小时前";
            } else {
                Date date = new Date(Long.valueOf(lastUpdateTime));
                text = new SimpleDateFormat("yyyy-MM-dd").format(date);
            }
        }
        return text;
    }

    /**
     * 设置触发事件
     * @param enabled enabled
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * 是否响应触摸事件
     * @return 响应返回true，否则返回false
     */
    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    /**
     * 处理触碰事件
     * @param event MotionEvent
     * @return 已处理返回true，否则返回false
     */
    public boolean handleTouchEvent(MotionEvent event) {
        // Returning false here also makes the list views skip their own touch handling.
        if (!touchEnabled) {
            return false;
        }
        // A value of -1 means there is no previous point; the first event of a gesture seeds lastY
        // in case ACTION_DOWN was not seen.
        if (lastY == -1) {
            lastY = event.getRawY();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used, so resizing the header does not shift the
                // measured delta.
                final float deltaY = event.getRawY() - lastY;
                lastY = event.getRawY();
                // A pull acts only while the first row, the header, is on screen.
                if (listView.getFirstVisiblePosition() == 0) {
                    if (header.getVisibleHeight() > 0) {
                        // Dividing by DRAG_RESISTANCE makes the header trail the finger, so a 90
                        // px move grows it by 50 px. An already open header follows movement in
                        // both directions.
                        moveHeader(deltaY / DRAG_RESISTANCE);
                    } else if (headerChildCount == 0) {
                        if (deltaY > 0) {
                            moveHeader(deltaY / DRAG_RESISTANCE);
                        }
                    } else if (listView.getChildAt(0).getTop() == 0 && deltaY > 0) {
                        // 头部附加了子视图时，仅在列表顶部对齐时才允许下拉
                        moveHeader(deltaY / DRAG_RESISTANCE);
                    }
                }
                break;
            // Every other action, including UP and CANCEL, ends the gesture.
            default:
                lastY = -1;
                if (listView.getFirstVisiblePosition() == 0) {
                    // On release past headerHeight the refresh starts first, so resetHeader sees
                    // refreshing and settles at headerHeight instead of closing.
                    if (headerEnabled && (header.getVisibleHeight() > headerHeight)) {
                        startRefresh(false);
                    }
                    resetHeader();
                }
                break;
        }
        return true;
    }

    /**
     * The list's computeScroll calls this; each step posts an invalidate, which calls
     * computeScroll again until the Scroller finishes.
     */
    public void updateScroll() {
        if (!listView.isInEditMode() && scroller.computeScrollOffset()) {
            if (scrollTarget == 0) {
                header.setVisibleHeight(scroller.getCurrY());
            } else {
                footer.setBottomMargin(scroller.getCurrY());
            }
            listView.postInvalidate();
        }
    }

    /**
     * 设置OnScrollListener
     * @param listener OnScrollListener
     */
    public void setScrollListener(AbsListView.OnScrollListener listener) {
        userScrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the header and footer rows, so lastItem reaches it once the
        // footer is on screen. For example, first 10, visible 5 and total 15 trigger loadMore.
        if ((loadListener != null) && (!loading) && footerEnabled) {
            int lastItem = firstVisibleItem + visibleItemCount;
            // On devices of the brand in the constant, loading fires one row earlier, at total
            // minus one.
            if (Build.BRAND.equals(MEIZU_BRAND)) {
                if (lastItem == (totalItemCount - 1)) {
                    loadMore();
                }
            } else {
                if (lastItem == totalItemCount) {
                    loadMore();
                }
            }
        }
        // The user listener still gets every event, after the load check.
        if (userScrollListener != null) {
            userScrollListener.onScroll(listView, firstVisibleItem,
                    visibleItemCount, totalItemCount);
        }
    }

    public void setLoadListener(PullStateListener listener) {
        loadListener = listener;
    }

    /**
     * Unlike failLoadMore, this applies even when no load is marked as in progress.
     */
    public void setLoadFailed() {
        loading = false;
        footer.setState(BaseListFooter.FooterState.EFailed);
    }

    /**
     * This changes only the footer's look; the loading flag is unchanged, so onScroll may still
     * call loadMore.
     */
    public void setLoading() {
        footer.setState(BaseListFooter.FooterState.ELoading);
    }

    public void setFooterOffset(int offset) {
        footer.setContentHeight(offset);
    }

    /**
     * 是否刷新
     * @return 刷新中返回true，否则返回false
     */
    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * 是否加载中
     * @return 加载中返回true，否则返回false
     */
    public boolean isLoading() {
        return loading;
    }

    @TargetApi(9)
    private void disableOverScroll() {
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
