/*
 * Handles taps on the search history list. A history row copies its entry into the search box; the
 * row whose position equals getCount2() clears the stored history instead.
 */
package com.syvotor.mj.activity.home;

import android.view.View;
import android.widget.AdapterView;

import com.syvotor.mj.cache.SearchHistoryDatabase;

import java.util.List;

class ProductSearchItemClickListener implements AdapterView.OnItemClickListener {
	final ProductSearchActivity activity;

	ProductSearchItemClickListener(ProductSearchActivity productSearchActivity) {
		activity = productSearchActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String text;
		// The clear row returns without touching the search box. When the adapter is already empty
		// it does nothing at all; otherwise it wipes the database, drops the list data, refreshes
		// and sets the empty-view text.
		if (position == activity.getCount2()) {
			if (!activity.isAdapterEmpty()) {
				SearchHistoryDatabase.getInstance().clearAll();
				activity.setData((List<String>) null);
				activity.notifyDataChanged();
				activity.emptyView.setText("暂无搜索历史记录");
			}
			return;
		} else {
			text = activity.getItem2(position);
		}
		activity.searchEdit.setText(text);
	}

}
