/*
 * Copies the wheel's current item into WheelDialog.selectedIndex once scrolling finishes, which is
 * the value the dialog returns; scroll start is ignored.
 */
package com.syvotor.mj.activity.dialog;

import com.ex.lib.view.wheel.OnWheelScrollListener;
import com.ex.lib.view.wheel.WheelView;

class WheelScrollListener implements OnWheelScrollListener {
	final WheelDialog dialog;

	WheelScrollListener(WheelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollingFinished(WheelView wheelView) {
		dialog.selectedIndex = wheelView.getCurrentItem();
	}

	@Override
	public void onScrollingStarted(WheelView wheelView) {

	}
}
