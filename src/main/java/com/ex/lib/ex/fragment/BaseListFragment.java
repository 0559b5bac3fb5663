/*
 * Builds a single-list page on BaseFragment's setup sequence. prepareViews finds the ListView,
 * adds top spacers, wraps any header or footer view in an inflated container and sets an empty
 * view. prepareData then attaches the BaseItemAdapter and routes item clicks through onItemClick.
 * onItemClick maps list positions to adapter indexes, and clicks on header or footer rows never
 * reach onItemClicked. The data helpers all forward to getListAdapter, which creates the adapter
 * on first use, so they work before the adapter is attached to the list.
 */
package com.ex.lib.ex.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ex.lib.ResourceIds;
import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.ex.LayoutConfig;
import com.ex.lib.ex.StateLayout;
import com.ex.lib.util.CanvasCompat;
import com.ex.lib.view.LayoutUtils;
import com.ex.lib.view.ViewHelper;

import java.util.List;

public abstract class BaseListFragment<T> extends BaseFragment implements AdapterView.OnItemClickListener {
    public ListView listView;
    /**
     * Incremented once per addHeaders call that adds spacers, whatever the number of spacer views
     * added. getRealPosition uses the list's own header view count instead.
     */
    protected int headerCount = 0;
    private BaseItemAdapter<T> adapter;
    private RelativeLayout headerContainer;
    private RelativeLayout footerContainer;

    @Override
    public int getLayoutId() {
        return ResourceIds.Strings.fragment_list;
    }

    @Override
    public void prepareViews() {
        // Subclasses can point getListViewId at another id, but the view found there must be a
        // ListView.
        listView = (ListView) findView(getListViewId());
        if (isHeaderEnabled()) {
            addHeaders();
        }
        View headView = getHeaderView();
        if (headView != null) {
            // The same container layout wraps both header and footer, and autoFitAll scales the
            // whole wrapper before it is added.
            View view = getInflater().inflate(ResourceIds.Strings.list_header_container, null);
            headerContainer = (RelativeLayout) view.findViewById(ResourceIds.Ids.container);
            headerContainer.addView(headView, LayoutUtils.createParams(-1, -2));
            autoFitAll(view);
            listView.addHeaderView(view);
        }

        View footView = getFooterView();
        if (footView != null) {
            View view = getInflater().inflate(ResourceIds.Strings.list_header_container, null);
            footerContainer = (RelativeLayout)view.findViewById(ResourceIds.Ids.container);
            footerContainer.addView(footView, LayoutUtils.createParams(-1, -2));
            autoFitAll(view);
            listView.addFooterView(view);
        }
        View emptyView = getEmptyView();
        if (emptyView != null) {
            listView.setEmptyView(emptyView);
        }
    }

    @Override
    public void prepareData() {
        CanvasCompat.initListView(listView);
        // The adapter comes from getListAdapter, so items set before this call are already in it.
        listView.setAdapter(getListAdapter());
        listView.setOnItemClickListener(this);
    }

    /**
     * Creates the adapter on first use, so createListAdapter runs at most once per fragment
     * instance.
     */
    public BaseItemAdapter<T> getListAdapter() {
        if (adapter == null) {
            adapter = createListAdapter();
        }
        return adapter;
    }

    protected abstract BaseItemAdapter<T> createListAdapter();

    protected View getHeaderView() {
        return null;
    }

    protected View getFooterView() {
        return null;
    }

    protected View getEmptyView() {
        return null;
    }

    protected int getListViewId() {
        return ResourceIds.Ids.list;
    }

    protected int getHeaderCount() {
        return headerCount;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Final so that the bounds check always applies. For example, with two header views and
        // five items, position 2 gives index 0 and is passed on, while position 1 gives -1 and a
        // footer at position 7 gives 5, and both are ignored.
        int index = getRealPosition(position);
        if (index >= 0 && index < getItemCount()) {
            onItemClicked(view, index);
        }
    }

    /**
     * Replaces the adapter's whole list through setItems.
     */
    protected void setItems(List<T> dataList) {
        getListAdapter().setItems(dataList);
    }

    protected void addItem(T element) {
        getListAdapter().addItem(element);
    }

    protected void insertItem(int index, T element) {
        getListAdapter().insertItem(index, element);
    }

    /**
     * Appends to the adapter's list through addItems.
     */
    protected void addItems(List<T> element) {
        getListAdapter().addItems(element);
    }

    protected void insertItems(int index, List<T> element) {
        getListAdapter().insertItems(index, element);
    }


    protected void notifyDataChanged() {
        getListAdapter().notifyDataSetChanged();
    }


    protected void clearItems2() {
        getListAdapter().clearItems();
    }

    protected List<T> getItems() {
        return getListAdapter().getItems();
    }

    protected int getItemCount() {
        return getListAdapter().getCount();
    }

    protected int getDataCount() {
        // Forwards to the adapter's getLastPosition rather than its getCount.
        return getListAdapter().getLastPosition();
    }

    protected T getItem3(int index) {
        return getListAdapter().getItem(index);
    }

    protected int getRealPosition(int position) {
        // Uses the list's live header count, so all spacers and the custom header wrapper are
        // subtracted.
        return position - listView.getHeaderViewsCount();
    }

    public int getFirstVisible() {
        return listView.getFirstVisiblePosition();
    }

    public View getChildView(int index) {
        // index counts visible child views from the first visible row, not adapter positions; add
        // getFirstVisible to get the list position.
        return listView.getChildAt(index);
    }

    protected boolean isAdapterEmpty() {
        return getListAdapter().isEmpty();
    }

    protected final void setItemClickListener(AdapterView.OnItemClickListener clickListener) {
        // Replaces the listener set in prepareData, after which onItemClick and onItemClicked are
        // no longer called. Before prepareViews has set listView it does nothing.
        if (listView != null)
            listView.setOnItemClickListener(clickListener);
    }

    protected void hideFooter() {
        // Does nothing when no footer view was supplied in prepareViews.
        if (footerContainer != null) {
            goneView(footerContainer);
        }
    }

    protected void showFooter() {
        if (footerContainer != null) {
            showView(footerContainer);
        }
    }

    /**
     * 显示头部视图
     */
    protected void showHeader() {
        if (headerContainer != null) {
            showView(headerContainer);
        }
    }

    /**
     * 隐藏头部视图
     */
    protected void hideHeader() {
        if (headerContainer != null) {
            goneView(headerContainer);
        }
    }

    protected void onItemClicked(View view, int position) {
    }

    protected void onInit() {
    }

    /**
     * 添加列表顶部占位view
     */
    protected void addHeaders() {
        if (!isTopViewEnabled()) {
            return;
        }
        // Spacers are added only when the layout mode is not ELinear. An optional status-bar
        // spacer comes first, then a title-height spacer.
        if (LayoutConfig.LayoutAttrs.getLayoutMode() != StateLayout.LayoutMode.ELinear) {
            headerCount++;
            if (LayoutConfig.isStatusBarPadding()) {
                int statusBarHeight = CanvasCompat.getStatusBarHeight(getActivity());
                listView.addHeaderView(ViewHelper.createStatusBarSpace(statusBarHeight));
            }

            listView.addHeaderView(ViewHelper.createTitleSpace(LayoutConfig.LayoutAttrs.getTitleHeight()));
        }
    }

    /**
     * 是否允许添加额外的列表头部
     *
     * @return
     */
    protected boolean isHeaderEnabled() {
        return true;
    }

    /**
     * 添加顶部占位View
     *
     * @return
     */
    protected boolean isTopViewEnabled() {
        return true;
    }
}
