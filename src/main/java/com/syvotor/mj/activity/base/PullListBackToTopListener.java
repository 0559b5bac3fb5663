/*
 * Same back-to-top behaviour for a BasePullListActivity: the list jumps to row 0 only when the
 * activity has data.
 */
package com.syvotor.mj.activity.base;

import android.view.View;

class PullListBackToTopListener implements View.OnClickListener {
	final BasePullListActivity activity;

	PullListBackToTopListener(BasePullListActivity activity) {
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
