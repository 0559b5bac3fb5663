/*
 * Loads a bitmap on an ImageTaskBase task and hands it to a LoadCallback. loadImage starts the
 * task at once. The background step decodes an asset URI, a local path, or, for a network URL, the
 * local path the callback resolves after shouldLoad approves. The result reaches onLoaded unless
 * the task was cancelled, in which case the bitmap is recycled.
 */
package com.ex.lib.asyncImage;

import android.graphics.Bitmap;

import java.io.File;

public class ImageLoader implements ImageUtils.DecodeSupport {

	/**
	 * 加载本地或远程图片。
	 * 
	 * @param path
	 *            图片路径
	 * @param sampleSize
	 *            小于0表示不指定尺寸。
	 * @param listener
	 *            回调接口。
	 */
	public LoadTask loadImage(String path, int sampleSize, LoadCallback listener) {
		return new LoadTask(listener).setParams(path, sampleSize);
	}

	public void clearCache() {
		ImageTaskBase.shutdown();
	}

	public Bitmap decodeFile(File srcFile, int sampleSize) {
		// A sampleSize of -1 or below selects the ImageUtils overload without a sample size; 0 and
		// up are passed through.
		return (sampleSize > -1) ? ImageUtils.decodeFile(srcFile, sampleSize) : ImageUtils.decodeFile(srcFile);
	}

	private Bitmap decodePath(String src, int sampleSize) {
		return (sampleSize > -1) ? ImageUtils.decodePath(src, sampleSize) : ImageUtils.decodePath(src);
	}

	public interface LoadCallback {

		void onLoaded(Bitmap bmp);

		boolean shouldLoad(String path);

		String resolvePath(String path);
	}

	protected class LoadTask extends ImageTaskBase {

		private LoadCallback listener;

		protected LoadTask(LoadCallback listener) {
			super();
			this.listener = listener;
		}

		public LoadTask setParams(String src, int dstSizeInt) {
			super.execute(src, dstSizeInt);
			return this;
		}

		@Override
		protected Object doInBackground(Object... params) {
			return loadBitmap(params);
		}

		protected Bitmap loadBitmap(Object... params) {
			if (isCancelled()) return null;

			String path = (String) params[0];
			int sampleSize = (Integer) params[1];

			Bitmap bmp = null;
			if (ImageUtils.isNetworkUrl(path)) {
				boolean go = true;
				if (listener != null) go = listener.shouldLoad(path);
				// shouldLoad returning false ends the background step with a null bitmap.
				if (!go) return null;

				String cachePath = (listener != null) ? listener.resolvePath(path) : "";
				bmp = decodePath(cachePath, sampleSize);
			} else {
				if (ImageUtils.isAssetUri(path)) bmp = ImageUtils.decodeAsset(path, sampleSize);
				else bmp = decodePath(path, sampleSize);
			}
			return bmp;
		}

		@Override
		protected void onPostExecute(Object result) {
			deliverResult((Bitmap) result);
		}

		protected void deliverResult(Bitmap bmp) {
			if (isCancelled()) {
				// A cancelled load frees its bitmap, since no callback will take it.
				if (bmp != null) bmp.recycle();
			} else {
				if (listener != null) listener.onLoaded(bmp);
			}
		}
	}
}
