/*
 * Watches the adapter and clears the list's cached floating group view whenever the data changes
 * or is invalidated, so no stale view is kept.
 */
package com.ex.lib.view.listview.floatGroupView;

import android.database.DataSetObserver;

/**
 * 数据改变监听器
 */
class FloatingGroupDataObserver extends DataSetObserver {

    final FloatingGroupListView listView;

    FloatingGroupDataObserver(FloatingGroupListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.floatingGroupView = null;
    }

    @Override
    public void onInvalidated() {
        listView.floatingGroupView = null;
    }
}
