/*
 * Grid click handler that adds the clicked album image to the picks, with at most nine thumbnails.
 */
package com.syvotor.mj.activity;

import com.ex.lib.adapter.MultiColumnAdapter;
import com.syvotor.mj.data.model.CategoryItem;

class PhotoSelectItemListener implements MultiColumnAdapter.OnRowClickListener {

	final PhotoSelectActivity activity;

	PhotoSelectItemListener(PhotoSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRowClick(int index1, int index2) {
		// Once nine thumbnails are in the pick layout, further clicks are ignored.
		if (activity.pickLayout.getChildCount() >= 9) {
			return;
		}
		// Only index2 picks the album item, which must be a CategoryItem or the cast throws.
		String path = ((CategoryItem) activity.album.getItems().get(index2)).getImageUrl();
		if (activity.pickedPathViews.get(path) == null) {
			// 如果已经选中，则无操作
			activity.addPickedView(path, true);
			activity.pickedPaths.add(path);
		}
	}
}
