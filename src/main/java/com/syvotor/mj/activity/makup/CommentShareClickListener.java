/*
 * Shares the activity's current productId through Navigator with a null third argument. The id is
 * read at click time, not when the listener is built.
 */
package com.syvotor.mj.activity.makup;

import android.view.View;

import com.syvotor.mj.binding.Navigator;

class CommentShareClickListener implements View.OnClickListener {
	final MakupCommentActivity activity;

	CommentShareClickListener(MakupCommentActivity paramActivity) {
		this.activity = paramActivity;
	}

	public void onClick(View v) {
		Navigator.shareWithTitle(this.activity, this.activity.productId, null);
	}
}
