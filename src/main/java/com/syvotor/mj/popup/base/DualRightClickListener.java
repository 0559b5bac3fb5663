/*
 * Right-column click handler: it closes the popup, then, if a listener is set, reports true with
 * the id and name at the clicked row within the group at selectedIndex.
 */
package com.syvotor.mj.popup.base;

import android.view.View;

import com.ex.lib.adapter.BaseItemAdapter.OnItemClickListener;

class DualRightClickListener implements OnItemClickListener {
    final DualListPopup popup;

    DualRightClickListener(DualListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(int position, View view) {
        popup.dismissPopup();

        if (popup.listener != null) {
            // The casts are needed because the raw DualListPopup type returns plain Lists; they
            // require String entries.
            popup.listener.onSelect(true, (String) popup.getSubIds(popup.selectedIndex).get(position),
                    (String) popup.getSubNames(popup.selectedIndex).get(position));
        }
    }
}
