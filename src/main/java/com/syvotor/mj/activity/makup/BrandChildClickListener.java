/*
 * Opens the product list for a tapped brand. The group and child positions are looked up in the
 * activity's brand adapter, and that entry's id and name go into the extras.
 */
package com.syvotor.mj.activity.makup;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.syvotor.mj.model.entity.City;

class BrandChildClickListener implements ExpandableListView.OnChildClickListener {
	final MakupBrandSearchActivity activity;

	BrandChildClickListener(MakupBrandSearchActivity paramActivity) {
		this.activity = paramActivity;
	}

	/**
	 * Returning true marks the click as handled by this listener.
	 */
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Intent intent = new Intent(this.activity, MakupProductActivity.class);
		intent.putExtra("enter_way", MakupProductActivity.EntryWay.EBrand);
		// The adapter lookup runs twice, once per field, for the same child.
		intent.putExtra("search_id", this.activity.brandAdapter.getChildItem(groupPosition, childPosition).getString(City.CityKey.id));
		intent.putExtra("search_name", this.activity.brandAdapter.getChildItem(groupPosition, childPosition).getString(City.CityKey.name));
		this.activity.startActivity(intent);
		return true;
	}
}
