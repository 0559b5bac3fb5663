/*
 * Runnable that scrolls the activity's pick scroll view to its far right end when run.
 */
package com.syvotor.mj.activity;

import android.view.View;

class PhotoScrollRunnable implements Runnable {

	final PhotoSelectActivity activity;

	PhotoScrollRunnable(PhotoSelectActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.pickScrollView.fullScroll(View.FOCUS_RIGHT);
	}
}
