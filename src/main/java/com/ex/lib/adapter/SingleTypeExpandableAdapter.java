/*
 * Narrows ExpandableBaseAdapter to one group view type and one child view type, both fixed at 0
 * with a count of 1. The layout, holder and init hooks of each level are sealed and forwarded to
 * simpler abstract methods without the type argument. Binding happens in the init hooks, which
 * call bindGroupView and bindChildView.
 */
package com.ex.lib.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * 可伸缩性列表
 * 
 */
public abstract class SingleTypeExpandableAdapter<T> extends
		ExpandableBaseAdapter<T> {

	@Override
	public final int getChildType(int groupPosition, int childPosition) {
		return 0;
	}

	/**
	 * Unlike the other type methods this one is not final, so a subclass can still change the
	 * child type count.
	 */
	@Override
	public int getChildTypeCount() {
		return 1;
	}

	@Override
	public final int getGroupType(int groupPosition) {
		return 0;
	}

	@Override
	public final int getGroupTypeCount() {
		return 1;
	}

	@Override
	public final int getGroupLayout(int viewType) {
		return getGroupLayoutId();
	}

	public abstract int getGroupLayoutId();

	@Override
	protected final ViewHolder createGroupViewHolder(View view, int viewType) {
		return newGroupViewHolder(view);
	}

	@Override
	protected final void initGroupView(int groupPosition, boolean isExpanded,
			View view, ViewGroup viewGroup, int viewType) {
		bindGroupView(groupPosition, isExpanded, view, viewGroup);
	}

	@Override
	public final int getChildLayout(int viewType) {
		return getChildLayoutId();
	}

	public abstract int getChildLayoutId();

	@Override
	protected final ViewHolder createChildViewHolder(View view, int viewType) {
		return newChildViewHolder(view);
	}

	@Override
	protected final void initChildView(int groupPosition, int childPosition,
			boolean isLastChild, View view, ViewGroup viewGroup, int viewType) {
		bindChildView(groupPosition, childPosition, isLastChild, view,
				viewGroup);
	}

	public abstract ViewHolder newGroupViewHolder(View view);

	public abstract ViewHolder newChildViewHolder(View view);

	public abstract void bindChildView(int groupPosition, int childPosition,
			boolean isLastChild, View view, ViewGroup viewGroup);

	public abstract void bindGroupView(int groupPosition, boolean isExpanded,
			View view, ViewGroup viewGroup);

}
