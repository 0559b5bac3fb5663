/*
 * Click handler that MakeupFragment installs on its expandable adapter. It looks up the clicked
 * group's product holder through the fragment and flips that group's expanded state on the
 * fragment's list view.
 */
package com.syvotor.mj.tabs;

import android.view.View;

import com.ex.lib.adapter.listener.OnGroupClickListener;
import com.syvotor.mj.model.ProductDetailHolder;

/**
 * Toggles a group on click; groups with no sellers never expand or collapse.
 */
class GroupToggleListener implements OnGroupClickListener {
    final MakeupFragment fragment;

    GroupToggleListener(MakeupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupClick(int groupPosition, View view) {
        // The cast assumes every group in the adapter is a ProductDetailHolder; any other group
        // type throws ClassCastException here.
        final int type = ((ProductDetailHolder) fragment.getExpandableAdapter().getGroup(groupPosition))
                .getDetail().getSellerCount();
        if (type != 0) {
            // 类型有效
            if (!fragment.listView.isGroupExpanded(groupPosition)) {
                fragment.listView.expandGroup(groupPosition);
            } else {
                fragment.listView.collapseGroup(groupPosition);
            }
        }
    }
}
