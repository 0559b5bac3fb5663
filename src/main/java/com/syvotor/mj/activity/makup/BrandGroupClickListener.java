package com.syvotor.mj.activity.makup;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Consumes every group tap, which keeps the brand groups from expanding or collapsing on click.
 */
class BrandGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final MakupBrandSearchActivity activity;

	BrandGroupClickListener(MakupBrandSearchActivity paramActivity) {
		this.activity = paramActivity;
	}

	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;
	}
}
