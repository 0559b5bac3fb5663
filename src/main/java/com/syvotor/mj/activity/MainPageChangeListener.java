/*
 * Keeps the main screen's four bottom tabs in step with the pager: each page selection clears the
 * tabs, then selects the tab for that page.
 */
package com.syvotor.mj.activity;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {

	final MainActivity activity;

	MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// After this reset, a position outside 0 to 3 leaves no tab selected, e.g. position 4
		// highlights nothing.
		activity.setTabsSelected(false);
		switch (position) {
		case 0:
			activity.homeTab.setSelected(true);
			break;
		case 1:
			activity.makeupTab.setSelected(true);
			break;
		case 2:
			activity.talentCircleTab.setSelected(true);
			break;
		case 3:
			activity.userTab.setSelected(true);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
