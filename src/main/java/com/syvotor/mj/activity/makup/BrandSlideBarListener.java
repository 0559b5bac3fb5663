/*
 * Scrolls the grouped brand list to the group whose name equals the letter chosen on the side bar.
 */
package com.syvotor.mj.activity.makup;

import com.syvotor.mj.model.entity.CityGroup;
import com.syvotor.mj.view.SlideBar;

class BrandSlideBarListener implements SlideBar.OnLetterChangedListener {
	final MakupBrandSearchActivity activity;

	BrandSlideBarListener(MakupBrandSearchActivity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public void onLetterChanged(String letter) {
		// The first group with an exactly equal name wins; a letter with no group leaves the list
		// where it is.
		for (int i = 0; i < this.activity.brandAdapter.getGroupCount(); i++) {
			CityGroup city = (CityGroup) this.activity.brandAdapter.getGroup(i);
			if (city.getName().equals(letter)) {
				this.activity.brandListView.setSelectedGroup(i);
				break;
			}
		}
	}
}
