/*
 * Starts a drag on a long press in a DragGrid. It records the pressed position, measures the item
 * and where the finger sits inside it, and copies the item into a bitmap for the floating drag
 * view. It then hides the original item and stops parent views from taking the touch.
 */
package com.syvotor.mj.view;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.ex.lib.view.LayoutUtils;

/**
 * GridView拖动控制
 *
 */
class DragStartListener implements AdapterView.OnItemLongClickListener {
		
	private final MotionEvent event; 
	final DragGrid grid;
	
	DragStartListener(DragGrid dragGrid, MotionEvent event) {
		grid = dragGrid;
		this.event = event;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View itemView,
			int position, long id) {
		boolean result = false;
		int startX = (int) event.getX();
		int startY = (int) event.getY();
		 
		grid.startPosition = position;
		grid.dragPosition = position;
		// Items before minPosition cannot be dragged, so a press on them returns false.
		if (grid.startPosition >= grid.minPosition) {
			View view = grid.getChildAt(grid.dragPosition
					- grid.getFirstVisiblePosition());
			
			grid.itemHeight = view.getHeight();
			grid.itemWidth = view.getWidth();
			if (grid.dragPosition != AdapterView.INVALID_POSITION) {
				grid.dragOffsetX = grid.lastX - view.getLeft();
				grid.dragOffsetY = grid.lastY - view.getTop();

				// Raw coordinates minus local ones from the stored touch event give the grid's
				// offset on screen. For example, rawX 300 and x 280 give spacingX 20.
				grid.spacingX = (int) (event.getRawX() - startX);
				grid.spacingY = (int) (event.getRawY() - startY);

				view.destroyDrawingCache();
				view.setDrawingCacheEnabled(true);
				Bitmap dragBitmap = Bitmap.createBitmap(view.getDrawingCache());
				grid.vibrator.vibrate(50L);
				grid.createDragView(dragBitmap, (int) event.getRawX(),
						(int) event.getRawY());
				grid.endDrag();

				LayoutUtils.setInvisible(view);
				grid.dragging = false;
				grid.requestDisallowInterceptTouchEvent(true);
				result = true;
			}
		}
		
		return result;
	}
	
}
