/*
 * Drives a pull-to-refresh, load-more list: subclasses start a request in onAfterLoad and parse it
 * in parseListResponse, and onTaskResponse routes each result by the refreshing and loadingMore
 * flags. A refresh result is posted as MSG_SHOW_DATA to PullListHandler, which calls displayData
 * to replace the list; a load-more result is appended in place; a failure posts MSG_SHOW_ERROR for
 * updateEmptyState. offset and pageSize track paging: resetPaging zeroes offset, each successful
 * page advances it, and a page shorter than pageSize turns the footer loader off. The handler
 * exists only after prepareData, so responses must not arrive earlier.
 */
package com.ex.lib.ex.activity;

import android.os.Handler;

import com.ex.lib.LogUtil;
import com.ex.lib.ResourceIds;
import com.ex.lib.ex.LayoutConfig;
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
 * 下拉刷新、上滑加载列表Activity基类
 */
public abstract class PullListActivityEx<T> extends ListActivityEx<T> 
		implements PullStateListener {
	
	/**
	 * 默认分页页数
	 */
	protected static final int DEFAULT_PAGE_SIZE = 20;
	
	/**
	 * Same view as listView, cast in prepareViews; it is null before that, so every helper that
	 * touches it needs prepareViews to have run.
	 */
	protected PullListView pullListView;
	
	/**
	 * PullListHandler's cases: MSG_START_LOAD runs autoRefresh, MSG_SHOW_DATA displayData and
	 * MSG_SHOW_ERROR updateEmptyState.
	 */
	static final int MSG_START_LOAD = 0;
	static final int MSG_SHOW_DATA = 1;
	static final int MSG_SHOW_ERROR = 2;
	
	/**
	 * Holds only the most recent page from onTaskResponse, not the whole list; updateEmptyState
	 * sets it back to null when online and not loading more.
	 */
	private List<T> items;
	
	private Handler handler;
	
	/**
	 * Read by subclasses through getOffset; in offset scroll mode it counts items, otherwise
	 * pages. With 20-item pages, two pages give 40 in offset mode and 2 in page mode.
	 */
	private int offset = 0;
	
	private int pageSize = DEFAULT_PAGE_SIZE;
	
	/**
	 * onTaskResponse checks refreshing before loadingMore, so a refresh result wins when both are
	 * set.
	 */
	private boolean loadingMore = false;
	private boolean refreshing = false;
	
	/**
	 * Lets autoRefresh refresh only once; later MSG_START_LOAD messages only end the pull
	 * animation.
	 */
	private boolean firstLoad = true;
	
	/**
	 * Set at the end of the first updateEmptyState; after that, an empty adapter no longer
	 * switches to the failed state.
	 */
	private boolean initialChecked = false;
	
	@Override
	public int getLayoutId() {
		return ResourceIds.Strings.pullListActivity;
	}

	@Override
	public void prepareViews() {
		super.prepareViews();
		// The layout's list view must be a PullListView, or this cast throws ClassCastException.
		pullListView = (PullListView) listView;
	}

	@Override
	public void prepareData() {
		super.prepareData();
		addHeaderViews();
		hideFooter();
		setItemClickListener(this);
		setFooterEnabled(false);
		setPullListener(this);
		// The handler is created here, before any load starts, because onTaskResponse posts to it.
		handler = new PullListHandler(this);

		// With auto refresh on, the first load starts 300 ms later through MSG_START_LOAD, and
		// shouldPreload decides whether the header is hidden meanwhile.
		if (isAutoRefresh()) {
			if(shouldPreload()){
				hideHeader();
			}
			handler.sendEmptyMessageDelayed(MSG_START_LOAD, 300);
		}
	}
	
	@Override
	protected boolean isHeaderEnabled() {
		return false;
	}
	
	@Override
	protected void addHeaderViews() {
		// Adds spacers only when headers are allowed and the layout mode is not linear: first the
		// status bar height when padding is on, then the configured header height.
		if(isHeaderAllowed()
				&& LayoutConfig.LayoutAttrs.getLayoutMode() != LayoutMode.ELinear){
			if(LayoutConfig.isStatusBarPadding()){
				int statusHeight = CanvasCompat.getStatusBarHeight(this);
				pullListView.attachHeader(ViewHelper.createStatusBarSpacer(statusHeight));
			}
			pullListView.attachHeader(ViewHelper.createSpacer(LayoutConfig.LayoutAttrs.getHeaderHeight()));
		}
	}
	
	@Override
	protected abstract void onAfterLoad();

	@Override
	protected int getListViewId() {
		return ResourceIds.Ids.pullListView;
	}
	
	@Override
	protected int getHeaderCount() {
		return 1;
	}
	
	/**
	 * Shifts an adapter position past the header views; with two headers, position 2 becomes data
	 * item 0.
	 */
	protected int toDataPosition(int position) {
		return position - listView.getHeaderViewsCount();
	}
	
	/**
	 * Unlike completeRefresh, this also clears the refreshing flag.
	 */
	protected void finishRefresh() {
		pullListView.finishRefresh();
		refreshing = false;
	}
	
	protected void setPullListener(PullStateListener listener) {
		pullListView.setState(listener);
	}
	
	protected void finishRefreshNow() {
		pullListView.finishRefreshNow();
	}
	
	protected void stopLoadMore() {
		pullListView.finishLoadMore();
	}

	protected void failLoadMore() {
		pullListView.failLoadMore();
	}

	protected boolean isLoadingMore() {
		return pullListView.isLoadingMore();
	}
	
	protected void setFooterEnabled(boolean visible) {
		pullListView.setFooterEnabled(visible);
	}
	
	@Override
	public void onPullRefresh(boolean refreshing) {
		// Resets paging like refresh but does not set refreshing or show loading.
		loadingMore = false;
		offset = 0;

		onAfterLoad();
	}

	@Override
	public void displayData() {
		// Null items mean there is no page to show, so the empty-state logic decides what appears
		// instead.
		if (items == null) {
			updateEmptyState();
		} else {
			showDataList();
		}
	}
	
	@Override
	public boolean loadNextPage() {

		// loadingMore is set even when offline and false is returned; only refresh, prepareRefresh
		// or a pull clears it.
		loadingMore = true;
		
		if (SystemInfo.isNetworkAvailable()) {
			
			onAfterLoad();
			
			return true;
		}
		
		return false;
	}
	
	@Override
	public boolean retryLoadMore() {
		loadingMore = true;
		
		if (SystemInfo.isNetworkAvailable()) {

			pullListView.loadMore();
			
			return true;
		}

		// Offline, a toast is shown, false is returned and loadingMore stays set.
		showToastResId(ResourceIds.Tags.networkUnavailable);
		
		return false;
	}
	
	/**
	 * A JSONException is logged and gives null, which onTaskResponse treats as an error.
	 */
	@Override
	public Object parseResponse(int bizCode, String jsonBody) {
		
		LogUtil.debug(TAG, jsonBody);
		
		ListResponse<T, ?> response = null;
		try {
			response = parseListResponse(bizCode, jsonBody);
		} catch (JSONException e) {
			LogUtil.logThrowable(TAG, e);
		}
		return response;
	}
	
	/**
	 * 解析网络请求，用于代替parseResponse
	 */
	protected ListResponse<T, ?> parseListResponse(int bizCode, String jsonBody) throws JSONException {
		// Returning null makes onTaskResponse treat every response as an error until a subclass
		// overrides this.
		return null;
	}
	
	/**
	 * 必须通过此方法设值分页页数
	 */
	final protected void setPageSize(int size) {
		// Both the full-page footer check in showDataList and the short-page check in
		// onTaskResponse compare against this value.
		pageSize = size;
	}
	
	final protected int getPageSize() {
		return pageSize;
	}

	final protected int getOffset() {
		return offset;
	}

	@Override
	public void onTaskResponse(int bizCode, Object response) {
		// The unchecked cast expects the object that parseResponse returned.
		ListResponse<T, ?> result = (ListResponse<T, ?>) response;
		
		// Null, unsuccessful or itemless results post MSG_SHOW_ERROR; a toast appears only when a
		// result object exists to supply the message.
		if (result == null
				|| !result.isSuccess()
				|| result.getItems() == null) {
			
			handler.sendEmptyMessage(MSG_SHOW_ERROR);
			
			if(refreshing){
				hideLoading();
				refreshing = false;
			}
			
			if (result != null) {
				showToast(result.getMessage());
			}
		} else {
			//TODO 是否拷贝？
			items = result.getItems();
			
			if(LayoutConfig.getScrollType() == LayoutConfig.ScrollType.offset){
				offset += items.size();
			}else{
				offset++;
			}
			
			// A refresh result goes through the handler so displayData replaces the adapter data,
			// while a load-more result is appended right here.
			if(refreshing){
				hideLoading();
				refreshing = false;

				handler.sendEmptyMessage(MSG_SHOW_DATA);
			}
			else if(loadingMore){
				addData(items);
				notifyDataChanged();
				stopLoadMore();
				
				// A short page, such as 12 items when pageSize is 20, means no more data, so the
				// footer loader is disabled and the footer shown.
				if(items.size() < pageSize){
					setFooterEnabled(false);
					showFooter();
				}
			}else{
				// With neither flag set, only the pull animation stops; items keep the page but it
				// is not displayed.
				finishRefreshNow();
			}
		}
	}

	/**
	 * 刷新列表空状态
	 */
	protected void updateEmptyState(){
		
		// Once the content is in the failed state, no call here changes it again.
		if(getContentState() == ViewState.EFaild){
			return;
		}
		
		// Only the first check, with shouldCheckEmpty true, can turn an empty adapter into the
		// failed state; later calls take the else branch and keep the normal state even when
		// empty.
		if(shouldCheckEmpty() && !initialChecked){
			if(getItemAdapter().isEmpty()){
				setState(ViewState.EFaild);
			}else{
				setState(ViewState.ENormal);
				
				if(loadingMore){
					failLoadMore();
				} else {
					setFooterEnabled(false);
					stopLoadMore();
					showFooter();

					if (!SystemInfo.isNetworkAvailable()) {
						showToastResId(ResourceIds.Tags.networkUnavailable);
					} else {
						// Online, items is cleared so a later displayData follows the empty path
						// rather than showing the old page again.
						items = null;
					}
				}
			}
		}else{
			//不需要检查空状态，或已经检查过一次
			setState(ViewState.ENormal);

			if(loadingMore){
				failLoadMore();
			} else {
				setFooterEnabled(false);
				stopLoadMore();
				showFooter();

				if (!SystemInfo.isNetworkAvailable()) {
					showToastResId(ResourceIds.Tags.networkUnavailable);
				} else {
					items = null;
				}
			}
		}
		finishRefreshNow();
		
		initialChecked = true;
	}
	
	@Override
	public void onTaskComplete(int position, int count) {
		super.onTaskComplete(position, count);
		// Ends a pending refresh before re-evaluating the empty state.
		if(refreshing){
			refreshing = false;
			hideLoading();
		}
		updateEmptyState();
	}

	@Override
	public void onTaskFailed(int position) {
		super.onTaskFailed(position);
		
		if(refreshing){
			refreshing = false;
			hideLoading();
		}
		
		updateEmptyState();
		
		// The empty-state update runs first, then a toast tells apart a load failure from a
		// missing network.
		if(SystemInfo.isNetworkAvailable()){
			showToastResId(ResourceIds.Tags.loadFailed);
		}else{
			showToastResId(ResourceIds.Tags.networkUnavailable);
		}
	}
	
	/**
	 * Needs items to be non-null. A full page, size equal to pageSize, enables the footer loader
	 * and hides the footer; anything else, such as 7 of 20, disables it and shows the footer as
	 * the end.
	 */
	protected void showDataList(){
		setState(ViewState.ENormal);
		
		setData(items);
		notifyDataChanged();
		
		showHeader();
		
		if (items.size() == pageSize) {
			setFooterEnabled(true);
			
			hideFooter();
		} else {
			setFooterEnabled(false);
			
			showFooter();
		}
	}
	
	protected List<T> getItems() {
		return items;
	}
	
	protected boolean isAutoRefresh(){
		return true;
	}

	/**
	 * 如果满足firstLoadEnabled那么会自动进行首次刷新
	 */
	protected void autoRefresh(){
		if(isFirstLoadEnabled() && firstLoad){
			refresh();
			firstLoad = false;
		}else{
			finishRefresh();
		}
	}

	/**
	 * 是否允许首次自动加载网络数据
	 */
	protected boolean isFirstLoadEnabled(){
		return true;
	}
	
	/**
	 * 刷新
	 */
	public void refresh(){
		// refreshing is set before onAfterLoad so that onTaskResponse routes the result to the refresh
		// branch.
		refreshing = true;
		showLoading();
		resetPaging();
		onAfterLoad();
	}
	
	/**
	 * Does what refresh does without showLoading or onAfterLoad, so the caller must start the
	 * request itself.
	 */
	protected void prepareRefresh(){
		refreshing = true;
		resetPaging();
	}
	
	/**
	 * 重置列表分页参数
	 */
	protected void resetPaging(){
		loadingMore = false;
		offset = 0;
	}
	
	/**
	 * 完成刷新，停止刷新动画
	 */
	protected void completeRefresh(){
		// Stops the animation only; refreshing keeps its value, unlike finishRefresh.
		pullListView.finishRefresh();
	}
	
	/**
	 * 对加载出来的数据，如果为空是否需要加载空页面
	 */
	protected boolean shouldCheckEmpty(){
		return true;
	}
	
	/**
	 * 自动刷新前是否先隐藏头部（默认隐藏）
	 */
	protected boolean shouldPreload(){
		return true;
	}

	@Override
	public boolean onBackPressed2() {
		// Back is always reported as handled; when the parent does not handle it, the list
		// refreshes instead of leaving.
		if (!super.onBackPressed2()) {
			refresh();
		}
		return true;
	}
	
}
