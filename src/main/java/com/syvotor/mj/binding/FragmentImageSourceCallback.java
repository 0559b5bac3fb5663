/*
 * Connects the picture-source dialog to a fragment. Choosing to photograph starts camera capture
 * into the stored output path, and choosing the album starts the gallery picker. Because the
 * fragment starts them, the outcome comes back to the fragment's result handler under the matching
 * request code.
 */
package com.syvotor.mj.binding;

import android.support.v4.app.Fragment;

import com.syvotor.mj.dialog.SelectPicSourceDialog.PicSourceListener;

class FragmentImageSourceCallback implements PicSourceListener {

	FragmentImageSourceCallback(
			Fragment fragment, String outputPath,
			int captureImageRequestCode, int pickImageRequestCode) {
		this.fragment = fragment;
		this.outputPath = outputPath;
		this.captureImageRequestCode = captureImageRequestCode;
		this.pickImageRequestCode = pickImageRequestCode;
	}

	private final Fragment	fragment;
	private final String	outputPath;
	private final int		captureImageRequestCode;
	private final int		pickImageRequestCode;

	@Override
	public void onPhotographSelected() {
		// The camera writes its image to outputPath rather than returning it in the result.
		ImagePicker.captureImage(
				fragment,
				outputPath,
				captureImageRequestCode);
	}

	@Override
	public void onAlbumSelected() {
		ImagePicker.pickImage(fragment, pickImageRequestCode);
	}

}
