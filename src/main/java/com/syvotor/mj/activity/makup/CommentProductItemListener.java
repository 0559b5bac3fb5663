/*
 * Answers taps on the product part of a comment item by reopening the comment screen for that
 * item's product.
 */
package com.syvotor.mj.activity.makup;

import android.content.Intent;
import android.view.View;

import com.syvotor.mj.R;
import com.ex.lib.adapter.BaseItemAdapter;
import com.syvotor.mj.model.ProductDetail;
import com.syvotor.mj.model.entity.CommentQuery;

class CommentProductItemListener implements BaseItemAdapter.OnItemClickListener {
	final MakupCommentActivity activity;

	CommentProductItemListener(MakupCommentActivity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public void onItemClick(int position, View v) {
		// Taps on other parts of the item are ignored.
		if (v.getId() == R.id.makup_comment_item_product) {
			Intent intent = new Intent(this.activity, MakupCommentActivity.class);
			// The item at this position is cast to CommentQuery, and its product's id becomes the
			// new screen's product_id.
			intent.putExtra("product_id", ((CommentQuery) this.activity.getItem2(position)).getProduct().getString(ProductDetail.ProductDetailField.product_id));
			this.activity.startActivity(intent);
			// Finishing here leaves only one comment screen on the stack, so back does not return
			// to the previous product.
			this.activity.finish();
		}
	}
}
