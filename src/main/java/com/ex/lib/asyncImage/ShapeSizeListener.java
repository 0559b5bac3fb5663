/*
 * One-shot pre-draw listener for the rounded-corner shape. It records the view's size, builds the
 * clip path with the current corner radius and unregisters itself. It returns true so the frame
 * still draws.
 */
package com.ex.lib.asyncImage;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.ViewTreeObserver;

class ShapeSizeListener implements ViewTreeObserver.OnPreDrawListener {
	
	final AsyncImageView view;

	ShapeSizeListener(AsyncImageView view) {
		super();
		this.view = view;
	}

	@Override
	public boolean onPreDraw() {
		view.viewWidth = view.getWidth();
		view.viewHeight = view.getHeight();
		RectF rect = new RectF(0, 0, view.viewWidth, view.viewHeight);
		view.clipPath.reset();
		view.clipPath.addRoundRect(rect, view.cornerRadius, view.cornerRadius,
				Path.Direction.CW);
		view.getViewTreeObserver().removeOnPreDrawListener(this);
		return true;
	}	
}
