/*
 * Keeps a GroupListActivityEx list to one open group per expansion: when a group expands, it walks
 * every index up to getGroupCount2 and collapses each other group still expanded.
 */
package com.ex.lib.ex.activity;

import android.widget.ExpandableListView;

class GroupExclusiveExpandListener implements ExpandableListView.OnGroupExpandListener{
    
    final GroupListActivityEx groupList;
    
    GroupExclusiveExpandListener(GroupListActivityEx groupList){
        this.groupList = groupList;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        for (int i = 0; i < groupList.getGroupCount2(); i++) {
            if (i != groupPosition
                    && groupList.listView.isGroupExpanded(i)) {
                groupList.listView.collapseGroup(i);
            }
        }
    }
    
}
