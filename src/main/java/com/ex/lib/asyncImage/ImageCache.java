/*
 * Serves images from three layers: an in-memory LRU of ImageDrawableTarget keyed by url plus
 * variant, a disk cache (ImageCache2) and a network queue (ImageLoader). startLoad creates a
 * LoadTask that asks the queue to load; shouldLoad records whether the file is missing on disk.
 * When the queue finishes while the file is missing, the task hands the URL to the disk cache, and
 * a successful onComplete starts the queue again. The final bitmap is transformed by the listener,
 * reported through onLoaded and stored in memory when asked. loadSync decodes directly on the
 * calling thread. After release, memory operations and new loads are refused.
 */
package com.ex.lib.asyncImage;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.LruCache;
import android.text.TextUtils;

import com.ex.lib.util.SystemInfo;

import java.io.File;

public class ImageCache implements ImageUtils.DecodeSupport {

	public static final String TAG = ImageCache.class.getSimpleName();

	private ImageCache2 diskCache;
	private ImageLoader requestQueue;
	private LruCache<String, ImageDrawableTarget> memoryCache;
	/**
	 * Set once by release and never cleared.
	 */
	private boolean released;

	/**
	 * Uses the same limit and directory as AsyncImageView's defaults.
	 */
	private ImageCache() {
		this(5 * 1024 * 1024, new File(Environment.getExternalStorageDirectory(),
				"android" + File.separator + "asyncimage"));
	}

	@SuppressLint("HandlerLeak")
	private ImageCache(int memoryCacheSize, File diskCacheDir) {
		requestQueue = new ImageLoader();
		diskCache = new ImageCache2(diskCacheDir);
		memoryCache = new MemoryCache(this, memoryCacheSize);
	}

	public static ImageCache createDefault() {
		return new ImageCache();
	}

	public static ImageCache create(int memoryCacheSize, File diskCacheDir) {
		return new ImageCache(memoryCacheSize, diskCacheDir);
	}

	public void deleteFromDisk(String url) {
		diskCache.delete(url);
	}

	public void setDiskDir(File diskDir) {
		diskCache.setDirectory(diskDir);
	}

	public File getDiskFile(String url) {
		return diskCache.getCacheFile(url);
	}

	public boolean hasDiskFile(String url) {
		return diskCache.isCached(url);
	}

	public void clearMemory() {
		if (!released) {
			memoryCache.evictAll();
		}
	}

	public void reserveMemory(int bytes) {
		if (!released) {
			int old = memoryCache.maxSize();
			// Example: limit 100, size 90 and bytes 5 give required 20. Free room is 10, so
			// entries are evicted until the size is at most 80.
			int required = bytes * 4;
			if (old - memoryCache.size() < required) {
				// shrink the cache to free the room, then restore the limit
				int toBe = old - required;
				memoryCache.trimToSize(toBe < 0 ? 0 : toBe);
				memoryCache.trimToSize(old);
			}
		}
	}

	public void trimMemory(int size) {
		if (!released)
			memoryCache.trimToSize(size);
	}

	/**
	 * evictAll sends each entry through MemoryCache.entryRemoved, which recycles it.
	 */
	public void release() {
		released = true;
		diskCache.close();
		requestQueue.clearCache();
		memoryCache.evictAll();
	}

	public void removeFromMemory(String url, int variant) {
		if (!released) {
			if (!TextUtils.isEmpty(url)) {
				// The key is the URL with the variant appended, so "a.png" with -1 becomes
				// "a.png-1".
				String key = url + variant;
				ImageDrawableTarget result = memoryCache.get(key);
				if (result != null) {
					// Only entries whose width is 1 are removed and recycled; the others stay
					// cached.
					if (result.getWidth() == 1) {
						memoryCache.remove(key);
						result.recycle();
					}
				}
			}
		}
	}

	public ImageDrawableTarget getFromMemory(String url, int variant) {
		return (released || TextUtils.isEmpty(url)) ? null : memoryCache
				.get(url + variant);
	}

	private void putInMemory(String url, int variant,
			ImageDrawableTarget mi) {
		mi.reset();
		// Putting under an existing key also passes the replaced target to entryRemoved, which
		// recycles it.
		memoryCache.put(url + variant, mi);
	}

	public LoadTask startLoad(final String url,final  int variant,
			final boolean cacheInMemory, final Listener cacheListener) {
		LoadTask task = null;
		// An empty URL or a released cache gives null, which AsyncImageView treats as an immediate
		// failure.
		if (!released && !TextUtils.isEmpty(url)) {
			task = new LoadTask(url, variant, cacheInMemory, cacheListener);
			task.startNetworkLoad(false);
		}
		return task;
	}

	public void cancelLoad(LoadTask task) {
		if (task != null) {
			task.cancel();
		}
	}

	/**
	 * Picks the decoder from the URL kind: disk URLs are read from the disk-cache file, resource
	 * URLs are decoded with the variant, and anything else is decoded from the URL. The listener's
	 * transform is not applied here.
	 */
	public ImageDrawableTarget loadSync(String url, int variant, boolean cacheInMemory) {
		ImageDrawableTarget mi = null;
		if (!released && !TextUtils.isEmpty(url)) {
			if (cacheInMemory) {
				mi = getFromMemory(url, variant);
				if (mi != null) {
					return mi;
				}
			}

			Bitmap bitmap;
			if (ImageUtils.isDiskUrl(url)) {
				bitmap = ImageUtils.decodeFile(diskCache.getCacheFile(url));
			} else if (ImageUtils.isResourceUrl(url)) {
				bitmap = ImageUtils.decodeResource(url, variant);
			} else {
				bitmap = ImageUtils.decodeUrl(url);
			}

			if (bitmap != null) {
				mi = new BitmapImageTarget(url, variant, bitmap);
				if (cacheInMemory)
					putInMemory(url, variant, mi);
			}
		}
		return mi;
	}

	public static interface Listener {

		public void onLoadStart(String url);

		public void onProgress(String url, int progress);

		public void onError(String url, int errorCode);

		public void onCacheResult(String url, boolean success);

		public Bitmap transform(String url, Bitmap bitmap);

		public void onLoaded(String url, ImageDrawableTarget mi);

	}

	protected class LoadTask implements ImageLoader.LoadCallback, ImageCache2.CacheListener {

		private String url;
		private int variant = -1;

		private Listener listener;
		private ImageLoader.LoadTask networkTask;
		private boolean cacheInMemory;
		/**
		 * Tells cancel whether to detach from the disk cache or from the network task.
		 */
		private boolean diskLoading;
		private boolean missingOnDisk;
		private boolean cancelled;

		public LoadTask(String url, int variant,
				boolean cacheInMemory, Listener listener) {
			this.url = url;
			this.variant = variant;
			this.cacheInMemory = cacheInMemory;
			this.listener = listener;
		}

		@Override
		public void onStart(String url, int variant) {
			if (listener != null) {
				listener.onProgress(url, variant);
			}
		}

		@Override
		public void onProgress(String url, int progress) {
			if (listener != null) {
				listener.onProgress(url, progress);
			}
		}

		@Override
		public void onComplete(String url, boolean success) {
			// Once cancelled, results are dropped and nothing reaches the listener.
			if (!cancelled) {
				if (listener != null) {
					listener.onCacheResult(url, success);
				}

				if (success) {
					// Passing true restarts the queue without firing onLoadStart a second time.
					startNetworkLoad(true);
				} else {
					networkTask = null;
					// A failed download ends the load too, so the view can show and retry it.
					if (listener != null) {
						listener.onLoaded(url, null);
					}
				}
			}
		}

		@Override
		public void onLoaded(Bitmap decodeResult) {
			if (!cancelled) {
				// A file that was missing on disk goes to the disk cache instead of being
				// published.
				if (missingOnDisk) {
					startDiskLoad();
				} else {
					publish(decodeResult);
				}
				networkTask = null;
			}
		}

		/**
		 * Without a listener, nothing is published or cached. A null transform result is reported
		 * as a failed load and is not cached.
		 */
		private void publish(Bitmap bitmap) {
			if (listener != null) {
				Bitmap tranlatedBitmap = listener.transform(url, bitmap);
				ImageDrawableTarget mi = null;
				if (tranlatedBitmap != null) {
					mi = new BitmapImageTarget(url, variant,
							tranlatedBitmap);
				}

				listener.onLoaded(url, mi);

				// The target is stored only after the listener has received it.
				if (mi != null && cacheInMemory) {
					putInMemory(url, variant, mi);
				}
			}
		}

		@Override
		public boolean shouldLoad(String url) {
			// Returns true only when external storage is writable and the file is already on disk.
			if (SystemInfo.isExternalStorageWritable()) {
				missingOnDisk = !diskCache.isCached(url);
				return !missingOnDisk;
			} else {
				missingOnDisk = false;
			}
			return false;
		}

		@Override
		public String resolvePath(String url) {
			return diskCache.getCacheFile(url).getAbsolutePath();
		}

		public void startDiskLoad() {
			diskCache.load(url, this);
			// From here on, cancel removes this task from the disk cache's listeners.
			diskLoading = true;
		}

		public void startNetworkLoad(boolean networkOnly) {
			if (!networkOnly) {
				if (listener != null) {
					listener.onLoadStart(url);
				}
			}
			networkTask = requestQueue.loadImage(url, variant, this);
			diskLoading = false;
		}

		/**
		 * Calls after the first have no effect.
		 */
		public void cancel() {
			if (!cancelled) {
				if (diskLoading) {
					diskCache.removeListener(url, this);
				} else if (networkTask != null) {
					networkTask.cancel(false);
					networkTask = null;
				}
				cancelled = true;
			}
		}
	}

}
