/*
 * Lists classification strings in a popup and draws the row at a chosen position as selected. Row
 * views come from newGroupViewHolder and are filled in bindItem. That method reads
 * selectedPosition, so a new value from setSelectedPosition shows only on rows bound after the
 * call.
 */
package com.syvotor.mj.a.popup;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.ClassifyViewHolder;

public class ClassifyPopupAdapter extends BaseListAdapter<String> implements BaseItemAdapter.OnViewClickListener{

	/**
	 * Starts at -1, which no row position equals, so nothing is selected until setSelectedPosition
	 * is called.
	 */
	private int selectedPosition = -1;

	@Override
	public int getGroupLayoutId() {
		return R.layout.popup_win_classify_item;
	}

	@Override
	protected void bindItem(int position, View view, ViewGroup parent) {
		ClassifyViewHolder holder = (ClassifyViewHolder) view.getTag();
		holder.getContent().setText(getItem(position));
		bindClickListener(position, holder.getContent(), this);
		// Both branches set the flag because row views are reused, and a view left selected would
		// otherwise keep that state for another row.
		if(selectedPosition == position){
			holder.getContent().setSelected(true);
		}else{
			holder.getContent().setSelected(false);
		}
		
	}

	@Override
	protected ViewHolder newGroupViewHolder(View itemView) {
		return new ClassifyViewHolder(itemView);
	}

	@Override
	public void onViewClick(int position, View view) {
		
	}
	
	public void setSelectedPosition(int position){
		selectedPosition = position;
	}

}
