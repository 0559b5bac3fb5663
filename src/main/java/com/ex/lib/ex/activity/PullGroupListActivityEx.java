/*
 * Adds pull-to-refresh and paging to the expandable list screen. startRefresh and onPullRefresh
 * reset offset and call onRefreshData, where a subclass starts its request. parseResponse turns
 * the body into a ListResponse through parseListResponse, and onTaskResponse stores the page in
 * pageData and advances offset; the isRefreshing and isLoadingMore flags then decide between
 * posting to the handler, appending rows or just ending the refresh animation. onTaskComplete and
 * onTaskFailed then run loadData to set the content state, and showData fills the list from
 * pageData, enabling load-more only after a full page.
 */
package com.ex.lib.ex.activity;

import android.os.Handler;
import android.view.View;

import com.ex.lib.LogUtil;
import com.ex.lib.ResourceIds.Ids;
import com.ex.lib.ResourceIds.Strings;
import com.ex.lib.ResourceIds.Tags;
import com.ex.lib.ex.LayoutConfig;
import com.ex.lib.ex.LayoutConfig.LayoutAttrs;
import com.ex.lib.ex.LayoutConfig.ScrollType;
import com.ex.lib.ex.StateLayout.LayoutMode;
import com.ex.lib.ex.StateLayout.ViewState;
import com.ex.lib.ex.data.ListResponse;
import com.ex.lib.view.ViewHelper;
import com.ex.lib.util.CanvasCompat;
import com.ex.lib.util.SystemInfo;
import com.ex.lib.view.listview.pull.PullFloatingGroupListView;
import com.ex.lib.view.listview.pull.listener.PullStateListener;

import java.util.List;

import org.json.JSONException;

public abstract class PullGroupListActivityEx<T> extends GroupListActivityEx<T>
        implements PullStateListener {
    private PullFloatingGroupListView pullListView;
    /**
     * Next request position, either an item count or a page index depending on
     * LayoutConfig.getScrollType(); reset to 0 on every refresh.
     */
    private int offset = 0;
    private int pageSize = 20;
    /**
     * Last page received; displayData shows it when set and falls back to loadData when null.
     */
    private List<T> pageData;
    /**
     * These two flags pick the branch in onTaskResponse; isRefreshing is set only by startRefresh.
     */
    private boolean isLoadingMore = false;
    private boolean isRefreshing = false;
    /**
     * Assigned at the end of prepareData; onTaskResponse posts to it, so it must exist before the
     * first response arrives.
     */
    private Handler handler;

    static final int MSG_IDLE = 0;
    static final int MSG_DATA_LOADED = 1;
    static final int MSG_LOAD_FAILED = 2;

    @Override
    public int getLayoutId() {
        return Strings.activity_pull_group_list;
    }

    @Override
    protected int getGroupListViewId() {
        return Ids.pull_group_list_view;
    }

    @Override
    public void prepareViews() {
        super.prepareViews();
        pullListView = (PullFloatingGroupListView) listView;
    }

    @Override
    public void prepareData() {
        super.prepareData();

        // isCustomHeaderEnabled returns false, so the base prepareViews adds no spacers. They are
        // added here through pullListView.attachHeader instead.
        addHeaderViews();

        hideFooter();

        pullListView.setFooterEnabled(false);
        pullListView.setState(this);

        if (isFirstLoadEnabled()) {
            hideHeader();
            loadFirstPage();
        }

        handler = new PullGroupListHandler(this);
    }

    /**
     * Unlike startRefresh this leaves isRefreshing false, so no loading dialog shows and the
     * response takes the last branch of onTaskResponse.
     */
    @Override
    public final void onPullRefresh(boolean pullIsRunning) {
        isLoadingMore = false;
        offset = 0;
        onRefreshData();
    }

    @Override
    public void displayData() {
        if (pageData == null) {
            loadData();
        } else {
            showData();
        }

    }

    @Override
    public final boolean loadNextPage() {
        // Keeps offset, so the request from onRefreshData asks for the page after those already
        // loaded; without a network it returns false and loads nothing, with isLoadingMore already
        // set.
        isLoadingMore = true;
        if (SystemInfo.isNetworkAvailable()) {
            onRefreshData();

        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean retryLoadMore() {
        isLoadingMore = true;
        if (SystemInfo.isNetworkAvailable()) {
            pullListView.loadMore();

        } else {
            showToastResId(Tags.network_unavailable);
            return false;
        }
        return true;
    }

    protected void endRefresh() {
        pullListView.finishRefresh();
        isRefreshing = false;
    }

    protected void showData() {
        setState(ViewState.ENormal);
        setData(pageData);
        notifyDataChanged();
        showHeader();
        collapseAllGroups();

        // Example with pageSize 20: 20 items suggest more pages, so load-more is enabled and the
        // footer hidden; 13 items mean the last page, so load-more is off and the footer shows.
        if (pageData.size() == pageSize) {
            setLoadMoreEnabled(true);
            hideFooter();
        } else {
            setLoadMoreEnabled(false);
            showFooter();
        }
    }

    /***
     * 可由子类重写
     */
    protected void loadData() {
        // Nothing changes while the content already shows EFaild.
        if (getContentState() != ViewState.EFaild) {
            // The failed state appears only when nothing has loaded before and the list is empty;
            // after that, failures keep the old rows in view.
            if (shouldShowEmptyState() && !hasLoaded
                    && getAdapter().isEmpty()) {
                setState(ViewState.EFaild);
            } else {
                setState(ViewState.ENormal);
                // A failed load-more pass only marks the footer as failed.
                if (isLoadingMore) {
                    failLoadMore();
                } else {
                    setLoadMoreEnabled(false);
                    finishLoadMore();
                    showFooter();
                    if (!SystemInfo.isNetworkAvailable()) {
                        showToastResId(Tags.network_unavailable);
                    } else {
                        // Only on a non-load-more pass with a network: the held page is dropped;
                        // the rows shown stay.
                        pageData = null;
                    }
                }
            }
            finishRefreshNow();
            hasLoaded = true;
        }

    }

    protected void finishRefreshNow() {
        pullListView.finishRefreshNow();
    }

    protected void finishLoadMore() {
        pullListView.finishLoadMore();
    }

    protected void failLoadMore() {
        pullListView.failLoadMore();
    }

    protected boolean isLoadingMore() {
        return pullListView.isLoadingMore();
    }

    protected void setLoadMoreEnabled(boolean enabled) {
        pullListView.setFooterEnabled(enabled);
    }

    protected void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    protected int getPageSize() {
        return pageSize;
    }

    protected int getOffset() {
        return offset;
    }

    @Override
    public Object parseResponse(int taskId, String result) {
        LogUtil.debug(TAG, "onHttpTaskResponse = " + result);

        Object object = null;
        try {
            // Parse errors are logged and yield null, which onTaskResponse treats as a failed
            // response.
            object = parseListResponse(taskId, result);
        } catch (JSONException e) {
            LogUtil.logException(TAG, e);
        }
        return object;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void onTaskResponse(int taskId, Object response) {
        ListResponse result = (ListResponse) response;

        // A null result, an unsuccessful one or one with null items counts as failure; the
        // result's message is toasted when a result exists.
        if (result == null || !result.isSuccess() || result.getItems() == null) {
            handler.sendEmptyMessage(MSG_LOAD_FAILED);

            if (isRefreshing) {
                hideLoading();
                isRefreshing = false;
            }

            if (result != null) {
                showToast(result.getMessage());
            }

            return;
        }

        pageData = result.getItems();

        // 记录往下翻页的数据量
        if (LayoutConfig.getScrollType() == ScrollType.offset) {
            offset += pageData.size();// 下次请求开始的偏移量 加上本次请求获得的数据量
        } else {
            // Other scroll types count pages: each successful response adds one, so after the
            // first page offset goes from 0 to 1.
            offset++;
        }

        // A started refresh posts MSG_DATA_LOADED to the handler, a load-more appends the page to
        // the adapter, and any other response, such as one after onPullRefresh, only ends the
        // refresh animation.
        if (isRefreshing) {
            hideLoading();
            isRefreshing = false;

            handler.sendEmptyMessage(MSG_DATA_LOADED);

        } else if (isLoadingMore) {
            addData(pageData);
            notifyDataChanged();
            finishLoadMore();

            // A short page means no more data, so load-more is switched off and the footer shown.
            if (pageData.size() < pageSize) {
                setLoadMoreEnabled(false);
                showFooter();
            }
        } else {
            finishRefreshNow();
        }
    }

    @Override
    public void onTaskComplete(int taskId, int networkState) {
        super.onTaskComplete(taskId, networkState);

        if (isRefreshing) {
            isRefreshing = false;
            hideLoading();
        }
        // Both completion and failure end in loadData, which settles the content state.
        loadData();
    }

    @Override
    public void onTaskFailed(int taskId) {
        super.onTaskFailed(taskId);

        if (isRefreshing) {
            isRefreshing = false;
            hideLoading();
        }
        loadData();

        if (SystemInfo.isNetworkAvailable()) {
            showToastResId(Tags.request_failed);

        } else {
            showToastResId(Tags.network_unavailable);
        }
    }

    /***
     * 解析接口返回数据需重写
     *
     * @param taskId   请求ID
     * @param response 返回字符串
     * @return
     * @throws JSONException
     */
    protected ListResponse<T, ?> parseListResponse(int taskId, String response)
            throws JSONException {

        // Returning null here makes every response count as failed in onTaskResponse until a
        // subclass overrides it.
        return null;
    }

    @Override
    protected T getGroupItem(int groupPosition) {
        return getAdapter().getGroup(groupPosition);
    }

    protected List<T> getPageData() {
        return pageData;
    }

    /***
     * Activity创建时是否执行首句加载
     *
     * @return
     */
    protected boolean isFirstLoadEnabled() {
        return true;
    }

    protected void setRefreshEnabled(boolean enabled) {
        pullListView.setHeaderEnabled(enabled);
    }

    private boolean isFirstLoad = true;

    protected void loadFirstPage() {
        // isFirstLoad lets the automatic refresh happen only once; later calls, or
        // shouldAutoRefresh returning false, just end the refresh.
        if (shouldAutoRefresh() && isFirstLoad) {
            startRefresh();
            isFirstLoad = false;
        } else {
            endRefresh();
        }
    }

    /***
     * 是否刷新数据
     *
     * @return
     */
    protected boolean shouldAutoRefresh() {
        return true;
    }

    protected void startRefresh() {
        // Unlike onPullRefresh this shows the loading dialog and sets isRefreshing, so the
        // response is shown through the handler.
        isRefreshing = true;
        hideFooter();
        showLoading();
        isLoadingMore = false;
        offset = 0;
        onRefreshData();
    }

    private boolean hasLoaded = false;

    /***
     * 首次加载失败是否显示空白
     *
     * @return
     */
    protected boolean shouldShowEmptyState() {
        return true;
    }

    @Override
    public boolean onBackPressed2() {
        // Always returns true; the reload runs only when the base check finds a network, otherwise
        // the base has already shown its toast.
        if (!super.onBackPressed2()) {
            startRefresh();
        }

        return true;
    }

    /***
     * 设置顶部偏移量
     */
    @Override
    protected void addHeaderViews() {
        if (!isHeaderEnabled()) {
            return;
        }

        if (LayoutAttrs.getLayoutMode() != LayoutMode.ELinear) {
            if (LayoutConfig.isStatusBarPadding()) {
                int statusBarHeight = CanvasCompat.getStatusBarHeight(this);
                View stub = ViewHelper.createStatusBarView(statusBarHeight);
                pullListView.attachHeader(stub);
            }
            pullListView.attachHeader(ViewHelper.createHeaderView(LayoutAttrs
                    .getHeaderHeight()));
        }
    }

    /***
     * 创建视图时不增加空白Header
     *
     * @return
     */
    @Override
    protected boolean isCustomHeaderEnabled() {
        return false;
    }

    /***
     * 设置允许增加空白header
     *
     * @return
     */
    @Override
    protected boolean isHeaderEnabled() {
        return true;
    }

}
