/*
 * Opens the wheel dialog with the names of one tag type, chosen by the bar that was tapped. A
 * request code identifies which of the four filters the result belongs to.
 */
package com.syvotor.mj.activity.makup;

import android.content.Intent;
import android.view.View;

import com.syvotor.mj.R;
import com.syvotor.mj.activity.dialog.WheelDialog;
import com.syvotor.mj.model.manager.TagManager;

class CommentFilterClickListener implements View.OnClickListener {
	final MakupCommentActivity activity;

	CommentFilterClickListener(MakupCommentActivity paramActivity) {
		this.activity = paramActivity;
	}

	public void onClick(View v) {
		// The codes are 0 for grade, 1 for age, 2 for skin and 3 for website. Grade keeps this
		// default, so it shares 0 with any other view id.
		int request = 0;
		Intent intent = new Intent(this.activity, WheelDialog.class);
		TagManager tagManager = TagManager.getInstance();
		switch (v.getId()) {
		case R.id.makup_comment_floating_bar_layout_by_grade:
			intent.putExtra("wheel_data", tagManager.getNames(TagManager.TagType.EGrade));
			break;
		case R.id.makup_comment_floating_bar_layout_by_age:
			request = 1;
			intent.putExtra("wheel_data", tagManager.getNames(TagManager.TagType.EAge));
			break;
		case R.id.makup_comment_floating_bar_layout_by_skin:
			request = 2;
			intent.putExtra("wheel_data", tagManager.getNames(TagManager.TagType.ESkin));
			break;
		case R.id.makup_comment_floating_bar_layout_by_website:
			request = 3;
			intent.putExtra("wheel_data", tagManager.getNames(TagManager.TagType.EWebsite));
		}
		// The dialog receives only names, so the request code is what tells the four filters apart
		// when the result returns.
		this.activity.startActivityForResult(intent, request);
	}
}
