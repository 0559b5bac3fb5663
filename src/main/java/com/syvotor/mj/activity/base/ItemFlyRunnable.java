/*
 * Deferred step that flies an item into the user grid. It reads the window position of the user
 * grid's last visible child as the target. It then starts the move animation from the stored
 * source location and marks the item's position as selected in the other adapter.
 */
package com.syvotor.mj.activity.base;

import android.widget.ImageView;

import com.syvotor.mj.model.item.PositionedItem;

class ItemFlyRunnable implements Runnable {
	final BaseChannelActivity channelActivity;
	private final ImageView sourceView;
	private final int[] itemLocation;
	private final PositionedItem itemData;
	private final int itemPosition;

	ItemFlyRunnable(BaseChannelActivity activity, ImageView view,
			int[] location, PositionedItem item, final int position) {
		channelActivity = activity;
		sourceView = view;
		itemLocation = location;
		itemData = item;
		itemPosition = position;
	}

	@Override
	public void run() {
		// Any exception is swallowed, and the animation and selection are then skipped. One
		// example is getChildAt returning null when no child sits at that index.
		try {
			int[] location = new int[2];
			// 获取最后一个可见项在窗口内的坐标
			channelActivity.userGrid.getChildAt(
					channelActivity.userGrid.getLastVisiblePosition())
					.getLocationInWindow(location);
			channelActivity.startMoveAnimation(sourceView, itemLocation,
					location, itemData, channelActivity.otherGrid);
			channelActivity.otherAdapter.setSelectedPosition(itemPosition);
		} catch (Exception localException) {
		}
	}
}
