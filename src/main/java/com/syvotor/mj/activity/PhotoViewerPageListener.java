/*
 * Photo viewer pager listener that stores the selected page on the activity and refreshes the page
 * indicator.
 */
package com.syvotor.mj.activity;

import android.support.v4.view.ViewPager;

import java.io.File;

class PhotoViewerPageListener implements ViewPager.OnPageChangeListener {

	final PhotoViewerActivity activity;

	private final int total;

	PhotoViewerPageListener(PhotoViewerActivity activity, int total) {
		this.activity = activity;
		this.total = total;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		activity.pageCount = index;
		// Shows a 1-based position over the total, with File.separator as the slash, e.g. index 2
		// of 5 gives "3/5" where the separator is "/".
		activity.pageIndicatorView.setText((index + 1) + File.separator + total);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
