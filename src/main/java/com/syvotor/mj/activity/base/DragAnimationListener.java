/*
 * Handles the animation that moves a channel item between the two grids of a BaseChannelActivity.
 * isAnimating is raised when the animation starts and cleared when it ends. The end handler also
 * removes the temporary animated view from its parent.
 */
package com.syvotor.mj.activity.base;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.syvotor.mj.view.DragGrid;

class DragAnimationListener implements Animation.AnimationListener {
	final BaseChannelActivity channelActivity;
	private final ViewGroup parentGroup;
	private final View animatedView;
	private final GridView gridView;

	DragAnimationListener(BaseChannelActivity activity, ViewGroup group,
			View view, GridView view1) {
		channelActivity = activity;
		parentGroup = group;
		animatedView = view;
		gridView = view1;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		parentGroup.removeView(animatedView);
		// The branch depends on the grid's type. For a DragGrid, the other adapter shows its last
		// item again and the user adapter drops its selection. For any other grid the two adapters
		// swap those roles.
		if (gridView instanceof DragGrid) {
			channelActivity.otherAdapter.setShowLastItem(true);
			channelActivity.otherAdapter.notifyDataSetChanged();
			channelActivity.userAdapter.clearSelection();
		} else {
			channelActivity.userAdapter.setShowLastItem(true);
			channelActivity.userAdapter.notifyDataSetChanged();
			channelActivity.otherAdapter.clearSelection();
		}
		// Cleared only after both adapters have been updated, so the activity stays marked as
		// animating until the grids are redrawn.
		channelActivity.isAnimating = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		channelActivity.isAnimating = true;
	}
}
