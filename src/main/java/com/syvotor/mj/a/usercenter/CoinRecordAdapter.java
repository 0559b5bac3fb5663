/*
 * Shows coin totals, with each row's title taken from its position rather than from the item. The
 * item supplies only the value text.
 */
package com.syvotor.mj.a.usercenter;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.mine.MyCoinHolder;
import com.syvotor.mj.b.reward.ValueHolder;

public class CoinRecordAdapter extends BaseListAdapter<ValueHolder> {

	@Override
	public int getGroupLayoutId() {
		return R.layout.user_center_my_coin_item;
	}

	@Override
	protected void bindItem(int position, View view, ViewGroup parent) {
		MyCoinHolder holder = (MyCoinHolder) view.getTag();
		holder.getValueText().setText(getItem(position).getValue());
		// Positions 0, 1 and 2 get the purchase reward, invitation reward and spent titles. Any
		// later position sets no title, so the text stays as the layout or a reused view left it.
		switch (position) {
		case 0:
			holder.getTitleText().setText("购买奖励");
			break;
		case 1:
			holder.getTitleText().setText("邀请奖励");
			break;
		case 2:
			holder.getTitleText().setText("已消费");
			break;
		}
	}

	@Override
	protected ViewHolder newGroupViewHolder(View itemView) {
		return new MyCoinHolder(itemView);
	}

}
