/*
 * Exposes the four text views of one score history row: dateline, name, value and running total.
 * Each is resolved by an id from the my_score_item layout through the inherited resolveView on the
 * row root.
 */
package com.syvotor.mj.holder.mine;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;

public class MyScoreHolder extends ViewHolder {

	private TextView datelineText;
	private TextView nameText;
	private TextView valueText;
	private TextView totalNumberText;

	public MyScoreHolder(View root) {
		super(root);
	}

	public TextView getDatelineText() {
		return resolveView(datelineText, R.id.my_score_item_tv_dateline);
	}

	public TextView getNameText() {
		return resolveView(nameText, R.id.my_score_item_tv_name);
	}

	public TextView getValueText() {
		return resolveView(valueText, R.id.my_score_item_tv_value);
	}

	/**
	 * The total-number view sits beside the per-entry value, so a row can show both amounts at
	 * once.
	 */
	public TextView getTotalNumberText() {
		return resolveView(totalNumberText, R.id.my_score_item_tv_total_number);
	}

}
