/*
 * Group click handler for the product list that expands or collapses a group, but only for
 * products with at least one seller; groups with a zero seller count ignore the click.
 */
package com.syvotor.mj.home.list;

import android.view.View;

import com.ex.lib.adapter.listener.OnGroupClickListener;
import com.syvotor.mj.model.ProductDetailHolder;

class GroupToggleListener implements OnGroupClickListener {
    final ProductGroupListFragment fragment;

    GroupToggleListener(ProductGroupListFragment productgrouplistfragment) {
        fragment = productgrouplistfragment;
    }

    @Override
    public void onGroupClick(int groupPosition, View v) {
        ProductDetailHolder platform = (ProductDetailHolder) fragment.getGroup2(groupPosition);
        if (platform.getDetail().getSellerCount() != 0) {

            // Flips the current state, read from the fragment's list view.
            if (!fragment.listView.isGroupExpanded(groupPosition))
                fragment.listView.expandGroup(groupPosition);
            else
                fragment.listView.collapseGroup(groupPosition);
        }
    }
}
