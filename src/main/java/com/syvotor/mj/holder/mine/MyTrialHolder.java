/*
 * Builds on ProductModuleHolder for a trial row, adding a dateline and a status text view. Both
 * are resolved by my_trial_item ids through the inherited resolveView.
 */
package com.syvotor.mj.holder.mine;

import android.view.View;
import android.widget.TextView;

import com.syvotor.mj.R;
import com.syvotor.mj.holder.module.ProductModuleHolder;

public class MyTrialHolder extends ProductModuleHolder {

	private TextView datelineText;
	private TextView statusText;

	public MyTrialHolder(View root) {
		super(root);
	}

	public TextView getDatelineText() {
		return resolveView(datelineText, R.id.my_trial_item_tv_dateline);
	}

	public TextView getStatusText() {
		return resolveView(statusText, R.id.my_trial_item_tv_status);
	}

}
