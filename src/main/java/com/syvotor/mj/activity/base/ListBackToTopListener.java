/*
 * On click, scrolls the list of a BaseListActivity back to its first row, but only while its data
 * is non-empty.
 */
package com.syvotor.mj.activity.base;

import android.view.View;

class ListBackToTopListener implements View.OnClickListener {
	final BaseListActivity activity;

	ListBackToTopListener(BaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 数据为空时不返回
		if (!activity.getData().isEmpty()) {
			activity.listView.setSelection(0);
		}
	}
}
