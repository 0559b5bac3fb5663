/*
 * Shows credit records, each row listing the entry names and signed values as two aligned
 * multi-line texts plus their sum. All of this is built in bindItem from the CreditSummary's
 * KeyValue items.
 */
package com.syvotor.mj.a.usercenter;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.mine.MyScoreHolder;
import com.syvotor.mj.b.reward.CreditSummary;
import com.syvotor.mj.b.reward.KeyValue;

import java.util.ArrayList;

public class ScoreAdapter extends BaseListAdapter<CreditSummary> {

	private static final String PLUS_SEPARATOR = "+";
	private static final String NEWLINE_SEPARATOR = "\n";
	
	@Override
	protected void bindItem(int position, View view, ViewGroup parent) {
		MyScoreHolder holder = (MyScoreHolder) view.getTag();
		CreditSummary creditSummary = getItem(position);
		holder.getDatelineText().setText(creditSummary.getString(CreditSummary.CreditSummaryField.dateline));
		StringBuffer name = new StringBuffer();
		StringBuffer value = new StringBuffer();
		// The name and value buffers grow in step so that line n of each refers to the same item.
		ArrayList<KeyValue> items = creditSummary.getItems();
		int totalNumber = 0;
		for (int i = 0; i < items.size(); i++) {
			name.append(items.get(i).getString(KeyValue.KeyValueField.name));
			value.append(PLUS_SEPARATOR).append(items.get(i).getString(KeyValue.KeyValueField.value));
			// The newline goes between items only. For items (A, 3) and (B, 5), names become
			// "A\nB", values "+3\n+5", and the total is 8.
			if (i != items.size() - 1) {
				name.append(NEWLINE_SEPARATOR);
				value.append(NEWLINE_SEPARATOR);
			}
			// The sum uses each item's int value, while the shown value uses its string form. An
			// empty list leaves both texts empty and shows a total of "0".
			totalNumber += items.get(i).getInt(KeyValue.KeyValueField.value);
		}

		holder.getNameText().setText(name);
		holder.getValueText().setText(value);
		holder.getTotalNumberText().setText(String.valueOf(totalNumber));
	}

	@Override
	public int getGroupLayoutId() {
		return R.layout.user_center_my_scorey_item;
	}

	@Override
	protected ViewHolder newGroupViewHolder(View itemView) {
		return new MyScoreHolder(itemView);
	}


}
