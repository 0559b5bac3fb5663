/*
 * Left-column click handler: it makes the clicked row the popup's selectedIndex, refills the right
 * column, scrolls it to the top and highlights the row.
 */
package com.syvotor.mj.popup.base;

import android.view.View;

import com.ex.lib.adapter.BaseItemAdapter.OnItemClickListener;

class DualLeftClickListener implements OnItemClickListener {
    final DualListPopup popup;

    DualLeftClickListener(DualListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(int position, View view) {
        // DualRightClickListener reads ids and names for this index later.
        popup.selectedIndex = position;
        popup.setRightItems(popup.getSubNames(position));
        popup.rightListView.setSelection(0);
        popup.leftAdapter.setSelectedPosition(popup.selectedIndex);
        popup.leftAdapter.notifyDataSetChanged();
    }
}
