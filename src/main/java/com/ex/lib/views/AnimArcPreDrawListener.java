/*
 * Sizes an arc view once, just before its first draw: it fits a centered square into the view,
 * picks the starting sweep from the arc's direction, and then unregisters itself.
 */
package com.ex.lib.views;

import android.view.ViewTreeObserver;

class AnimArcPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final AnimArcView arcView;

	AnimArcPreDrawListener(AnimArcView v) {
		this.arcView = v;
	}

	@Override
	public boolean onPreDraw() {
		final int w = arcView.getWidth();
		final int h = arcView.getHeight();
		final int halfWidth = w / 2;
		final int halfHeight = h / 2;
		// Padding is the smaller half-dimension minus half the stroke, which keeps the stroke
		// inside the view. A 200x100 view with stroke 10 gives padding 50 - 5 = 45 and rect (55,
		// 5, 145, 95).
		arcView.padding = halfWidth > halfHeight ? halfHeight : halfWidth;
		arcView.padding -= arcView.strokeWidth / 2;

		arcView.rect.set(halfWidth - arcView.padding, halfHeight - arcView.padding, halfWidth + arcView.padding, halfHeight + arcView.padding);

		arcView.getViewTreeObserver().removeOnPreDrawListener(this);
		if (arcView.clockwise)
            arcView.currentSweep = 0;
		else
            arcView.currentSweep = arcView.sweepAngle;
		return true;
	}

}
