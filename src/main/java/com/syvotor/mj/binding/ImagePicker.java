/*
 * Starts camera capture or gallery picking for an activity or a fragment, and resolves a returned
 * content URI to a file path. showImageSourceDialog lets the user choose the source by wiring a
 * SelectPicSourceDialog to the callback for the host type. That callback then calls captureImage
 * or pickImage. The caller receives the picture in onActivityResult under the request code it
 * passed.
 */
package com.syvotor.mj.binding;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.syvotor.mj.App;
import com.syvotor.mj.dialog.SelectPicSourceDialog;

import java.io.File;

/**
 * 选择照片的辅助类
 */
public class ImagePicker {

	static private Intent buildCaptureIntent(String path) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT set, the camera app saves the full-size image at this file instead of
		// returning a small bitmap, so path must name a location it can write.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
		return intent;
	}

	static public void captureImage(Activity parent, String outputPath, int rqCode) {
		parent.startActivityForResult(buildCaptureIntent(outputPath), rqCode);
	}

	static public void captureImage(Fragment parent, String outputPath, int rqCode) {
		parent.startActivityForResult(buildCaptureIntent(outputPath), rqCode);
	}

	static public void pickImage(Activity parent, int rqCode) {
		// Asks a gallery app for one image from external media storage; the chosen content URI
		// arrives in the result data.
		Intent intent = new Intent(
				Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		parent.startActivityForResult(intent, rqCode);
	}

	static public void pickImage(Fragment parent, int rqCode) {
		Intent intent = new Intent(
				Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		parent.startActivityForResult(intent, rqCode);
	}

	/**
	 * Reads the DATA column for the URI. Returns null when the resolver gives no cursor or the
	 * cursor has no rows. Otherwise it returns the first row's value and closes the cursor before
	 * returning.
	 */
	static public String getPathFromUri(Uri uri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = App.contentResolver().query(uri, proj, null, null,
				null);
		if (cursor == null) {
			return null;
		}
		if (!cursor.moveToFirst()) {
			cursor.close();
			return null;
		}
		int index = cursor.getColumnIndex(proj[0]);
		String path = cursor.getString(index);
		cursor.close();
		return path;
	}

	public static void showImageSourceDialog(Activity parent, String outputPath,
			int captureImageRequestCode, int pickImageRequestCode) {
		SelectPicSourceDialog dialog = new SelectPicSourceDialog(parent);
		dialog.setListener(new ActivityImageSourceCallback(
				parent,
				outputPath,
				captureImageRequestCode,
				pickImageRequestCode));
		dialog.show();
	}

	public static void showImageSourceDialog(Fragment parent,
			String outputPath, int captureImageRequestCode,
			int pickImageRequestCode) {
		SelectPicSourceDialog dialog = new SelectPicSourceDialog(
				parent.getActivity());
		dialog.setListener(new FragmentImageSourceCallback(
				parent,
				outputPath,
				captureImageRequestCode,
				pickImageRequestCode));
		dialog.show();
	}

}
