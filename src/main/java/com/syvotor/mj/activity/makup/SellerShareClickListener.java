/*
 * Shares the activity's seller through Navigator, using the seller's pi_id as the id and null as
 * the third argument.
 */
package com.syvotor.mj.activity.makup;

import android.view.View;

import com.syvotor.mj.model.SellerItem;
import com.syvotor.mj.binding.Navigator;

class SellerShareClickListener implements View.OnClickListener {
	final MakupSellerDetailActivity activity;

	SellerShareClickListener(MakupSellerDetailActivity paramActivity) {
		this.activity = paramActivity;
	}

	public void onClick(View v) {
		Navigator.shareWithTitle(this.activity, this.activity.seller.getString(SellerItem.SellerField.pi_id), null);
	}
}
