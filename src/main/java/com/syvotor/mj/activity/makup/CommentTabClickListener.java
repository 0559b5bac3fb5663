/*
 * Switches the comment sort tab. The click clears the selected state on both tab rows, sets the
 * tapped tab and its sort type on the activity, and reloads.
 */
package com.syvotor.mj.activity.makup;

import android.view.View;

import com.syvotor.mj.R;

class CommentTabClickListener implements View.OnClickListener {
	final MakupCommentActivity activity;

	CommentTabClickListener(MakupCommentActivity paramActivity) {
		this.activity = paramActivity;
	}

	public void onClick(View v) {
		// tabViews and floatTabViews are parallel lists indexed alike. The loop bounds on
		// tabViews, so floatTabViews must be at least as long.
		for (int i = 0; i < this.activity.tabViews.size(); i++) {
			((View) this.activity.tabViews.get(i)).setSelected(false);
			((View) this.activity.floatTabViews.get(i)).setSelected(false);
		}
		// Tab i maps to sort type i + 1. Only tab 0 shows the filter bars; the other tabs hide
		// both copies.
		switch (v.getId()) {
		case R.id.makup_comment_floating_bar_tv_tab_0:
			this.activity.selectedTab = 0;
			this.activity.sortType = 1;
			this.activity.showView(this.activity.filterView);
			this.activity.showView(this.activity.floatingFilterView);
			break;
		case R.id.makup_comment_floating_bar_tv_tab_1:
			this.activity.selectedTab = 1;
			this.activity.sortType = 2;
			this.activity.goneView(this.activity.filterView);
			this.activity.goneView(this.activity.floatingFilterView);
			break;
		case R.id.makup_comment_floating_bar_tv_tab_2:
			this.activity.selectedTab = 2;
			this.activity.sortType = 3;
			this.activity.goneView(this.activity.filterView);
			this.activity.goneView(this.activity.floatingFilterView);
			break;
		case R.id.makup_comment_floating_bar_tv_tab_3:
			this.activity.selectedTab = 3;
			this.activity.sortType = 4;
			this.activity.goneView(this.activity.filterView);
			this.activity.goneView(this.activity.floatingFilterView);
			break;
		}
		((View) this.activity.tabViews.get(this.activity.selectedTab)).setSelected(true);
		((View) this.activity.floatTabViews.get(this.activity.selectedTab)).setSelected(true);

		// It reloads even when the id matched no case, keeping the earlier tab and sort type.
		this.activity.refresh();
	}
}
