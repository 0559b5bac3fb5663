/*
 * Base for screens showing an expandable list with floating groups. prepareViews looks up the
 * FloatingGroupListView, optionally adds spacer headers, and wraps any header or footer view from
 * the subclass in an inflated container before adding it. prepareData then turns off over-scroll
 * and binds the adapter and both click listeners. The adapter comes from createAdapter once and is
 * cached, and every data helper goes through it; spacer headers shift list positions, which
 * toAdapterPosition undoes.
 */
package com.ex.lib.ex.activity;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.ex.lib.ResourceIds.Ids;
import com.ex.lib.ResourceIds.Strings;
import com.ex.lib.adapter.ExpandableBaseAdapter;
import com.ex.lib.ex.LayoutConfig;
import com.ex.lib.ex.LayoutConfig.LayoutAttrs;
import com.ex.lib.ex.StateLayout.LayoutMode;
import com.ex.lib.view.LayoutUtils;
import com.ex.lib.view.ViewHelper;
import com.ex.lib.util.CanvasCompat;
import com.ex.lib.view.listview.floatGroupView.FloatingGroupListView;

import java.util.List;

public abstract class GroupListActivityEx<T> extends ActivityEx implements
		ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

	protected FloatingGroupListView listView;
	/**
	 * Created on the first getAdapter call; the data helpers all use that getter, so they work
	 * even before prepareData binds it.
	 */
	private ExpandableBaseAdapter<T> adapter;

	/**
	 * Set only when getHeaderView returns a view; showHeader and hideHeader do nothing while it is
	 * null.
	 */
	private RelativeLayout headerContainer;
	private RelativeLayout footerContainer;

	@Override
	public int getLayoutId() {
		return Strings.activity_group_list;
	}

	/***
	 * 获取列表控件ID
	 */
	protected int getGroupListViewId() {
		return Ids.group_list_view;
	}

	@Override
	public void prepareViews() {
		// Headers and footers are added here, before prepareData sets the adapter, the order
		// ListView required on older platform releases.
		listView = (FloatingGroupListView) findViewById(getGroupListViewId());

		if (isCustomHeaderEnabled()) {
			addHeaderViews();
		}

		View headerView = getHeaderView();
		if (headerView != null) {
			// The wrapper gives showHeader and hideHeader one container to toggle without touching
			// the subclass view itself.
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

	/**
	 * Runs after prepareViews, so listView is already set; group and child clicks both come to
	 * this activity and return false by default.
	 */
	@Override
	public void prepareData() {
		CanvasCompat.disableOverScroll(listView);
		listView.setGroupAdapter(getAdapter());
		listView.setOnGroupClickListener(this);
		listView.setOnChildClickListener(this);
	}

	protected ExpandableBaseAdapter<T> getAdapter() {
		if (adapter == null) {
			adapter = createAdapter();
		}
		return adapter;
	}

	protected View getHeaderView() {
		return null;
	}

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

	/**
	 * 获取头部单元个数
	 *
	 * @return
	 */
	protected int getHeaderViewCount() {
		// Counts every header, spacers and custom ones alike.
		return listView.getHeaderViewsCount();
	}

	protected void notifyDataChanged() {
		getAdapter().notifyDataSetChanged();
	}

	protected int getGroupCount2() {
		return getAdapter().getGroupCount();
	}

	/**
	 * 获取子项数目
	 *
	 * @param groupPosition
	 * @return 子项数量
	 */
	protected int getChildCount(int groupPosition) {
		return getAdapter().getChildrenCount(groupPosition);
	}

	/***
	 * 将列表索引转换为Adapter的索引
	 *
	 * @param position 列表索引
	 * @return
	 */
	protected int toAdapterPosition(int position) {
		// Example: a status-bar stub, a spacer and a custom header make three headers, so list
		// position 3 becomes adapter position 0 and smaller positions go negative.
		return position - listView.getHeaderViewsCount();
	}

	protected boolean isAdapterEmpty() {
		return getAdapter().isEmpty();
	}

	/***
	 * 定位到指定组
	 *
	 * @param groupPosition
	 */
	protected void setSelectedGroup(int groupPosition) {
		listView.setSelectedGroup(groupPosition);
	}

	/***
	 * 隐藏footerview
	 */
	protected void hideFooter() {
		if (footerContainer != null) {
			goneView(footerContainer);
		}
	}

	protected void showFooter() {
		if (footerContainer != null) {
			showView(footerContainer);
		}
	}

	// 子项点击事件
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
								int groupPosition, int childPosition, long id) {
		return false;
	}

	// 组点击，用于收缩展开组
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
								int groupPosition, long id) {
		return false;
	}

	protected void onRefreshData() {
	}

	protected void setData(List<T> data) {
		getAdapter().setItems(data);
	}

	protected void addItem(T item) {
		getAdapter().addItem(item);
	}

	protected void addData(List<T> data) {
		getAdapter().addItems(data);
	}

	protected T getGroupItem(int groupPosition) {
		return getAdapter().getGroup(groupPosition);
	}

	protected Object getChildItem(int groupPosition, int childPosition) {
		return getAdapter().getChild(groupPosition, childPosition);
	}

	protected void expandAllGroups() {
		// The group count is read on every pass, so the loop follows the adapter's current size.
		for (int i = 0; i < getAdapter().getGroupCount(); i++) {
			listView.expandGroup(i);
		}
	}

	protected void collapseAllGroups() {
		for (int i = 0; i < getAdapter().getGroupCount(); i++) {
			listView.collapseGroup(i);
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

	protected void addHeaderViews() {
		if (!isHeaderEnabled())
			return;

		// ELinear layouts get no spacers; otherwise a status-bar stub comes first when status-bar
		// padding is on, then a spacer of the configured header height.
		if (LayoutAttrs.getLayoutMode() != LayoutMode.ELinear) {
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

	/***
	 * 创建视图时是否增加空白Header
	 *
	 * @return
	 */
	protected boolean isCustomHeaderEnabled() {
		// Returning false keeps prepareViews from calling addHeaderViews; PullGroupListActivityEx
		// does this and adds its spacers later itself.
		return true;
	}

	protected abstract ExpandableBaseAdapter<T> createAdapter();

	protected void setGroupExpandListener() {
		listView.setOnGroupExpandListener(new GroupExclusiveExpandListener(this));
	}
}
