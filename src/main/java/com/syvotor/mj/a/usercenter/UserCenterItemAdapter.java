/*
 * Lists user center menu entries with an icon, title, subtitle and an optional count badge.
 */
package com.syvotor.mj.a.usercenter;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.mine.UserCenterHolder;
import com.syvotor.mj.model.TabEntry;

public class UserCenterItemAdapter extends BaseListAdapter<TabEntry> {


	@Override
	protected void bindItem(int position, View view, ViewGroup parent) {
		UserCenterHolder holder = (UserCenterHolder) view.getTag();
		TabEntry tabEntry = getItem(position);
		// The entry's index is used directly as the image resource id.
		holder.getIconImage().setImageResource(tabEntry.getIndex());
		holder.getTitleText().setText(tabEntry.getTitle());
		holder.getContentText().setText(tabEntry.getSubtitle());
		// The badge is shown and filled only when the entry has one. It is hidden otherwise, since
		// a reused row may still show the badge of an earlier entry.
		if(tabEntry.hasBadge()){
			showView(holder.getCountText());
			holder.getCountText().setText(tabEntry.getBadgeCount());
		}else{
			hideView(holder.getCountText());
		}
	}

	@Override
	public int getGroupLayoutId() {
		return R.layout.user_center_item;
	}

	@Override
	protected ViewHolder newGroupViewHolder(View itemView) {
		return new UserCenterHolder(itemView);
	}

}
