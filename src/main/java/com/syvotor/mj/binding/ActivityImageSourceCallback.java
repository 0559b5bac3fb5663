/*
 * Connects the picture-source dialog to an activity. Choosing to photograph starts camera capture
 * into the stored output path, and choosing the album starts the gallery picker. Each choice uses
 * its own request code, so the activity's result handler receives the outcome under that code.
 */
package com.syvotor.mj.binding;

import android.app.Activity;

import com.syvotor.mj.dialog.SelectPicSourceDialog.PicSourceListener;

class ActivityImageSourceCallback implements PicSourceListener {

	ActivityImageSourceCallback(
			Activity activity, String outputPath,
			int captureImageRequestCode, int pickImageRequestCode) {
		this.activity = activity;
		this.outputPath = outputPath;
		this.captureImageRequestCode = captureImageRequestCode;
		this.pickImageRequestCode = pickImageRequestCode;
	}

	private final Activity activity;
	private final String outputPath;
	private final int captureImageRequestCode;
	private final int pickImageRequestCode;

	@Override
	public void onPhotographSelected() {
		// The camera writes its image to outputPath rather than returning it in the result.
		ImagePicker.captureImage(
				activity,
				outputPath,
				captureImageRequestCode);
	}

	@Override
	public void onAlbumSelected() {
		ImagePicker.pickImage(activity, pickImageRequestCode);
	}

}
