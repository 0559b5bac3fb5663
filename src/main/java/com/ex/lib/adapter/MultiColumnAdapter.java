/*
 * Lays out the flat item list of SingleTypeListAdapter as rows of several cells, each row a
 * horizontal LinearLayout with one item view per column. getCount reports rows, while fillRow uses
 * the superclass item count and calls the superclass getView once per cell, passing the existing
 * child as the recycled view. With a single column, each row is a plain item view. When a row
 * click listener is set, every cell is tagged with its row and item index and its click goes
 * through the adapter's own onViewClick.
 */
package com.ex.lib.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.ex.lib.ResourceIds;
import com.ex.lib.view.LayoutUtils;

public abstract class MultiColumnAdapter<T> extends SingleTypeListAdapter<T>
		implements BaseItemAdapter.OnViewClickListener {

	protected abstract int getColumnCount();

	public interface OnRowClickListener {
		void onRowClick(int rowIndex, int columnIndex);
	}

	private OnRowClickListener rowClickListener;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View ret = null;
		if (getColumnCount() == 1) {
			ret = super.getView(position, convertView, parent);
			bindItemTags(ret, position, position);
		} else {
			ret = (View) getRowView(position, convertView, parent);
		}
		return ret;
	}

	protected View getRowView(int position, View convertView, ViewGroup parent) {
		View ret = null;
		ViewGroup rowContainer;
		if (convertView != null && convertView instanceof ViewGroup) {
			rowContainer = (ViewGroup) convertView;
		} else {
			rowContainer = createRowContainer();
			rowContainer.setClickable(false);
			rowContainer.setFocusable(false);
		}
		ret = fillRow(rowContainer, position);
		return ret;
	}

	/**
	 * Item index = columns × row + column; e.g. 3 columns, row 2, column 1 gives item 7. Reaching
	 * exactly the item count means the row is short, so surplus cells are removed and the loop
	 * stops. A larger index occurs only when the row's first cell already lies past the last item.
	 */
	protected ViewGroup fillRow(ViewGroup rowContainer, int rowIndex) {
		int realRowCount = super.getCount();
		int containerCount = rowContainer.getChildCount();
		for (int j = 0; j < getColumnCount(); ++j) {
			// 计算列号
			int columnIndex = getColumnCount() * rowIndex + j;

			if (columnIndex == realRowCount) {
				// 无该列
				removeExtraViews(rowContainer, columnIndex);
				break;
			} else if (columnIndex > realRowCount) {
				throw new UnknownError("unknowError");
			} else {
				// 获取元素的View
				View child = super.getView(columnIndex,
						rowContainer.getChildAt(j), rowContainer);
				bindItemTags(child, rowIndex, columnIndex);
				// containerCount was read before the loop, so a full recycled row skips this block
				// and keeps its children. Any other row is rebuilt: a partial row is cleared once
				// at column 0, then each cell is re-added at screen width / columns, e.g. 1080 / 3
				// = 360 px, with its descendants' focus blocked so the cell itself takes focus and
				// clicks.
				if (containerCount != getColumnCount()) {
					if (j == 0 && containerCount != 0) {
						rowContainer.removeAllViews();
					}
					int width = getContext().getResources()
							.getDisplayMetrics().widthPixels
							/ getColumnCount();
					LinearLayout.LayoutParams childDefaultParam = LayoutUtils.newLinearParams(width,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					child.setFocusable(true);
					child.setClickable(true);
					if (child instanceof ViewGroup) {
						((ViewGroup) child)
								.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
					}
					rowContainer.addView(child, childDefaultParam);
				}
			}
		}
		return rowContainer;
	}

	/**
	 * Removes the cells after the last item, starting from the end; e.g. 3 columns and 7 items:
	 * item index 7, subIndex (7-1) % 3 = 0, removeCount 3-1-0 = 2, so children 2 and 1 are removed
	 * and only child 0 stays.
	 */
	private void removeExtraViews(ViewGroup rowContainer, int columnIndex) {
		int subIndex = (columnIndex - 1) % getColumnCount();
		int removeCount = getColumnCount() - 1 - subIndex;
		for (int i = 0; i < removeCount; ++i) {
			View child = (View) rowContainer.getChildAt(getColumnCount() - 1
					- i);
			if (child != null) {
				rowContainer.removeView(child);
			}
		}
	}

	protected ViewGroup createRowContainer() {
		ViewGroup ret;
		LinearLayout mLinearLayout = new LinearLayout(getContext());
		mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		mLinearLayout.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		ret = mLinearLayout;

		return ret;
	}

	/**
	 * Tags are set and the click is bound only while a row click listener is set; the item index
	 * is passed as the click position.
	 */
	private boolean bindItemTags(View view, int rowIndex, int columnIndex) {
		boolean ret = false;
		if (rowClickListener != null) {
			view.setTag(ResourceIds.Ids.tag_row_index, rowIndex);
			view.setTag(ResourceIds.Ids.tag_column_index, columnIndex);
			bindClickListener(columnIndex, view, this);
			ret = true;
		}
		return ret;
	}

	public void setRowClickListener(OnRowClickListener listener) {
		this.rowClickListener = listener;
	}

	/**
	 * Rows rounded up: 7 items in 3 columns give 3 rows.
	 */
	@Override
	public int getCount() {
		return (int) Math.ceil(((double) super.getCount() / getColumnCount()));
	}

	/**
	 * position is the item index bound in bindItemTags and is passed as the listener's column
	 * argument; the row comes from the view tag.
	 */
	@Override
	public void onViewClick(int position, View v) {
		if (rowClickListener != null) {
			rowClickListener.onRowClick((Integer) v.getTag(ResourceIds.Ids.tag_row_index), position);
		}
	}

}
