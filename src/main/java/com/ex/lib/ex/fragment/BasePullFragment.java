/*
 * Adds pull-to-refresh and paged loading to the expandable-list page. A refresh resets offset and
 * calls the subclass loadData, which issues the request. parseResponse hands the body to
 * parseListResponse, and onTaskResponse then queues MSG_REFRESH_DATA, appends a next page, or
 * queues MSG_LOAD_FAILED. PullHandler turns these messages into displayData, which shows items, or
 * into loadInitialData, which picks the failed state, a load-more failure or a no-more footer.
 * refreshPending ties a refresh to the loading dialog, loadingMore tells the shared response path
 * to append, and firstLoad limits automatic refresh to one start.
 */
package com.ex.lib.ex.fragment;

import android.os.Handler;

import com.ex.lib.LogUtil;
import com.ex.lib.ResourceIds;
import com.ex.lib.ex.LayoutConfig;
import com.ex.lib.ex.StateLayout;
import com.ex.lib.ex.data.ListResponse;
import com.ex.lib.util.CanvasCompat;
import com.ex.lib.util.SystemInfo;
import com.ex.lib.view.ViewHelper;
import com.ex.lib.view.listview.pull.PullFloatingGroupListView;
import com.ex.lib.view.listview.pull.listener.PullStateListener;

import java.util.List;

import org.json.JSONException;

public abstract class BasePullFragment<T> extends BaseExpandableFragment<T> implements PullStateListener {
    /**
     * Message codes read by PullHandler, which is why they have package visibility.
     */
    static final int MSG_AUTO_REFRESH = 0;
    static final int MSG_REFRESH_DATA = 1;
    static final int MSG_LOAD_FAILED = 2;
    private PullFloatingGroupListView pullListView;
    /**
     * Advanced after each successful page: by the item count in offset scroll mode, otherwise by
     * one, so there it works as a page number. A refresh resets it to 0.
     */
    private int offset = 0;
    /**
     * Each received page is compared with this size to decide whether more pages exist.
     */
    private int pageSize = 20;
    /**
     * The last page received. null means no data yet, or it was dropped by a failed online
     * refresh.
     */
    private List<T> items;
    private boolean loadingMore = false;
    /**
     * Set by startRefresh and cleared on response, completion or failure. While it is set the
     * loading dialog is up, and a successful page replaces the list instead of being appended.
     */
    private boolean refreshPending = false;
    /**
     * Cleared when autoRefresh starts its first refresh; after that autoRefresh only ends a
     * running pull.
     */
    private boolean firstLoad = true;
    /**
     * Set after the first loadInitialData, so the failed page for an empty adapter is chosen only
     * before that.
     */
    private boolean initialized = false;
    private Handler handler;

    @Override
    public int getLayoutId() {
        return ResourceIds.Strings.fragment_pull_expandable;
    }

    @Override
    protected int getExpandableListId() {
        return ResourceIds.Ids.pull_list;
    }

    @Override
    public void prepareViews() {
        super.prepareViews();
        // This is the same view as listView, kept with the pull type for the pull-specific calls.
        pullListView = (PullFloatingGroupListView) listView;
    }

    @Override
    public void prepareData() {
        super.prepareData();
        // isHeaderEnabled is false here, so super.prepareViews skipped the spacers; they are
        // attached now through the pull list's attachHeader.
        addHeaders();
        hideFooter();
        //默认没有更多
        pullListView.setFooterEnabled(false);
        // Registers this fragment for pull callbacks such as onPullRefresh, displayData and
        // loadNextPage.
        pullListView.setState(this);
        // With auto load on, the custom header stays hidden until showItems. The first refresh
        // starts now only if the page is visible; otherwise onVisible starts it later.
        if (isAutoLoad()) {
            hideHeader();
            if (getUserVisibleHint()) {
                autoRefresh();
            }
        }
        // The Handler binds to the thread running prepareData, so PullHandler's callbacks run
        // there.
        handler = new PullHandler(this);
    }

    @Override
    public final void onPullRefresh(boolean enable) {
        // A pull resets paging but, unlike startRefresh, shows no loading dialog and leaves
        // refreshPending unset.
        loadingMore = false;
        offset = 0;
        loadData();
    }

    @Override
    public void displayData() {
        // items is null when no page has arrived or it was dropped, so the empty-data path runs
        // instead of showItems.
        if (items == null) {
            loadInitialData();
        } else {
            showItems();
        }
    }

    @Override
    public final boolean loadNextPage() {
        loadingMore = true;
        // Offline it returns false and sends no request.
        if (SystemInfo.isNetworkAvailable()) {
            loadData();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean retryLoadMore() {
        loadingMore = true;
        if (SystemInfo.isNetworkAvailable()) {
            // Offline it shows the network toast and returns false without retrying.
            pullListView.loadMore();
        } else {
            showToastRes(ResourceIds.Tags.network_unavailable);
            return false;
        }
        return true;
    }

    /**
     * 结束下拉刷新
     */
    protected void finishRefresh() {
        pullListView.finishRefresh();
        refreshPending = false;
    }

    /**
     * 展示已有数据
     */
    protected void showItems() {
        // Callers must make sure items is non-null, as displayData does.
        setPageState(StateLayout.ViewState.ENormal);
        setItems(items);
        notifyDataChanged();
        showHeader();
        collapseAll();
        // Example with pageSize 20: a 20-item page leaves more pages enabled and the footer
        // hidden, while a 12-item page disables paging and shows the footer.
        if (items.size() == pageSize) {
            setHasMore(true);
            hideFooter();
        } else {
            setHasMore(false);
            showFooter();
        }
    }

    /**
     * 无数据时，展示无数据信息
     */
    protected void loadInitialData() {
        // Once the page shows the failed state this method does nothing, so later calls leave that
        // state in place.
        if (getPageState() == StateLayout.ViewState.EFaild) {
            return;
        }
        // The failed page is chosen only on the first call and while the adapter has no rows.
        // Later empty results keep the rows and end paging instead.
        if( isFailOnEmpty() && !initialized && getExpandableAdapter().isEmpty()){
            setPageState(StateLayout.ViewState.EFaild);
        }else{
            setPageState(StateLayout.ViewState.ENormal);
            // During load more, the pull list is told the page failed. Otherwise paging ends and
            // the footer is shown.
            if (loadingMore) {
                failLoadMore();
            } else {
                setHasMore(false);
                finishLoadMore();
                showFooter();
                if (!SystemInfo.isNetworkAvailable()) {
                    showToastRes(ResourceIds.Tags.network_unavailable);
                } else {
                    // Online, the held page is dropped so that it is not shown again; the rows
                    // shown stay, as they do offline.
                    items = null;
                }
            }
        }
        // Runs for every branch except the early return, then marks the first call done.
        finishRefreshNow();
        initialized = true;
    }

    /**
     * 停止所有正在刷新的操作
     */
    protected void finishRefreshNow() {
        pullListView.finishRefreshNow();
    }

    /**
     * 结束加载更多
     */
    protected void finishLoadMore() {
        pullListView.finishLoadMore();
    }

    /**
     * 加载更多失败
     */
    protected void failLoadMore() {
        pullListView.failLoadMore();
    }

    /**
     * 是否正在加载更多
     *
     * @return
     */
    protected boolean isLoadingMore() {
        return pullListView.isLoadingMore();
    }

    /**
     * 设置是否还有更多
     *
     * @param more
     */
    protected void setHasMore(boolean more) {
        // Enabling the pull list's footer is what allows loadNextPage to be triggered.
        pullListView.setFooterEnabled(more);
    }

    protected void setPageSize(int size) {
        pageSize = size;
    }

    protected int getPageSize() {
        return pageSize;
    }

    protected int getOffset() {
        return offset;
    }

    @Override
    public Object parseResponse(int id, String content) {
        LogUtil.debug(tag, "onHttpTaskResponse = " + content);

        try {
            // Any JSONException is logged and turned into null, which onTaskResponse treats as a
            // failure.
            return parseListResponse(id, content);
        } catch (JSONException e) {
            LogUtil.logThrowable(tag, e);
        }
        return null;
    }

    @Override
    public void onTaskResponse(int id, Object content) {
        // The default parseListResponse returns null, which takes the failure branch; subclasses
        // must return a ListResponse.
        ListResponse<T, ?> result = (ListResponse<T, ?>) content;
        if (result == null || !result.isSuccess() || null == result.getItems()) {
            handler.sendEmptyMessage(MSG_LOAD_FAILED);
            // The dialog is dismissed here on failure, since no refresh message will follow.
            if (refreshPending) {
                hideLoading();
                refreshPending = false;
            }
            if (result != null) {
                showToast(result.getMessage());
            }
            return;
        }
        items = result.getItems();
        // Example with a 20-item page: in offset scroll mode offset goes from 0 to 20, in other
        // modes from 0 to 1.
        if (LayoutConfig.getScrollType() == LayoutConfig.ScrollType.offset) {
            offset += items.size();
        } else {
            offset++;
        }
        // A refresh leaves display to the handler, whose displayData call reaches showItems and
        // replaces the list with this page.
        if (refreshPending) {
            hideLoading();
            refreshPending = false;
            handler.sendEmptyMessage(MSG_REFRESH_DATA);
        } else if (loadingMore) {
            addItems(items);
            notifyDataChanged();
            finishLoadMore();
            // A short page, such as 12 of 20, ends paging and shows the footer; a full page keeps
            // load more enabled.
            if (items.size() < pageSize) {
                setHasMore(false);
                showFooter();
            }
        } else {
            finishRefreshNow();
        }
    }

    @Override
    public void onTaskComplete(int id, int status) {
        super.onTaskComplete(id, status);
        if (refreshPending) {
            refreshPending = false;
            hideLoading();
        }
        // Called after every completed task; once the failed state is showing it returns at once.
        loadInitialData();
    }

    @Override
    public void onTaskFailed(int id) {
        super.onTaskFailed(id);
        if (refreshPending) {
            refreshPending = false;
            hideLoading();
        }
        loadInitialData();
        // The toast tells a request failure apart from having no network.
        if (SystemInfo.isNetworkAvailable()) {
            showToastRes(ResourceIds.Tags.request_failed);
        } else {
            showToastRes(ResourceIds.Tags.network_unavailable);
        }
    }

    protected ListResponse<T, ?> parseListResponse(int id, String content) throws JSONException {
        return null;
    }

    /**
     * 获取指定组的数据
     *
     * @param index
     * @return
     */
    @Override
    public T getGroup2(int index) {
        return getExpandableAdapter().getGroup(index);
    }

    protected List<T> getItems() {
        return items;
    }

    @Override
    protected void onVisible() {
        // Starts the first refresh when the page becomes visible after setup with nothing loaded.
        // This covers pages that were set up while hidden.
        if (isAutoLoad() && isLoaded() && items == null && firstLoad) {
            autoRefresh();
        }
    }

    /**
     * 是否需要自动加载数据
     *
     * @return
     */
    protected boolean isAutoLoad() {
        return true;
    }

    protected void setRefreshEnabled(boolean enable) {
        pullListView.setHeaderEnabled(enable);
    }

    /**
     * 只在首次调用时自动刷新，否则结束下拉刷新
     */
    protected void autoRefresh() {
        // The first call starts a full refresh. Every later call, or a call made when
        // canAutoRefresh is false, only ends a running pull.
        if (canAutoRefresh() && firstLoad) {
            startRefresh();
            firstLoad = false;
        } else {
            finishRefresh();
        }
    }

    protected boolean canAutoRefresh() {
        return true;
    }

    protected void startRefresh() {
        // Unlike a pull, this shows the loading dialog and marks the refresh pending, so the new
        // page replaces the list.
        refreshPending = true;
        hideFooter();
        showLoading();
        loadingMore = false;
        offset = 0;
        loadData();
    }

    /**
     * 是否网络无数据时，页面展示失败界面
     *
     * @return
     */
    protected boolean isFailOnEmpty() {
        return true;
    }

    @Override
    public boolean onBackPressed2() {
        if (!super.onBackPressed2()) {
            // When the base returns false, which happens online, a full refresh starts. True is
            // returned either way.
            startRefresh();
        }
        return true;
    }

    /**
     * 添加头部
     */
    @Override
    protected void addHeaders() {
        if (!isTopViewEnabled()) {
            return;
        }

        // Same spacers as the base addHeaders, but attached through the pull list's attachHeader.
        if (LayoutConfig.LayoutAttrs.getLayoutMode() != StateLayout.LayoutMode.ELinear) {
            if (LayoutConfig.isStatusBarPadding()) {
                int statusBarHeight = CanvasCompat.getStatusBarHeight(getActivity());
                pullListView.attachHeader(ViewHelper.createStatusBarSpace(statusBarHeight));
            }
            pullListView.attachHeader(ViewHelper.createTitleSpace(LayoutConfig.LayoutAttrs.getTitleHeight()));
        }
    }

    @Override
    protected boolean isHeaderEnabled() {
        return false;
    }

    @Override
    protected boolean isTopViewEnabled() {
        return true;
    }
}
