/*
 * Makes group expansion exclusive: when a group expands, every other expanded group in the
 * fragment's list is collapsed, checked against the adapter's current group count.
 */
package com.ex.lib.ex.fragment;

import android.widget.ExpandableListView;

class CollapseOthersListener implements ExpandableListView.OnGroupExpandListener {
    final BaseExpandableFragment fragment;

    CollapseOthersListener(BaseExpandableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // The just-expanded group is skipped and only groups that are currently expanded are
        // collapsed.
        for (int i = 0; i < fragment.getGroupCount3(); i++) {
            if (i != groupPosition
                    && fragment.listView.isGroupExpanded(i)) {
                fragment.listView.collapseGroup(i);
            }
        }
    }
}
