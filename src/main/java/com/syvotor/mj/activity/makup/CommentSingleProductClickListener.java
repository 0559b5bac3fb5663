/*
 * Opens the single-product screen with the activity's product. The product is passed under the
 * "product" extra and read when the click happens.
 */
package com.syvotor.mj.activity.makup;

import android.content.Intent;
import android.view.View;

class CommentSingleProductClickListener implements View.OnClickListener {
	final MakupCommentActivity activity;

	CommentSingleProductClickListener(MakupCommentActivity paramActivity) {
		this.activity = paramActivity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.activity, MakupSingleProductActivity.class);
		intent.putExtra("product", this.activity.product);
		this.activity.startActivity(intent);
	}
}
