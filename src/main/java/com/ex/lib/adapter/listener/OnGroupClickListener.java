/*
 * Callback from ExpandableBaseAdapter when a view bound with setOnGroupViewClick is clicked.
 */
package com.ex.lib.adapter.listener;

import android.view.View;

/**
 * A click on a group row's view, told with the group's position.
 */
public interface OnGroupClickListener {
    void onGroupClick(int groupPosition, View view);
}
