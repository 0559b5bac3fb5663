/*
 * Forwards download percentages from ImageUtils to the cache task's publishProgress, which posts
 * them to its handler.
 */
package com.ex.lib.asyncImage;

class DownloadProgressRelay implements ImageUtils.DecodeProgressListener {
	final ImageCache2.CacheDownloadTask task;

	DownloadProgressRelay(ImageCache2.CacheDownloadTask task) {
		this.task = task;
	}

	@Override
	public void onProgress(int percent) {
		task.publishProgress(percent);
	}
}
