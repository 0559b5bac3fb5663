/*
 * A click listener holding an ExchangeCommitActivity, whose onClick takes no action.
 */
package com.syvotor.mj.activity.home;

import android.view.View;

class ExchangeCommitClickListener implements View.OnClickListener {
	final ExchangeCommitActivity activity;

	ExchangeCommitClickListener(ExchangeCommitActivity exchangeCommitActivity) {
		activity = exchangeCommitActivity;
	}

	@Override
	public void onClick(View v) {
	}

}
