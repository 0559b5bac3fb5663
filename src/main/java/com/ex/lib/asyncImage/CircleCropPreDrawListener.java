/*
 * Before the first draw, stores the view's size, sets cornerRadius to half the shorter side and
 * resets clipPath to a centred circle; removing itself makes this run only once.
 */
package com.ex.lib.asyncImage;

import android.graphics.Path;
import android.view.ViewTreeObserver;

class CircleCropPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final AsyncImageView view;

	CircleCropPreDrawListener(AsyncImageView view) {
		this.view = view;
	}

	@Override
	public boolean onPreDraw() {
		view.viewWidth = view.getWidth();
		view.viewHeight = view.getHeight();

		view.clipPath.reset();

		// A 200x120 view gets radius 60.
		view.cornerRadius = ((view.viewWidth > view.viewHeight) ? view.viewHeight : view.viewWidth) / 2;

		view.clipPath.addCircle(view.viewWidth / 2, view.viewHeight / 2,
				view.cornerRadius, Path.Direction.CW);

		view.getViewTreeObserver().removeOnPreDrawListener(this);
		return true;
	}
}
