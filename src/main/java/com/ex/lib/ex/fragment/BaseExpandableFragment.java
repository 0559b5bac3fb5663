/*
 * Builds an expandable-list page on BaseFragment's setup sequence. prepareViews finds a
 * FloatingGroupListView inside the content layout and adds optional top spacers. It then wraps any
 * subclass header or footer view in an inflated container, adds it to the list and sets an empty
 * view. prepareData then attaches the adapter and registers the fragment as group and child click
 * listener. Every data helper reaches the adapter through getExpandableAdapter, which creates it
 * on first use, so the helpers can run before prepareData. headerContainer and footerContainer
 * stay null unless a header or footer view was supplied, and the show and hide helpers skip them
 * then.
 */
package com.ex.lib.ex.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.ex.lib.ResourceIds;
import com.ex.lib.adapter.SingleTypeExpandableAdapter;
import com.ex.lib.ex.LayoutConfig;
import com.ex.lib.ex.StateLayout;
import com.ex.lib.util.CanvasCompat;
import com.ex.lib.view.LayoutUtils;
import com.ex.lib.view.ViewHelper;
import com.ex.lib.view.listview.floatGroupView.FloatingGroupListView;

import java.util.List;

/**
 * Expandable-list page. The layout comes from getLayoutId and the list is found by
 * getExpandableListId.
 */
public abstract class BaseExpandableFragment<T> extends BaseFragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    /**
     * Public so that CollapseOthersListener, in the same package, can check and collapse groups on
     * it.
     */
    public FloatingGroupListView listView;
    private SingleTypeExpandableAdapter<T> adapter;
    private RelativeLayout headerContainer;
    private RelativeLayout footerContainer;

    @Override
    public int getLayoutId() {
        return ResourceIds.Strings.fragment_expandable;
    }

    protected int getExpandableListId() {
        return ResourceIds.Ids.expandable_list;
    }

    @Override
    public void prepareViews() {
        // findView searches the page layout, so this must run after the content layout is set. The
        // view under getExpandableListId must be a FloatingGroupListView for the cast.
        listView = (FloatingGroupListView) findView(getExpandableListId());
        // Spacers are added before the custom header, so they sit above it in the list.
        if (isHeaderEnabled()) {
            addHeaders();
        }
        View headView = getHeaderView();
        if (headView != null) {
            // The same container layout wraps both header and footer, and autoFitAll scales the
            // whole wrapper before it joins the list.
            View view = getInflater().inflate(ResourceIds.Strings.list_header_container, null);
            headerContainer = (RelativeLayout) view.findViewById(ResourceIds.Ids.container);
            headerContainer.addView(headView, LayoutUtils.createParams(-1, -2));
            autoFitAll(view);
            listView.addHeaderView(view);
        }

        View footView = getFooterView();
        if (footView != null) {
            View view = getInflater().inflate(ResourceIds.Strings.list_header_container, null);
            footerContainer = (RelativeLayout) view.findViewById(ResourceIds.Ids.container);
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
        // The adapter comes from getExpandableAdapter, so items set before this call are already
        // in it.
        listView.setGroupAdapter(getExpandableAdapter());
        listView.setOnGroupClickListener(this);
        listView.setOnChildClickListener(this);
    }

    /**
     * Creates the adapter on first use and caches it, so createAdapter runs at most once per
     * fragment instance.
     */
    public SingleTypeExpandableAdapter<T> getExpandableAdapter() {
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

    protected View getEmptyView() {
        return null;
    }

    /**
     * Counts every header view on the list, including the spacers from addHeaders and the custom
     * header wrapper.
     */
    protected int getHeaderCount() {
        return listView.getHeaderViewsCount();
    }

    protected void notifyDataChanged() {
        getExpandableAdapter().notifyDataSetChanged();
    }

    protected int getGroupCount3() {
        return getExpandableAdapter().getGroupCount();
    }

    protected int getChildCount(int index) {
        return getExpandableAdapter().getChildrenCount(index);
    }
    /**
     * Turns a flat list position into one that excludes header views. For example, with two
     * headers position 5 becomes 3, and positions inside the header give negative results.
     */
    protected int getRealPosition(int position) {
        return position - listView.getHeaderViewsCount();
    }

    protected boolean isAdapterEmpty() {
        return getExpandableAdapter().isEmpty();
    }

    /**
     * Does nothing when no footer view was supplied in prepareViews.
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

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }

    protected void loadData() {
    }

    protected void setItems(List<T> dataList) {
        getExpandableAdapter().setItems(dataList);
    }

    protected void addItem(T element) {
        getExpandableAdapter().addItem(element);
    }

    protected void addItems(List<T> element) {
        getExpandableAdapter().addItems(element);
    }

    protected T getGroup2(int index) {
        return getExpandableAdapter().getGroup(index);
    }

    protected Object getChild2(int index, int childPosition) {
        return getExpandableAdapter().getChild(index, childPosition);
    }

    protected void expandAll() {
        // Uses the adapter's current group count, so groups are addressed by adapter index, not by
        // flat list position.
        for (int i = 0, count = getExpandableAdapter().getGroupCount(); i < count; i++) {
            listView.expandGroup(i);
        }
    }

    protected void collapseAll() {
        for (int i = 0, count = getExpandableAdapter().getGroupCount(); i < count; i++) {
            listView.collapseGroup(i);
        }
    }

    /**
     * 显示头部视图
     */
    protected void showHeader() {
        // Does nothing when getHeaderView returned null during prepareViews.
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
    /**
     * 添加列表顶部占位view
     */
    protected void addHeaders() {
        if (!isTopViewEnabled()) {
            return;
        }
        // Spacers are added only when the layout mode is not ELinear. When status-bar padding is
        // on, a status-bar spacer comes first, followed by a title-height spacer.
        if (LayoutConfig.LayoutAttrs.getLayoutMode() != StateLayout.LayoutMode.ELinear) {
            if (LayoutConfig.isStatusBarPadding()) {
                int statusBarHeight = CanvasCompat.getStatusBarHeight(getActivity());
                listView.addHeaderView(ViewHelper.createStatusBarSpace(statusBarHeight));
            }
            listView.addHeaderView(ViewHelper.createTitleSpace(LayoutConfig.LayoutAttrs.getTitleHeight()));
        }
    }

    /**
     * 添加顶部占位View
     *
     * @return
     */
    protected boolean isTopViewEnabled() {
        return true;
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
     * Called at most once, from getExpandableAdapter, the first time the adapter is needed.
     */
    protected abstract SingleTypeExpandableAdapter<T> createAdapter();

    /**
     * 设置展开某个组时，其它组自动折叠的功能
     */
    protected void setCollapseOthers() {
        // Each call installs a new listener. On every expand it collapses all other expanded
        // groups, so only the newly expanded group stays open.
        listView.setOnGroupExpandListener(new CollapseOthersListener(this));
    }
}
