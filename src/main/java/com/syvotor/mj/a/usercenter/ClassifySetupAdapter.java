/*
 * Lists setting entries, showing only each item's label in a SetupHolder row. No other fields of
 * SettingItem are read.
 */
package com.syvotor.mj.a.usercenter;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.mine.SetupHolder;
import com.syvotor.mj.b.reward.SettingItem;

public class ClassifySetupAdapter extends BaseListAdapter<SettingItem> {

	@Override
	protected void bindItem(int position, View view, ViewGroup parent) {
		SetupHolder viewHolder = (SetupHolder) view.getTag();
		SettingItem settingItem = getItem(position);
		viewHolder.getTitleText().setText(settingItem.getLabel());
	}

	@Override
	public int getGroupLayoutId() {
		return R.layout.user_center_classify_item_setup;
	}

	@Override
	protected ViewHolder newGroupViewHolder(View itemView) {
		return new SetupHolder(itemView);
	}

}
