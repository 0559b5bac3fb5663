/*
 * Click handler that switches its footer to ELoading, but only when that footer's load condition
 * is set and allows it.
 */
package com.ex.lib.view.listview.pull.base;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final BaseListFooter footer;

    FooterClickListener(BaseListFooter footer) {
        this.footer = footer;
    }

    @Override
    public void onClick(View v) {
        if (footer.loadCondition != null && footer.loadCondition.canLoadMore()) {
            footer.setState(BaseListFooter.FooterState.ELoading);
        }
    }
}
