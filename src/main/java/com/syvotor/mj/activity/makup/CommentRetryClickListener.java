/*
 * Starts the activity's writeComment flow on click.
 */
package com.syvotor.mj.activity.makup;

import android.view.View;

class CommentRetryClickListener implements View.OnClickListener {
	final MakupCommentActivity activity;

	CommentRetryClickListener(MakupCommentActivity paramActivity) {
		this.activity = paramActivity;
	}

	public void onClick(View v) {
		this.activity.writeComment();
	}
}
