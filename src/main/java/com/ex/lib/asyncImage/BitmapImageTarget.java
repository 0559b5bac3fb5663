/*
 * Builds its drawables lazily on one shared bitmap: getBitmapDrawable makes a BitmapDrawable, and
 * getTransitionDrawable makes a fade onto that same drawable. getStatus reports the bitmap's byte
 * count, and applyDrawable tells whether a drawable came from this target. After reset or recycle
 * the getters simply build fresh drawables from the kept bitmap.
 */
package com.ex.lib.asyncImage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import com.ex.lib.AppEx;

/**
 * A decoded image with the drawables built on it. One target may be shown by several views and
 * kept in the memory cache at once, so recycle only drops the drawables and leaves the bitmap to
 * whoever still holds it.
 */
public class BitmapImageTarget implements ImageDrawableTarget {

	private String source;
	private final Bitmap bitmap;
	private BitmapDrawable bitmapDrawable;
	private TransitionDrawable transitionDrawable;

	public BitmapImageTarget(String url, int variant, Bitmap bitmap) {
		this.source = url;
		this.bitmap = bitmap;
	}

	/**
	 * True when the drawable was made from this target.
	 */
	@Override
	public boolean applyDrawable(Drawable drawable) {
		// The comparison is by identity, so a drawable built before recycle no longer counts as
		// this target's.
		return drawable != null && (drawable == bitmapDrawable || drawable == transitionDrawable);
	}

	/**
	 * Bytes of the bitmap, the size the memory cache counts.
	 */
	@Override
	public int getStatus() {
		// For example, 100x100 in ARGB_8888, at four bytes a pixel, gives 40,000.
		return bitmap.getByteCount();
	}

	@Override
	public void setSource(String source) {
		this.source = source;
	}

	@Override
	public String getSource() {
		return source;
	}

	/**
	 * Drops the fade-in, so the next view to show this target fades in from transparent; a fade
	 * already shown runs on (the cache resets a target just after its first view started one).
	 */
	@Override
	public void reset() {
		transitionDrawable = null;
	}

	@Override
	public void recycle() {
		bitmapDrawable = null;
		transitionDrawable = null;
	}

	@Override
	public int getWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getHeight() {
		return bitmap.getHeight();
	}

	@Override
	public BitmapDrawable getBitmapDrawable() {
		if (bitmapDrawable == null) {
			bitmapDrawable = new BitmapDrawable(AppEx.getAppContext().getResources(), bitmap);
		}
		return bitmapDrawable;
	}

	@Override
	public TransitionDrawable getTransitionDrawable() {
		if (transitionDrawable == null) {
			// The two layers are a transparent color and the same cached bitmap drawable that
			// getBitmapDrawable returns.
			transitionDrawable = new TransitionDrawable(new Drawable[] {
					new ColorDrawable(Color.TRANSPARENT), getBitmapDrawable() });
		}
		return transitionDrawable;
	}
}
