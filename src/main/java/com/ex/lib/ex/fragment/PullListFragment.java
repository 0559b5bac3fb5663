/*
 * Drives a paged pull-to-refresh list from network responses. doRefresh, onPullRefresh and
 * loadNextPage set the paging flags and then call the subclass's onInit, which issues the request;
 * parseResponse turns the body into a ListResponse through parseListResponse, and onTaskResponse
 * routes it by the refreshing and loadingMore flags. A refresh result is shown later through
 * ListHandler, which calls displayData and then showList, while a load-more page is appended at
 * once. Failed responses post MSG_FAILURE, and completed or failed tasks call updateState
 * directly, which picks the normal, failed or footer state. All these steps share the fields
 * items, loadedCount, refreshing, loadingMore, firstLoad and emptyChecked.
 */
package com.ex.lib.ex.fragment;

import android.os.Handler;

import com.ex.lib.LogUtil;
import com.ex.lib.ResourceIds;
import com.ex.lib.ex.LayoutConfig;
import com.ex.lib.ex.LayoutConfig.LayoutAttrs;
import com.ex.lib.ex.LayoutConfig.ScrollType;
import com.ex.lib.ex.StateLayout.LayoutMode;
import com.ex.lib.ex.StateLayout.ViewState;
import com.ex.lib.ex.data.ListResponse;
import com.ex.lib.view.ViewHelper;
import com.ex.lib.util.CanvasCompat;
import com.ex.lib.util.SystemInfo;
import com.ex.lib.view.listview.pull.PullListView;
import com.ex.lib.view.listview.pull.listener.PullStateListener;

import java.util.List;

import org.json.JSONException;

/**
 * 列表基类
 */
public abstract class PullListFragment<T> extends BaseListFragment<T>
        implements PullStateListener {
    /**
     * Page length used until setPageSize is called. Full pages keep load-more enabled, and shorter
     * pages end it.
     */
    protected static final int DEFAULT_PAGE_SIZE = 20;
    // handler
    static final int MSG_START = 0;
    /**
     * ListHandler's cases.
     */
    static final int MSG_SUCCESS = 1;
    static final int MSG_FAILURE = 2;
    // data
    protected PullListView listView2;
    /**
     * Holds the latest page received, not the whole list; updateState clears it when not paging
     * and the network is up, and displayData treats null as "nothing to show".
     */
    private List<T> items;
    /**
     * Reset to 0 by each refresh. In offset scroll mode it grows by the page's item count,
     * otherwise by one per page, so after two pages of 20 it reads 40 or 2 through getLoadedCount.
     */
    private int loadedCount = 0;
    private int pageSize = DEFAULT_PAGE_SIZE;
    private boolean loadingMore = false;
    private boolean refreshing = false;
    /**
     * Cleared by the first refresh that tryRefresh starts, so tryRefresh and onVisible start at
     * most one automatic load.
     */
    private boolean firstLoad = true;

    private Handler handler;
    /**
     * Lets only the first updateState that gets past the failed-state guard mark an empty adapter
     * as failed; later empty results show the normal state.
     */
    private boolean emptyChecked = false;

    @Override
    public int getLayoutId() {
        return ResourceIds.Layouts.fragment_pull_list;
    }

    @Override
    public void prepareViews() {
        super.prepareViews();
        // set views
        listView2 = (PullListView) listView;
    }

    @Override
    public void prepareData() {
        super.prepareData();
        addHeaders();
        hideFooter();
        // set listeners
        setItemClickListener(this);
        // disable load-more
        setFooterEnabled(false);
        setPullListener(this);
        // generate datas of loading list
        if (isAutoLoad()) {
            hideHeader();
            // Only a fragment visible now loads here; hidden ones wait for onVisible.
            if (getUserVisibleHint()) {
                tryRefresh();
            }
        }

        handler = new ListHandler(this);
    }

    @Override
    protected int getListViewId() {
        return ResourceIds.Ids.pull_list_view;
    }

    @Override
    protected int getHeaderCount() {
        return 1;
    }

    protected int toDataPosition(int position) {
        // With 2 header views, a click at list position 5 maps to data index 3.
        return position - listView.getHeaderViewsCount();
    }

    /**
     * Stops the refreshing state of the list.
     */
    protected void finishRefresh() {
        listView2.finishRefresh();
        refreshing = false;
    }

    protected void setPullListener(PullStateListener listener) {
        listView2.setState(listener);
    }

    /**
     * Stops the refreshing state of the list at once.
     */
    protected void finishRefreshNow() {
        listView2.finishRefreshNow();
    }

    protected void finishLoadMore() {
        listView2.finishLoadMore();
    }

    protected void failLoadMore() {
        listView2.failLoadMore();
    }

    protected boolean isLoadingMore() {
        return listView2.isLoadingMore();
    }

    protected void setFooterEnabled(boolean debug) {
        listView2.setFooterEnabled(debug);
    }

    @Override
    public void onPullRefresh(boolean value) {
        // A pull resets paging without setting refreshing, so a successful response takes the last
        // branch of onTaskResponse.
        loadingMore = false;
        loadedCount = 0;
        onInit();
    }

    @Override
    public void displayData() {
        if (items == null) {
            updateState();
        } else {
            showList();
        }
    }

    @Override
    public boolean loadNextPage() {
        // The flag is set before the network check, so it stays true even when this returns false.
        loadingMore = true;
        if (SystemInfo.isNetworkAvailable()) {
            onInit();
            return true;
        }
        // 没有网络
        return false;
    }

    @Override
    public boolean retryLoadMore() {
        loadingMore = true;
        if (SystemInfo.isNetworkAvailable()) {
            // The retry goes through the list view rather than calling onInit directly.
            listView2.loadMore();
            return true;
        }
        // 没有网络
        showToastRes(ResourceIds.Strings.network_none);
        return false;
    }

    @Override
    public Object parseResponse(int requestCode, String response) {
        LogUtil.debug(tag, response);
        ListResponse<T, ?> resource = null;
        try {
            // Yields null when parseListResponse throws or is not overridden, and onTaskResponse treats
            // null as a failure.
            resource = parseListResponse(requestCode, response);
        } catch (JSONException e) {
            LogUtil.logThrowable(tag, e);
        }
        return resource;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onTaskResponse(int requestCode, Object result) {
        ListResponse<T, ?> listResult = (ListResponse<T, ?>) result;
        // An empty but non-null item list still counts as success.
        if (listResult != null && listResult.isSuccess() && listResult.getItems() != null) {
            items = listResult.getItems();
            // Whichever mode is active decides whether subclasses read loadedCount as an offset or
            // as a page number.
            if (ScrollType.offset == LayoutConfig.getScrollType()) {
                loadedCount += items.size();
            } else {
                ++loadedCount;
            }
            // 更新1.刷新 2.分页逻辑
            if (refreshing) {
                hideLoading();
                refreshing = false;
                // The refreshed items are added to the list later, when the handler calls
                // displayData.
                handler.sendEmptyMessage(MSG_SUCCESS);
            } else if (loadingMore) {
                addItems(items);
                notifyDataChanged();
                finishLoadMore();
                // 更新footerView
                if (items.size() < pageSize) {
                    // A short page, e.g. 15 of 20, is the last one, so load-more stops and the
                    // footer is shown.
                    setFooterEnabled(false);
                    showFooter();
                }
            } else {
                // 没有刷新和加载
                finishRefreshNow();
            }
        } else {
            // The state update runs later on the handler's thread; a toast with the server message
            // appears only when a response object exists.
            handler.sendEmptyMessage(MSG_FAILURE);
            if (refreshing) {
                hideLoading();
                refreshing = false;
            }
            if (listResult != null) {
                showToast(listResult.getMessage());
            }
        }
    }

    @Override
    public void onTaskComplete(int requestCode, int errorCode) {
        super.onTaskComplete(requestCode, errorCode);
        if (refreshing) {
            refreshing = false;
            hideLoading();
        }
        updateState();
    }

    @Override
    public void onTaskFailed(int requestCode) {
        super.onTaskFailed(requestCode);
        // 网络请求异常
        if (refreshing) {
            refreshing = false;
            hideLoading();
        }
        updateState();

        // Network availability is checked now to choose between the data-failure and no-network
        // messages.
        if (SystemInfo.isNetworkAvailable()) {
            showToastRes(ResourceIds.Strings.data_fail);
        } else {
            showToastRes(ResourceIds.Strings.network_none);
        }
    }

    protected ListResponse<T, ?> parseListResponse(int requestCode, String result) throws JSONException {
        // The default null makes every response a failure, so subclasses must override this to
        // parse pages.
        return null;
    }

    protected final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    protected final int getPageSize() {
        return pageSize;
    }

    protected final int getLoadedCount() {
        return loadedCount;
    }

    @Override
    protected void onVisible() {
        // isLoaded, a null items field and firstLoad together keep this from starting a second
        // automatic load once one has begun.
        if (isAutoLoad() && isLoaded() && items == null && firstLoad) {
            // 等待UI完全加载后自动加载
            tryRefresh();
        }
    }

    protected void showList() {
        // 显示列表
        setPageState(ViewState.ENormal);
        // Refresh results go through setItems, while load-more pages in onTaskResponse go through
        // addItems.
        setItems(items);
        notifyDataChanged();
        showHeader();
        // A full page means more may follow, so load-more stays on. Any other size shows the footer
        // instead.
        if (items.size() == pageSize) {
            setFooterEnabled(true);
            hideFooter();
        } else {
            setFooterEnabled(false);
            showFooter();
        }
    }

    /**
     * 更新视图状态（错误，正常或空）
     */
    protected void updateState() {
        // 没有异常，就显示对应视图（空或错误或正常）
        if (getPageState() == ViewState.EFaild) {
            return;
        }
        if (isEmptyCheckEnabled() && !emptyChecked && isAdapterEmpty()) {
            // 空
            setPageState(ViewState.EFaild);
        } else {
            setPageState(ViewState.ENormal);
            if (loadingMore) {
                // 加载较多
                failLoadMore();
            } else {
                // When not paging, load-more is disabled and the footer shown. The network check
                // then decides between a toast and dropping the held page; the rows shown stay.
                setFooterEnabled(false);
                finishLoadMore();
                showFooter();
                if (!SystemInfo.isNetworkAvailable()) {
                    showToastRes(ResourceIds.Strings.network_none);
                } else {
                    items = null;
                }
            }
        }
        // Reached on every path past the guard, so the refresh indicator stops and later calls
        // skip the empty check.
        finishRefreshNow();
        emptyChecked = true;
    }

    protected List<T> getItems2() {
        return items;
    }

    protected boolean isAutoLoad() {
        return true;
    }

    protected void tryRefresh() {
        // After the first successful start, later calls only stop the refresh indicator.
        if (canRefresh() && firstLoad) {
            doRefresh();
            firstLoad = false;
        } else {
            finishRefresh();
        }
    }

    protected boolean canRefresh() {
        return true;
    }

    protected void doRefresh() {
        // refreshing must be set before onInit so onTaskResponse hides the loading view and posts
        // MSG_SUCCESS; loadedCount is 0 here so onInit requests the first page.
        refreshing = true;
        showLoading();
        loadingMore = false;
        loadedCount = 0;
        onInit();
    }

    protected void resetRefreshing() {
        listView2.finishRefresh();
    }

    protected boolean isEmptyCheckEnabled() {
        return true;
    }

    @Override
    public boolean onBackPressed2() {
        // Always reports the press as handled; when super does not handle it, the list reloads
        // instead.
        if (!super.onBackPressed2()) {
            doRefresh();
        }
        return true;
    }

    @Override
    protected boolean isHeaderEnabled() {
        return false;
    }

    @Override
    protected void addHeaders() {
        // Headers are added only when the top view is enabled and the layout mode is not linear;
        // the status-bar padding view, when configured, goes in before the header of the
        // configured height.
        if (isTopViewEnabled() && LayoutMode.ELinear != LayoutAttrs.getLayoutMode()) {
            if (LayoutConfig.isStatusBarPadding()) {
                int statusHeight = CanvasCompat.getStatusBarHeight(getActivity());
                listView2.attachHeader(ViewHelper.createPaddingView(statusHeight));
            }
            listView2.attachHeader(ViewHelper.createHeaderView(LayoutAttrs.getHeaderHeight()));
        }
    }

    @Override
    protected abstract void onInit();
}
