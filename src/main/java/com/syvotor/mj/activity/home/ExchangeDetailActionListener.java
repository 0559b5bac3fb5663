/*
 * A click listener that shares the exchange detail product through Navigator.shareWithTitle,
 * passing a null callback so the share outcome comes back to nothing here.
 */
package com.syvotor.mj.activity.home;

import android.view.View;

import com.syvotor.mj.binding.Navigator;

class ExchangeDetailActionListener implements View.OnClickListener {
	final ExchangeDetailActivity activity;

	ExchangeDetailActionListener(ExchangeDetailActivity exchangeDetailActivity) {
		activity = exchangeDetailActivity;
	}

	@Override
	public void onClick(View v) {
		Navigator.shareWithTitle(activity, activity.productId, null);
	}

}
