/*
 * Records the selected page index in the controller so emotion taps read names from the visible
 * page; scroll callbacks do nothing.
 */
package com.syvotor.mj.emotion;

import android.support.v4.view.ViewPager;

class PageChangeWatcher implements ViewPager.OnPageChangeListener {

	final EmotionInputController controller;

	PageChangeWatcher(EmotionInputController controller) {
		this.controller = controller;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		controller.currentPage = position;

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
