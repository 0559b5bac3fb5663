/*
 * Gives the floating group view a context menu on long press when that view does not take long
 * clicks itself. It builds an ExpandableListContextMenuInfo from the floating group's packed
 * position and adapter id, then opens the list's context menu.
 */
package com.ex.lib.view.listview.floatGroupView;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * 长按监听器。
 */
 class FloatingGroupLongPressListener extends
        GestureDetector.SimpleOnGestureListener {

    /**
     * 正在被长按监听的可浮动头的AbsListView
     */
    final FloatingGroupListView listView;

    FloatingGroupLongPressListener(
            FloatingGroupListView listView) {
        this.listView = listView;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        if (listView.floatingGroupView != null && !listView.floatingGroupView.isLongClickable()) {
            ExpandableListView.ExpandableListContextMenuInfo info = new ExpandableListView.ExpandableListContextMenuInfo(listView.floatingGroupView,
                    ExpandableListView.getPackedPositionForGroup(listView.floatingGroupPosition),
                    listView.adapter.getGroupId(listView.floatingGroupPosition));

            // AbsListView keeps this info in a private field, so it is written by reflection; on
            // failure ReflectUtil only logs and the menu still opens.
            ReflectUtil.setField(AbsListView.class, "mContextMenuInfo", listView, info);
            listView.showContextMenu();
        }
    }
}
