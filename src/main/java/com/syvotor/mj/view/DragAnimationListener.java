/*
 * Reacts to a DragGrid's animations, setting its dragging flag on start and settling the drag at
 * the drop position when the shift animation ends.
 */
package com.syvotor.mj.view;

import android.view.animation.Animation;

import com.syvotor.mj.adapter.channel.EditableChannelAdapter;

/**
 * 拖动动画监听器
 *
 */
class DragAnimationListener implements Animation.AnimationListener {
	final DragGrid grid;
	
	DragAnimationListener(DragGrid dragGrid) {
		grid = dragGrid;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only the animation whose string form equals shiftAnimationInfo counts here; the drop
		// position then becomes the new start position.
		if (animation.toString().equalsIgnoreCase(
				grid.shiftAnimationInfo)) {
			((EditableChannelAdapter) grid.getAdapter())
					.findViewHolder(grid.startPosition, grid.dropPosition);
			grid.startPosition = grid.dropPosition;
			grid.dragPosition = grid.dropPosition;
			grid.dragging = false;
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		grid.dragging = true;
	}
}
