/*
 * Confirm handler for photo selection: puts the picked paths into the activity's own launching
 * intent under "selcet_pic_paths", logs their count, and returns that intent as RESULT_OK.
 */
package com.syvotor.mj.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ex.lib.LogUtil;

class PhotoSelectConfirmListener implements View.OnClickListener {

	final PhotoSelectActivity activity;

	PhotoSelectConfirmListener(PhotoSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Reusing getIntent sends back any extras the caller supplied along with the paths.
		Intent intentNew = activity.getIntent();
		intentNew.putExtra("selcet_pic_paths", activity.pickedPaths);

		LogUtil.debug(activity.TAG, "mPathsNew = " + activity.pickedPaths.size());
		activity.setResult(Activity.RESULT_OK, intentNew);
		activity.finish();
	}
}
