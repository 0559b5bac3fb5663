package com.syvotor.mj.popup.base;

import android.widget.PopupWindow;

class SingleDismissListener implements PopupWindow.OnDismissListener {
    final SingleListPopup popup;

    SingleDismissListener(SingleListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        if (popup.listener != null) {
            // A pick reports the values entry as the id and the names entry as the name.
            if (popup.pendingIndex != -1) {
                popup.listener.onSelect(true, (String) popup.options.getValues().get(popup.pendingIndex),
                        (String) popup.options.getNames().get(popup.pendingIndex));
                // Reset so that a plain dismiss reports no choice.
                popup.pendingIndex = -1;
            } else {
                popup.listener.onSelect(false, null, null);
            }
        }
    }
}
