/*
 * An LruCache whose entry weights come from each target's getStatus. It recycles every target it
 * drops, whether that target was evicted, removed, cleared or replaced by a put under the same
 * key.
 */
package com.ex.lib.asyncImage;

import android.util.LruCache;

class MemoryCache extends LruCache<String, ImageDrawableTarget> {

	final ImageCache owner;

	MemoryCache(ImageCache owner, int maxSize) {
		super(maxSize);
		this.owner = owner;
	}

	@Override
	protected void entryRemoved(boolean evicted, String key,
			ImageDrawableTarget oldValue, ImageDrawableTarget newValue) {
		onEvicted(evicted, key, oldValue, newValue);
	}

	@Override
	protected int sizeOf(String key, ImageDrawableTarget value) {
		return weigh(key, value);
	}

	protected void onEvicted(boolean evicted, String key,
			ImageDrawableTarget oldValue, ImageDrawableTarget newValue) {
		if (oldValue != null) {
			oldValue.recycle();
		}
	}

	protected int weigh(String key, ImageDrawableTarget value) {
		return value.getStatus();
	}

}
