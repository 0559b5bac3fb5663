/*
 * Hands ProductSearchActivity to the activity's startActivity2 when the search view is tapped.
 */
package com.syvotor.mj.activity.makup;

import android.view.View;

import com.syvotor.mj.activity.home.ProductSearchActivity;

class ClassifySearchClickListener implements View.OnClickListener {
	final MakupProductClassify1Acvitity activity;

	ClassifySearchClickListener(MakupProductClassify1Acvitity paramActivity) {
		this.activity = paramActivity;
	}

	public void onClick(View v) {
		this.activity.startActivity2(ProductSearchActivity.class);
	}
}
