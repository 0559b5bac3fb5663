/*
 * Base for screens showing a flat list backed by a BaseItemAdapter. prepareViews finds the
 * ListView, adds spacer headers when allowed, wraps any subclass header and footer in inflated
 * containers and attaches them; prepareData then binds the lazily created adapter and routes item
 * clicks to this activity. onItemClick turns list positions into adapter positions and passes on
 * only those inside the adapter to onItemClicked. The data helpers all go through getItemAdapter,
 * so they create the adapter if prepareData has not run yet.
 */
package com.ex.lib.ex.activity;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ex.lib.ResourceIds.Ids;
import com.ex.lib.ResourceIds.Strings;
import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.ex.LayoutConfig;
import com.ex.lib.ex.LayoutConfig.LayoutAttrs;
import com.ex.lib.ex.StateLayout.LayoutMode;
import com.ex.lib.view.LayoutUtils;
import com.ex.lib.view.ViewHelper;
import com.ex.lib.util.CanvasCompat;

import java.util.List;

public abstract class ListActivityEx<T> extends ActivityEx implements
		AdapterView.OnItemClickListener {

	public ListView listView;
	private BaseItemAdapter<T> adapter;

	private RelativeLayout headerContainer;
	private RelativeLayout footerContainer;
	/**
	 * Counts the addHeaderViews passes that add spacers, not the views: with status-bar padding
	 * two views go in but it rises by one.
	 */
	protected int headerCount = 0;

	@Override
	public int getLayoutId() {
		return Strings.activity_list;
	}

	@Override
	public void prepareViews() {

		listView = (ListView) findViewById(getListViewId());

		// isHeaderAllowed gates the call and isHeaderEnabled is checked again inside it; either
		// returning false skips the spacers.
		if (isHeaderAllowed()) {
			addHeaderViews();
		}

		View headerView = getHeaderView();
		if (headerView != null) {
			View header = getLayoutInflater().inflate(Strings.list_container, null);
			headerContainer = (RelativeLayout) header.findViewById(Ids.container);
			headerContainer.addView(headerView, LayoutUtils.createLayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			autoFitAll(header);
			listView.addHeaderView(header);
		}

		View footerView = getFooterView();
		if (footerView != null) {
			View footer = getLayoutInflater().inflate(Strings.list_container, null);
			footerContainer = (RelativeLayout) footer
					.findViewById(Ids.container);
			footerContainer.addView(footerView, LayoutUtils.createLayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			autoFitAll(footer);
			listView.addFooterView(footer);
		}

		View emptyView = getEmptyView();
		if (emptyView != null) {
			listView.setEmptyView(emptyView);
		}

	}

	@Override
	public void prepareData() {
		CanvasCompat.disableOverScroll(listView);
		// Set after prepareViews has added every header and footer, the order ListView required on
		// older platform releases.
		listView.setAdapter(getItemAdapter());
		listView.setOnItemClickListener(this);
	}

	public BaseItemAdapter<T> getItemAdapter() {
		if (adapter == null) {
			adapter = createAdapter();
		}
		return adapter;
	}

	protected abstract BaseItemAdapter<T> createAdapter();

	protected View getHeaderView() {
		return null;
	}

	/***
	 * 创建footerview
	 *
	 * @return
	 */
	protected View getFooterView() {
		return null;
	}

	/**
	 * 显示自定义空页面
	 *
	 * @return
	 */
	protected View getEmptyView() {
		return null;
	}

	/***
	 * 获取列表控件ID
	 *
	 * @return
	 */
	protected int getListViewId() {
		return Ids.list_view;
	}

	protected int getHeaderCount() {
		return headerCount;
	}

	/**
	 * 列表点击重载此处
	 *
	 * @param view     view对象
	 * @param position 点击项的位置
	 */
	protected void onItemClicked(View view, int position) {
	}

	/**
	 * Final; subclasses handle clicks in onItemClicked. Example: two spacers and one custom header
	 * make three headers, so position 2 maps to -1 and is dropped while position 3 maps to 0;
	 * footer rows map to getCount2 or beyond and are dropped too.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
								  int position, long id) {
		int adapterPosition = toAdapterPosition(position);
		if (adapterPosition < 0 || adapterPosition >= getCount2())
			return;
		onItemClicked(view, adapterPosition);
	}

	public void setData(List<T> data) {
		getItemAdapter().setItems(data);
	}

	public void addItem(T item) {
		getItemAdapter().addItem(item);
	}

	protected void insertItem(int position, T item) {
		getItemAdapter().insertItem(position, item);
	}

	protected void addData(List<T> data) {
		getItemAdapter().addItems(data);
	}

	protected void insertData(int position, List<T> data) {
		getItemAdapter().insertItems(position, data);
	}

	public void notifyDataChanged() {
		getItemAdapter().notifyDataSetChanged();
	}

	public void clearData() {
		getItemAdapter().clearItems();
	}

	public List<T> getData() {
		return getItemAdapter().getItems();
	}

	public int getCount2() {
		return getItemAdapter().getCount();
	}

	protected int getDataSize() {
		return getItemAdapter().getLastPosition();
	}

	public T getItem2(int position) {
		return getItemAdapter().getItem(position);
	}

	/***
	 * 将列表索引转换为Adapter的索引
	 *
	 * @param position 列表索引
	 * @return
	 */
	protected int toAdapterPosition(int position) {
		return position - listView.getHeaderViewsCount();
	}

	/***
	 * 获取可视区onscreen第一项的索引
	 *
	 * @return
	 */
	public int getFirstVisiblePosition() {
		return listView.getFirstVisiblePosition();
	}

	/***
	 * 根据列表索引获取item
	 *
	 * @param position 列表索引
	 * @return
	 */
	public View getChildView(int position) {

		// getChildAt indexes the rows on screen, so index 0 is the row at getFirstVisiblePosition,
		// not adapter item 0.
		return listView.getChildAt(position);
	}

	public boolean isAdapterEmpty() {
		return getItemAdapter().isEmpty();
	}

	/**
	 * Replaces this activity as listener, so onItemClick and its position filtering no longer run;
	 * ignored before prepareViews sets listView.
	 */
	protected final void setItemClickListener(AdapterView.OnItemClickListener listener) {
		if (listView != null) {
			listView.setOnItemClickListener(listener);
		}
	}

	/***
	 * 做隐藏处理
	 */
	public void hideFooter() {
		if (footerContainer != null) {
			goneView(footerContainer);
		}
	}

	/***
	 * 显示自定义footer
	 */
	protected void showFooter() {
		if (footerContainer != null) {
			showView(footerContainer);
		}
	}

	/***
	 * 显示自定义header
	 */
	protected void showHeader() {
		if (headerContainer != null) {
			showView(headerContainer);
		}
	}

	/***
	 * 隐藏自定义header
	 */
	protected void hideHeader() {
		if (headerContainer != null) {
			goneView(headerContainer);
		}
	}

	protected void onAfterLoad() {

	}

	/***
	 * 设置顶部偏移量
	 */
	protected void addHeaderViews() {
		if (!isHeaderEnabled())
			return;

		// ELinear layouts get no spacers; otherwise a status-bar stub comes first when status-bar
		// padding is on, then a spacer of the configured header height.
		if (LayoutAttrs.getLayoutMode() != LayoutMode.ELinear) {
			headerCount++;

			if (LayoutConfig.isStatusBarPadding()) {
				int statusBarHeight = CanvasCompat.getStatusBarHeight(this);
				View stub = ViewHelper.createStatusBarView(statusBarHeight);
				listView.addHeaderView(stub);
			}

			listView.addHeaderView(ViewHelper.createHeaderView(LayoutAttrs
					.getHeaderHeight()));
		}
	}

	/***
	 * 是否自动增加空白Header
	 *
	 * @return
	 */
	protected boolean isHeaderEnabled() {
		return true;
	}

	protected boolean isHeaderAllowed() {
		return true;
	}
}
