/*
 * Builds a corner view's clip and border geometry from its measured size just before the first
 * draw. It then removes itself, so the paths are built only once.
 */
package com.ex.lib.views;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.ViewTreeObserver;

class CornerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final CornerView cornerView;

	CornerPreDrawListener(CornerView cornerView) {
		this.cornerView = cornerView;
	}

	@Override
	public boolean onPreDraw() {
		final int width = cornerView.getWidth();
		final int height = cornerView.getHeight();

		// With a border, the content is inset by strokeWidth on every side while the border path
		// spans the full bounds. A 100x60 view with stroke 4 gets content (4, 4, 96, 56). Both
		// shapes use the same cornerRadius.
		if (cornerView.showBorder) {
			cornerView.contentRect = new RectF(cornerView.strokeWidth,
					cornerView.strokeWidth, width - cornerView.strokeWidth,
					height - cornerView.strokeWidth);
			cornerView.borderRect = new RectF(0, 0, width, height);

			cornerView.borderPath = new Path();
			cornerView.borderPath.addRoundRect(cornerView.borderRect, cornerView.cornerRadius, cornerView.cornerRadius, Path.Direction.CW);
		} else {
			cornerView.contentRect = new RectF(0, 0, width, height);
		}

		cornerView.clipPath.addRoundRect(cornerView.contentRect, cornerView.cornerRadius, cornerView.cornerRadius,
				Path.Direction.CW);

		cornerView.getViewTreeObserver().removeOnPreDrawListener(this);
		return true;
	}
}
