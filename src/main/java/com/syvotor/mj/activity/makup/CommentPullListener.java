/*
 * Toggles the activity's floating tab bar from the list's first visible position on every scroll
 * callback.
 */
package com.syvotor.mj.activity.makup;

import android.widget.AbsListView;

/**
 * Shows the in-layout copy of the tab bar once the list has scrolled past the header, where the
 * list's own copy of the bar (position 2) reaches the top.
 */
class CommentPullListener implements AbsListView.OnScrollListener {
	final MakupCommentActivity activity;

	CommentPullListener(MakupCommentActivity paramActivity) {
		this.activity = paramActivity;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Reapplied on each scroll step: a first visible position of 1 hides the floating bar,
		// while 2 or 3 shows it.
		if (firstVisibleItem >= 2) {
			this.activity.showView(this.activity.floatingTabLayout);
		} else {
			this.activity.goneView(this.activity.floatingTabLayout);
		}
	}
}
