/*
 * Confirm handler for the photo album: returns the activity's selected paths as RESULT_OK under
 * the "selcet_pic_paths" extra, then closes the screen.
 */
package com.syvotor.mj.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PhotoAlbumConfirmListener implements View.OnClickListener {

	final PhotoAlbumActivity activity;

	PhotoAlbumConfirmListener(PhotoAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("selcet_pic_paths", activity.selectedPaths);
		// The result has to be set before finish so the calling screen receives it.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
