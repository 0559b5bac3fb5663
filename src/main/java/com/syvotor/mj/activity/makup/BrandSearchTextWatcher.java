/*
 * Filters brands as the user types. Every change clears the previous results. Non-empty text
 * collects matching entries from all groups of the brand adapter into the activity's flat result
 * list, while empty text restores the grouped list.
 */
package com.syvotor.mj.activity.makup;

import android.text.Editable;
import android.text.TextWatcher;

import com.ex.lib.util.StringUtils;
import com.syvotor.mj.model.entity.City;
import com.syvotor.mj.model.entity.CityGroup;

import java.util.List;

class BrandSearchTextWatcher implements TextWatcher {
	final MakupBrandSearchActivity activity;

	BrandSearchTextWatcher(MakupBrandSearchActivity paramActivity) {
		this.activity = paramActivity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
		// This clears the activity's results first, so a match list never mixes results from an
		// earlier query.
		this.activity.clearData();
		// With text present, the cover and the grouped list are hidden while the flat results are
		// built.
		if (!StringUtils.isEmpty(s)) {
			this.activity.goneView(this.activity.coverView);
			this.activity.goneView(this.activity.brandListView);
			for (int i = 0; i < this.activity.brandAdapter.getGroupCount(); i++) {
				CityGroup cities = (CityGroup) this.activity.brandAdapter.getGroup(i);
				List<City> childCity = cities.getCities();
				for (int j = 0; j < childCity.size(); j++) {
					City city = (City) childCity.get(j);
					// A case-sensitive substring match on name, full pinyin or short pinyin. The
					// || stops at the first hit, so an entry matching several fields is added
					// once.
					if ((city.getString(City.CityKey.name).contains(s)) || (city.getString(City.CityKey.pinyin).contains(s)) || (city.getString(City.CityKey.shortpy).contains(s))) {
						this.activity.addItem(city);
					}
				}
			}
			// No matches shows the empty view; otherwise the result list is shown and refreshed.
			if (this.activity.isAdapterEmpty()) {
				this.activity.showView(this.activity.emptyView);
				this.activity.goneView(this.activity.listView);
			} else {
				this.activity.goneView(this.activity.emptyView);
				this.activity.showView(this.activity.listView);
				this.activity.notifyDataChanged();
			}
		} else {
			// Cleared text returns to the cover and the grouped brand list, hiding both result
			// views.
			this.activity.showView(this.activity.coverView);
			this.activity.goneView(this.activity.listView);
			this.activity.goneView(this.activity.emptyView);
			this.activity.showView(this.activity.brandListView);
		}
	}
}
