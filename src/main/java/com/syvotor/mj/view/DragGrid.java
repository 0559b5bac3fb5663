/*
 * A grid that lets the user reorder channel items by long-press dragging. ACTION_DOWN records the
 * touch and installs a DragStartListener for that event. createDragView puts a bitmap copy of the
 * item in its own window that follows the finger through updateDragView. Each move runs
 * onDragMove, which hides the dragged cell and slides the cells between it and the target with
 * translate animations. Release or cancel removes the floating view, records dropPosition and sets
 * the EditableChannelAdapter's keep-visible flag; endDrag clears it. The adapter must be an
 * EditableChannelAdapter, because every adapter call casts to it.
 */
package com.syvotor.mj.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ex.lib.layout.ScaleUtil;
import com.ex.lib.views.NoCacheGridView;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.channel.EditableChannelAdapter;

public class DragGrid extends NoCacheGridView {

	/**
	 * Updated on each ACTION_DOWN, both when intercepted and in onTouchEvent.
	 */
	public int downX;
	public int downY;
	/**
	 * Position of the dragged item; -1 stops onTouchEvent from doing any drag work. onDragMove
	 * resets it to startPosition.
	 */
	public int dragPosition;
	/**
	 * Subtracted from touch coordinates when placing the floating view, so the bitmap keeps its
	 * offset from the finger.
	 */
	int dragOffsetX;
	int dragOffsetY;
	/**
	 * Slot under the finger at the last qualifying move and again at release.
	 */
	int dropPosition;
	int startPosition;
	int itemHeight;
	int itemWidth;
	public int lastX;
	public int lastY;
	/**
	 * Slots below this index are never drop targets; onDragMove returns early for them.
	 */
	int minPosition;
	private int shiftIndex;
	int spacingX;
	int spacingY;
	String shiftAnimationInfo;
	Vibrator vibrator;

	/**
	 * Non-null only while a floating view is attached to the window manager.
	 */
	private View dragView = null;
	private WindowManager windowManager = null;
	private WindowManager.LayoutParams dragWindowParams = null;
	/**
	 * Must match the grid's real column count, because the shift animations compute rows and
	 * columns from it.
	 */
	private int numCols = 4;
	boolean dragging = false;
	private float scale = 1.0f;
	private int itemSpacingX = 0;
	private int itemSpacingY = 0;

	public DragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void init(Context context) {
		vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		itemSpacingX = ScaleUtil
				.toScaledPx(R.dimen.channel_drag_item_spacing_horizontal,
						context);
		itemSpacingY = ScaleUtil.toScaledPx(
				R.dimen.channel_drag_item_spacing_vertical, context);
	}

	public void setColumnCount(int numCols) {
		this.numCols = numCols;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// A fresh long-click listener carrying this down event is installed on every press.
		// Returning super's result leaves normal scrolling and clicks alone.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			lastX = (int) ev.getX();
			lastY = (int) ev.getY();
			setLongPressListener(ev);
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Drag handling runs only after a floating view exists for a valid position; otherwise the
		// event goes straight to the grid.
		if (dragView != null && dragPosition != -1) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = (int) ev.getX();
				lastX = (int) ev.getX();
				downY = (int) ev.getY();
				lastY = (int) ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Raw screen coordinates are used because the floating window is positioned in
				// screen space.
				updateDragView(x, y, (int) ev.getRawX(), (int) ev.getRawY());
				// Shift animations run only while dragging is false.
				if (!dragging) {
					onDragMove(x, y);
				}
				int pos = pointToPosition(x, y);
				if (pos != INVALID_POSITION) {
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// On release or cancel the floating view is removed, the drop slot is recorded and
				// the adapter is told to keep items visible.
				removeDragView();
				startDrag(x, y);
				// Lets parent views intercept touches again after the drag ends.
				requestDisallowInterceptTouchEvent(false);

			default:
				break;
			}
		}

		return super.onTouchEvent(ev);
	}

	private void updateDragView(int x, int y, int rawX, int rawY) {
		if (dragView != null) {
			// The window has TOP|LEFT gravity, so x and y are its top-left corner in screen
			// pixels.
			dragWindowParams.x = rawX - dragOffsetX;
			dragWindowParams.y = rawY - dragOffsetY;
			windowManager.updateViewLayout(dragView, dragWindowParams);
		}
	}

	private void startDrag(int x, int y) {
		// Records the release slot, then tells the adapter to keep items visible and notifies it
		// so the grid redraws.
		dropPosition = pointToPosition(x, y);
		((EditableChannelAdapter) getAdapter()).setKeepVisible(true);
		((EditableChannelAdapter) getAdapter()).notifyDataSetChanged();
	}

	public void setLongPressListener(MotionEvent ev) {

		// Replaces the long-click listener each time, so the listener always holds the latest down
		// event.
		setOnItemLongClickListener(new DragStartListener(this, ev));
	}

	public void createDragView(Bitmap bm, int x, int y) {
		// Removing any previous float first keeps at most one drag window attached.
		removeDragView();
		dragWindowParams = new WindowManager.LayoutParams();
		dragWindowParams.gravity = Gravity.TOP | Gravity.LEFT;
		dragWindowParams.x = x - dragOffsetX;
		dragWindowParams.y = y - dragOffsetY;
		// With scale at its default of 1.0 the window is the bitmap's own size.
		dragWindowParams.width = (int) (scale * bm.getWidth());
		dragWindowParams.height = (int) (scale * bm.getHeight());
		// Not focusable and not touchable, so touches pass through the floating window and keep
		// reaching the grid.
		dragWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		dragWindowParams.format = PixelFormat.TRANSLUCENT;
		dragWindowParams.windowAnimations = 0;

		ImageView iv = new ImageView(getContext());
		iv.setImageBitmap(bm);
		// Fetched lazily; removeDragView can use it because dragView is set only after this
		// succeeds.
		if (windowManager == null) {
			windowManager = (WindowManager) getContext().getSystemService(
					Context.WINDOW_SERVICE);
		}
		windowManager.addView(iv, dragWindowParams);
		dragView = iv;

	}

	private void removeDragView() {
		if (dragView != null) {
			windowManager.removeView(dragView);
			dragView = null;
		}
	}

	/**
	 * Clears the adapter flag without notifying it, so the grid is not redrawn here.
	 */
	final void endDrag() {
		((EditableChannelAdapter) getAdapter()).setKeepVisible(false);
	}

	public Animation createShiftAnimation(float toXDelta, float toYDelta) {
		// Deltas are relative to the view's own size, so 1.0 moves one full cell width or height.
		TranslateAnimation shift = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				toXDelta, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, toYDelta);
		// Fill-after keeps the cell at its shifted spot once the 300 ms animation ends.
		shift.setFillAfter(true);
		shift.setDuration(300);
		return shift;
	}

	public void onDragMove(int x, int y) {
		ViewGroup view = null;
		// Ignores moves outside any item, over the dragged item itself, or below minPosition.
		int itemnumber = pointToPosition(x, y);
		if (itemnumber == AdapterView.INVALID_POSITION
				|| itemnumber == dragPosition) {
			return;
		}

		if (itemnumber < minPosition) {
			return;
		}

		dropPosition = itemnumber;

		// After this reset dragPosition equals startPosition, so the next block sets shift to
		// dropPosition minus startPosition.
		if (dragPosition != startPosition) {
			dragPosition = startPosition;
		}

		int shift = 0;
		if (dragPosition == startPosition || dragPosition != dropPosition) {
			if (dragPosition != startPosition && dragPosition == dropPosition) {
				shift = 0;
			} else {
				shift = dropPosition - dragPosition;
			}
		}

		if (shift == 0) {
			return;
		}
		int steps = Math.abs(shift);

		int dragposition = dragPosition;
		if (itemnumber != dragposition) {
			// Hides the dragged cell so only the floating copy is visible. Both this cell and
			// every shifted cell must be on screen, because getChildAt uses visible-child indexes.
			view = (ViewGroup) getChildAt(dragposition - getFirstVisiblePosition());
			view.setVisibility(View.INVISIBLE);

			// For example, spacing 10 px and width 100 px give 1.1 widths per slot, the cell plus
			// its gap.
			float deltaX = (float) (itemSpacingX) / itemWidth + 1;
			float deltaY = (float) (itemSpacingY) / itemHeight + 1;

			float toXDelta = 0;
			float toYDelta = 0;
			for (int i = 0; i < steps; i++) {
				// Forward drag, 4 columns, from 1 to 5: cells 2 and 3 move left one slot. Cell 4
				// is in column 0, so it moves right 3 slots and up one row to the previous row's
				// end. Cell 5 moves left.
				if (shift > 0) {
					shiftIndex = dragposition + i + 1;

					if (dragposition / numCols == (shiftIndex) / numCols) {
						toXDelta = -deltaX;
						toYDelta = 0f;
					} else {
						if ((shiftIndex % numCols) == 0) {
							toXDelta = (float) (deltaX * (numCols - 1));
							toYDelta = -deltaY;
						} else {
							toXDelta = -deltaX;
							toYDelta = 0f;
						}
					}
				} else {
					// Backward drag, 4 columns, from 5 to 2: cell 4 is in the same row and moves
					// right. Cell 3 is a last-column cell, so it moves left 3 slots and down to
					// the next row's start. Cell 2 moves right.
					shiftIndex = dragposition - i - 1;

					if (dragposition / numCols == (shiftIndex) / numCols) {
						toXDelta = deltaX;
						toYDelta = 0;
					} else {
						if ((shiftIndex + 1) % numCols == 0) {
							toXDelta = (float) (-deltaX * (numCols - 1));
							toYDelta = deltaY;
						} else {
							toXDelta = deltaX;
							toYDelta = 0f;
						}
					}
				}

				ViewGroup shiftView = (ViewGroup) getChildAt(shiftIndex - getFirstVisiblePosition());
				Animation animation = createShiftAnimation(toXDelta, toYDelta);
				shiftView.startAnimation(animation);
				// The animation that moves the cell at the drop slot is stored as a string in
				// shiftAnimationInfo.
				if (shiftIndex == dropPosition) {
					shiftAnimationInfo = animation.toString();
				}
				animation.setAnimationListener(new DragAnimationListener(this));
			}
		}
	}

	public void setMinPosition(int minPosition) {
		this.minPosition = minPosition;
	}

}
