/*
 * Starts TopicReplyDetailActivity with the tapped comment's pid as the "pid" extra.
 */
package com.syvotor.mj.a.topic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syvotor.mj.App;
import com.syvotor.mj.activity.talentCircle.TopicReplyDetailActivity;
import com.syvotor.mj.b.post.PostDetail;

/**
 * Opens the replies of the comment whose reply preview was tapped; the preview list carries that
 * comment as its tag.
 */
class ReplyPreviewClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's tag must be a PostDetail; position and view are unused, so every row opens
		// the same comment's replies.
		PostDetail post = (PostDetail) parent.getTag();
		Intent intent = new Intent(App.getAppContext(), TopicReplyDetailActivity.class);
		intent.putExtra("pid", post.getString(PostDetail.PostField.pid));
		// NEW_TASK is required when starting from the application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The application context is used, so the screen opens without a reference to the tapped
		// activity.
		App.getAppContext().startActivity(intent);
	}
}
