/*
 * Contract for something that shows a loaded image: it takes a drawable, keeps a source string and
 * status, and exposes its size and drawables.
 */
package com.ex.lib.asyncImage;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public interface ImageDrawableTarget {

	boolean applyDrawable(Drawable drawable);

	int getStatus();

	void setSource(String source);

	String getSource();

	void reset();

	void recycle();

	int getWidth();

	int getHeight();

	BitmapDrawable getBitmapDrawable();

	TransitionDrawable getTransitionDrawable();

}
