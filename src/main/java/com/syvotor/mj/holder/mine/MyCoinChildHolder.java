/*
 * Gives typed access to the views of one child row in the coin list. Each getter hands a field and
 * a resource id to the inherited resolveView, which works on the row root given to the
 * constructor. Part four is a TextViewUnderLine rather than a plain TextView. The arrow is a plain
 * View whose id comes from the coin orders item layout, so that id must also exist in this row's
 * layout.
 */
package com.syvotor.mj.holder.mine;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.view.TextViewUnderLine;

public class MyCoinChildHolder extends ViewHolder {

	private TextView part1Text;
	private TextView part2Text;
	private TextView part2SymbolText;
	private TextView part3Text;
	private TextViewUnderLine part4Text;
	private View arrowLayout;

	public MyCoinChildHolder(View root) {
		super(root);
	}

	public TextView getPart1Text() {
		return resolveView(part1Text, R.id.my_coin_child_item_tv_part1);
	}

	public TextView getPart2Text() {
		return resolveView(part2Text, R.id.my_coin_child_item_tv_part2);
	}

	public TextView getPart2SymbolText() {
		return resolveView(part2SymbolText,
				R.id.my_coin_child_item_tv_part2_symbol);
	}

	public TextView getPart3Text() {
		return resolveView(part3Text, R.id.my_coin_child_item_tv_part3);
	}

	public TextViewUnderLine getPart4Text() {
		return resolveView(part4Text, R.id.my_coin_child_item_tv_part4);
	}

	public View getArrowLayout() {
		return resolveView(arrowLayout, R.id.my_coin_orders_item_layout_arrow);
	}

}
