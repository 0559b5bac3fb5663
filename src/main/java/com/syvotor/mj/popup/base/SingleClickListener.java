/*
 * Row click handler for SingleListPopup: it records the row as both the highlighted index and the
 * pending pick, then closes the popup.
 */
package com.syvotor.mj.popup.base;

import android.view.View;

import com.ex.lib.adapter.BaseItemAdapter.OnItemClickListener;

class SingleClickListener implements OnItemClickListener {
    final SingleListPopup popup;

    SingleClickListener(SingleListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(int position, View view) {
        popup.selectedIndex = position;
        // The dismiss handler reads pendingIndex to report this row and then resets it to -1.
        popup.pendingIndex = position;
        popup.dismissPopup();
    }
}
