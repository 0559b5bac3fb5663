package com.syvotor.mj.emotion;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import com.ex.lib.view.LayoutUtils;
import com.syvotor.mj.App;

/**
 * Measures the keyboard height from the drop in visible window height, then unregisters itself.
 */
class GlobalLayoutWatcher implements OnGlobalLayoutListener {

	final EmotionInputController controller;

	private final View rootView;

	GlobalLayoutWatcher(EmotionInputController controller, View root) {
		this.controller = controller;
		rootView = root;
	}

	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();
		// r will be populated with the coordinates of your view that area still visible.
		rootView.getWindowVisibleDisplayFrame(r);

		int h = r.bottom - r.top;

		// The first pass records the height without a keyboard and sizes images from the default
		// panel height.
		if (controller.visibleHeight == 0) {
			controller.visibleHeight = h;
			controller.imageSize = controller.panelHeight * App.getCache().width;
			return;
		}

		// if visibleHeight=0 keyboardHeight also = 0；if open panel after
		// visibleHeight!=0 keyboardHeight = panelHeight；
		if (controller.keyboardHeight != 0 && controller.keyboardHeight != controller.panelHeight) {
			return;
		}

		// trigger when soft input comes out
		if (controller.visibleHeight != h) {
			// Example: 1800 px visible before and 1000 px now gives a keyboard height of 800 px.
			controller.keyboardHeight = controller.visibleHeight - h;
			controller.contentLayout.setLayoutParams(LayoutUtils.createLinearParams(
					ViewGroup.LayoutParams.MATCH_PARENT, controller.keyboardHeight));
			controller.imageSize = controller.keyboardHeight * App.getCache().width;
			// After the first measurement, later keyboard size changes are not tracked.
			rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
}
