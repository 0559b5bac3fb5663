/*
 * Holds one settings-list row, exposing only its title text view, resolved by id through the
 * inherited resolveView.
 */
package com.syvotor.mj.holder.mine;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;

public class SetupHolder extends ViewHolder {

	private TextView titleText;

	public SetupHolder(View root) {
		super(root);
	}

	public TextView getTitleText() {
		return resolveView(titleText, R.id.setup_item_tv_title);
	}

}
