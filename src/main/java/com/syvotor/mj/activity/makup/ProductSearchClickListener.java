/*
 * Hands ProductSearchActivity to the activity's startActivity2 when the search view is tapped.
 */
package com.syvotor.mj.activity.makup;

import android.view.View;

import com.syvotor.mj.activity.home.ProductSearchActivity;

class ProductSearchClickListener implements View.OnClickListener {
	final MakupProductActivity activity;

	ProductSearchClickListener(MakupProductActivity paramActivity) {
		this.activity = paramActivity;
	}

	public void onClick(View v) {
		this.activity.startActivity2(ProductSearchActivity.class);
	}
}
