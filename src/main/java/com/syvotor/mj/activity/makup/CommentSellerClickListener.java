/*
 * Opens the seller detail screen for the seller given at construction. That seller object travels
 * in the "seller" extra.
 */
package com.syvotor.mj.activity.makup;

import android.content.Intent;
import android.view.View;

import com.syvotor.mj.model.SellerItem;

class CommentSellerClickListener implements View.OnClickListener {
	final MakupCommentActivity activity;
	/**
	 * Fixed per listener, so each seller row needs its own instance.
	 */
	private final SellerItem seller;

	CommentSellerClickListener(MakupCommentActivity paramActivity, SellerItem paramSellerItem) {
		this.activity = paramActivity;
		this.seller = paramSellerItem;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.activity, MakupSellerDetailActivity.class);
		intent.putExtra("seller", this.seller);
		this.activity.startActivity(intent);
	}
}
