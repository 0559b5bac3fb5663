/*
 * Dismiss handler for DualListPopup that, whenever a listener is set, reports false with a null id
 * and name.
 */
package com.syvotor.mj.popup.base;

import android.widget.PopupWindow;

class DualDismissListener implements PopupWindow.OnDismissListener {
    final DualListPopup popup;

    DualDismissListener(DualListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        if (popup.listener != null) {
            popup.listener.onSelect(false, null, null);
        }
    }
}
