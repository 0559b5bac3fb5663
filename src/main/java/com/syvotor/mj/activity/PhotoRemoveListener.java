/*
 * Click handler for one picked thumbnail: removes its path from both picked collections, removes
 * its view, and refreshes the count.
 */
package com.syvotor.mj.activity;

import android.view.View;

class PhotoRemoveListener implements View.OnClickListener {

	final PhotoSelectActivity activity;
	private final View view;
	private final String path;
	
	PhotoRemoveListener(PhotoSelectActivity activity, String path, View view) {
		this.activity = activity;
		this.path = path;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		activity.pickedPathViews.remove(path);
		activity.pickedPaths.remove(path);
		activity.pickLayout.removeView(view);
		// The count is read back from the layout after the removal, e.g. three thumbnails become
		// "2".
		activity.pickCountView.setText(String
				.valueOf(activity.pickLayout.getChildCount()));
	}
}
