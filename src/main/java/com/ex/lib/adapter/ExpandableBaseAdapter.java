/*
 * Adapts a list of group items to an ExpandableListView and leaves children, view types and row
 * binding to subclasses. Both row methods follow one pattern: they inflate through a lazily made
 * inflater only when no view is recycled, attach the subclass's holder as the tag, and then bind
 * on every call. Binding must therefore set every field it may have changed before. The click
 * helpers capture positions at bind time, and group clicks also reach the optional
 * OnGroupClickListener.
 */
package com.ex.lib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.ex.lib.AppEx;
import com.ex.lib.adapter.listener.OnGroupClickListener;
import com.ex.lib.layout.AutoLayout;
import com.ex.lib.view.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base expandable-list adapter over a list of groups. Subclasses say how many children a group
 * has and what they are; rows are inflated per view type, given a holder as their tag, and bound
 * through initGroupView / initChildView on every call.
 */
public abstract class ExpandableBaseAdapter<T> extends BaseExpandableListAdapter {

	/**
	 * After setItems this is the caller's list itself, so the add methods append to that list;
	 * none of these methods notifies the view, so call notifyDataSetChanged after a change.
	 */
	private List<T> items;
	private LayoutInflater inflater;
	private OnGroupClickListener groupClickListener;

	public interface OnViewClickListener {
		void onViewClick(int position, View view);
	}

	public interface OnChildViewClickListener {
		void onChildViewClick(int groupPosition, int childPosition, View view);
	}

	public void setItems(List<T> items) {
		this.items = items;
	}

	public void addItem(T item) {
		if (item != null) {
			if (items == null) {
				items = new ArrayList<T>();
			}
			items.add(item);
		}
	}

	public void addItems(List<T> newItems) {
		if (newItems != null) {
			if (items == null) {
				items = new ArrayList<T>();
			}
			items.addAll(newItems);
		}
	}

	@Override
	public int getGroupCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public T getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are positions, which shift when items change, hence hasStableIds is false.
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * The last child's position in the group, 0 for a group without children.
	 */
	public int getLastChildPosition(int groupPosition) {
		// For example, 5 children give 4; with none, 0 - 1 is clamped to 0.
		return Math.max(0, getChildrenCount(groupPosition) - 1);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// BaseExpandableListAdapter reports type 0 for every group unless getGroupType and
		// getGroupTypeCount are overridden together.
		int viewType = getGroupType(groupPosition);
		View view = convertView;
		if (view == null) {
			view = inflate(getGroupLayout(viewType));
			// A recycled convertView keeps the holder made for it, so initGroupView should fetch
			// the holder through getTag.
			view.setTag(createGroupViewHolder(view, viewType));
		}
		initGroupView(groupPosition, isExpanded, view, parent, viewType);
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		int viewType = getChildType(groupPosition, childPosition);
		View view = convertView;
		if (view == null) {
			view = inflate(getChildLayout(viewType));
			view.setTag(createChildViewHolder(view, viewType));
		}
		initChildView(groupPosition, childPosition, isLastChild, view, parent, viewType);
		return view;
	}

	private View inflate(int layoutId) {
		if (inflater == null) {
			inflater = LayoutInflater.from(AppEx.getAppContext());
		}
		// With a null parent the root's layout_ attributes are not applied; the view then goes to
		// AutoLayout.autoLayoutView before use.
		View view = inflater.inflate(layoutId, null);
		AutoLayout.autoLayoutView(view);
		return view;
	}

	public abstract int getGroupLayout(int viewType);

	public abstract int getChildLayout(int viewType);

	protected abstract ViewHolder createGroupViewHolder(View view, int viewType);

	protected abstract ViewHolder createChildViewHolder(View view, int viewType);

	protected abstract void initGroupView(int groupPosition, boolean isExpanded, View view,
			ViewGroup viewGroup, int viewType);

	protected abstract void initChildView(int groupPosition, int childPosition, boolean isLastChild,
			View view, ViewGroup viewGroup, int viewType);

	public void setOnGroupClickListener(OnGroupClickListener listener) {
		groupClickListener = listener;
	}

	/**
	 * A click on the view goes to the listener and then to the group click listener.
	 */
	protected void setOnGroupViewClick(final int groupPosition, View view,
			final OnViewClickListener listener) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onViewClick(groupPosition, v);
				}
				if (groupClickListener != null) {
					groupClickListener.onGroupClick(groupPosition, v);
				}
			}
		});
	}

	protected void clearGroupViewClick(View view) {
		// setOnClickListener makes the view clickable even when given null, so setClickable(false)
		// is needed for clicks to fall through to the list row again.
		view.setOnClickListener(null);
		view.setClickable(false);
	}

	protected void setOnChildViewClick(final int groupPosition, final int childPosition, View view,
			final OnChildViewClickListener listener) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// listener must not be null, and child clicks are not passed to the group click
				// listener.
				listener.onChildViewClick(groupPosition, childPosition, v);
			}
		});
	}

	public void showView(View view) {
		LayoutUtils.show(view);
	}

	public void goneView(View view) {
		LayoutUtils.gone(view);
	}
}
