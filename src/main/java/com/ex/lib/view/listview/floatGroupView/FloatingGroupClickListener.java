/*
 * Forwards clicks on the floating group view to the list, running the list's onClickAction after
 * the system's pressed-state duration instead of immediately.
 */
package com.ex.lib.view.listview.floatGroupView;

import android.view.View;
import android.view.ViewConfiguration;

/**
 * 可浮动头的点击监听器
 */
class FloatingGroupClickListener implements View.OnClickListener {

    final FloatingGroupListView listView;

    FloatingGroupClickListener(
            FloatingGroupListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        listView.postDelayed(listView.onClickAction, ViewConfiguration.getPressedStateDuration());
    }
}
