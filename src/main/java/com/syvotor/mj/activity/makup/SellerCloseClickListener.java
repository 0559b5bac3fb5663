/*
 * Closes the seller detail screen on click.
 */
package com.syvotor.mj.activity.makup;

import android.view.View;

class SellerCloseClickListener implements View.OnClickListener {
	final MakupSellerDetailActivity activity;

	SellerCloseClickListener(MakupSellerDetailActivity paramActivity) {
		this.activity = paramActivity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
