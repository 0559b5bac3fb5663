/*
 * Exposes the title and value text views of one coin list row, each resolved by id through the
 * inherited resolveView on the row root.
 */
package com.syvotor.mj.holder.mine;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;

public class MyCoinHolder extends ViewHolder {

	private TextView titleText;
	private TextView valueText;

	public MyCoinHolder(View root) {
		super(root);
	}

	public TextView getTitleText() {
		return resolveView(titleText, R.id.my_coin_item_tv_title);
	}
	public TextView getValueText() {
		return resolveView(valueText, R.id.my_coin_item_tv_value);
	}

}
