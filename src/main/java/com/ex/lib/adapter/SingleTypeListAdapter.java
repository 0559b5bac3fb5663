/*
 * Fixes BaseItemAdapter to the single view type 0 and seals its hooks, forwarding them to
 * getGroupLayoutId, newGroupViewHolder, onItemViewCreated and bindItem, which drop the view type
 * argument. onItemViewCreated runs once per inflated row, while bindItem runs on every getView.
 */
package com.ex.lib.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SingleTypeListAdapter<T> extends BaseItemAdapter<T> {

	@Override
	public final int getItemViewType(int position) {
		return 0;
	}

	@Override
	public final int getViewTypeCount() {
		return 1;
	}

	@Override
	public final int getGroupLayout(int viewType) {
		return getGroupLayoutId();
	}

	public abstract int getGroupLayoutId();

	@Override
	protected final void initItemView(int position, View view,
			ViewGroup viewGroup, int viewType) {
		onItemViewCreated(position, view, viewGroup);
	}

	/**
	 * Takes the place of the sealed initItemView; an override that skips the super call also skips
	 * auto-fitting.
	 */
	protected void onItemViewCreated(int position, View view,
			ViewGroup viewGroup) {
		if (isAutoFitEnabled()) {
			autoFitAll(view);
		}
	}

	@Override
	protected final void bindItemView(int position, View view,
			ViewGroup viewGroup, int viewType) {
		bindItem(position, view, viewGroup);
	}

	@Override
	protected final ViewHolder createGroupViewHolder(View view, int viewType) {
		return newGroupViewHolder(view);
	}

	protected abstract ViewHolder newGroupViewHolder(View view);

	protected abstract void bindItem(int position, View view,
			ViewGroup viewGroup);

	public SingleTypeListAdapter() {
		super();
	}

	public SingleTypeListAdapter(List<T> items) {
		super(items);
	}

}
