/*
 * Downloads URLs into files in one directory, naming each file by the decimal url.hashCode(), and
 * keeps at most one CacheDownloadTask per URL in the tasks map. load joins a running task for the
 * same URL or starts a new one. removeListener cancels a task once it has no listeners and has not
 * started. Each task downloads to a temporary file, renames it into place, reports to its
 * listeners and removes itself from the map. close releases every task and shuts down the shared
 * pool.
 */
package com.ex.lib.asyncImage;

import android.text.TextUtils;

import com.ex.lib.util.SystemInfo;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ImageCache2 {

	/**
	 * Set by close; afterwards load and removeListener return false and tasks stop calling
	 * listeners.
	 */
	private boolean closed;

	private File directory;

	private Map<String, CacheDownloadTask> tasks;
	private CacheFileOps fileOps;

	/**
	 * @param path
	 *            有可写权限的目录
	 */
	public ImageCache2(File path) {
		super();

		directory = path;
		fileOps = new CacheFileOps();
		tasks = new HashMap<String, ImageCache2.CacheDownloadTask>();
	}

	/**
	 * @param path
	 *            有可写权限的目录
	 */
	public ImageCache2(String path) {
		this(new File(path));
	}

	/**
	 * @param path
	 *            有可写权限的目录
	 */
	public void setDirectory(String path) {
		setDirectory(new File(path));
	}

	public void setDirectory(File path) {
		directory = path;
	}

	/**
	 * 指定网址的缓存文件是否存在
	 */
	public boolean isCached(String url) {
		return fileOps.hasCachedFile(url, directory);
	}

	public File getCacheFile(String url) {
		if (url == null || directory == null) return null;
		// A URL whose hashCode() is 97 maps to the file 97; its download goes first to 97ing.
		return new File(directory, String.valueOf(url.hashCode()));
	}

	/**
	 * Deletes the cached file of the url, if there is one.
	 */
	public boolean delete(String url) {
		File file = getCacheFile(url);
		return file != null && file.delete();
	}

	public File getDirectory() {
		return directory;
	}

	/**
	 * 缓存指定url资源。
	 * 
	 * @param url
	 *            网址
	 */
	public boolean load(String url, CacheListener listener) {
		// Returns true whether it started a download or joined one; the listener's onStart fires
		// at once with the task's current progress.
		if (closed) return false;

		CacheDownloadTask task = tasks.get(url);
		if (task == null) {
			task = new CacheDownloadTask(url, directory);
			task.addListener(listener);
			task.execute();
			tasks.put(url, task);
		} else task.addListener(listener);

		return true;
	}

	public boolean removeListener(String url, CacheListener listener) {
		if (closed || url == null || listener == null) return false;

		CacheDownloadTask task = tasks.get(url);
		if (task == null) return false;

		boolean removed = task.removeListener(listener);
		// tryCancel acts only when no listeners remain, and the map entry is dropped only if the
		// download had not started; a started task stays mapped and removes itself in
		// onPostExecute.
		boolean canceled = task.tryCancel();
		if (canceled) removeTask(url);

		return removed;
	}

	private void removeTask(String url) {
		tasks.remove(url);
	}

	public void close() {
		cancelAll();

		// Shuts down the pool shared by every ImageAsyncTask, not only this cache's tasks.
		ImageAsyncTask.shutdown3();
		closed = true;
	}

	private void cancelAll() {
		for (CacheDownloadTask task : tasks.values()) {
			task.release();
		}
		tasks.clear();
	}

	public interface CacheListener {

		void onStart(String url, int progress);

		void onProgress(String url, int progress);

		void onComplete(String url, boolean success);
	}

	class CacheDownloadTask extends ImageAsyncTask<Void, Integer, Boolean> {

		/**
		 * Guards started and cancelled so doInBackground and tryCancel agree on whether the cancel
		 * came before the download began.
		 */
		private Object lock = new Object();
		private boolean cancelled = false;
		private boolean started = false;

		private String key;
		private File directory;

		private Set<CacheListener> listeners;
		/**
		 * Last published percent, handed to late listeners through onStart.
		 */
		private int progress;

		@Override
		protected void onProgressUpdate(Integer... values) {
			updateProgress(values);
		}

		public CacheDownloadTask(String key, File directory) {
			super();
			this.key = key;
			this.directory = directory;
			listeners = new HashSet<ImageCache2.CacheListener>();
		}

		public void addListener(CacheListener listener) {
			if (listener == null) return;

			listeners.add(listener);
			listener.onStart(key, progress);
		}

		public boolean removeListener(CacheListener listener) {
			return listeners.remove(listener);
		}

		public void release() {
			cancel(false);
			listeners.clear();
		}

		public boolean tryCancel() {
			boolean shouldCancel = listeners.size() <= 0;
			if (shouldCancel) {
				cancel(false);

				synchronized (lock) {
					// Once started, the task is not treated as cancelled and false is returned.
					if (!started) cancelled = true;
					else shouldCancel = false;
				}
			}

			return shouldCancel;
		}

		protected void updateProgress(Integer... values) {
			if (closed) return;

			progress = values[0];
			if (listeners.size() > 0) {
				for (CacheListener listener : listeners) {
					listener.onProgress(key, progress);
				}
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// A null result means doInBackground saw the cancel flag, so no listener is told.
			if (closed || result == null) return;

			if (listeners.size() > 0) {
				for (CacheListener listener : listeners) {
					listener.onComplete(key, result);
				}
				listeners.clear();
			}

			removeTask(key);
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			synchronized (lock) {
				if (cancelled) return null;
				else started = true;
			}

			boolean ok;
			try {
				ok = download(key, directory);
			} catch (Exception e) {
				e.printStackTrace();
				ok = false;
			}
			return ok;
		}

		private boolean download(String url, File directory) {
			boolean ok = false;
			if (!TextUtils.isEmpty(url) && directory != null && ensureDirectory(directory)) {
				// 先下载到临时文件，成功后再重命名为缓存文件
				File tmpFile = new File(directory, String.valueOf(url.hashCode()) + "ing");
				File file = new File(directory, String.valueOf(url.hashCode()));

				// An existing cache file counts as success, reported as 0 then 100 percent without
				// downloading.
				if (file.exists()) {
					publishProgress(0);
					publishProgress(100);
					ok = true;
				} else if (resetFile(tmpFile)) {
					if (ImageUtils.download(url, tmpFile, new DownloadProgressRelay(this))) {
						// Renaming only after a full download keeps partial data out of the file
						// name that isCached checks.
						ok = fileOps.renameFile(tmpFile, file);
						if (!ok) tmpFile.delete();
					} else tmpFile.delete();
				}
			}

			return ok;
		}

		private boolean ensureDirectory(File directory) {
			if (!SystemInfo.isExternalStorageWritable()) return false;

			return directory.exists() ? true : directory.mkdirs();
		}

		private boolean resetFile(File file) {
			boolean ok = false;
			try {
				ok = file.exists() ? file.delete() : file.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ok;
		}
	}

	private class CacheFileOps {
		/**
		 * Makes isCached and a rename in this cache never run at the same time.
		 */
		private Object lock = new Object();

		public boolean hasCachedFile(String url, File directory) {
			boolean hasCached;
			if (TextUtils.isEmpty(url) || directory == null) hasCached = false;
			else {
				synchronized (lock) {
					hasCached = new File(directory, String.valueOf(url.hashCode())).exists();
				}
			}

			return hasCached;
		}

		public boolean renameFile(File src, File dst) {
			boolean renamed;
			if (src == null || dst == null) renamed = false;
			else {
				synchronized (lock) {
					renamed = src.renameTo(dst.getAbsoluteFile());
				}
			}

			return renamed;
		}

	}
}
