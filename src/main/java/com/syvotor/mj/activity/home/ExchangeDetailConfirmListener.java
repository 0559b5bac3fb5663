/*
 * Reacts to confirmation in a BlankConfirmDialog on the exchange detail screen. It shows loading,
 * sends request type 1 built from the product id, then dismisses the dialog.
 */
package com.syvotor.mj.activity.home;

import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.dialog.BlankConfirmDialog;
import com.syvotor.mj.d.dialog.BaseDialog;

class ExchangeDetailConfirmListener implements BaseDialog.ShareListener {
	final ExchangeDetailActivity activity;
	private final BlankConfirmDialog dialog;

	ExchangeDetailConfirmListener(ExchangeDetailActivity exchangeDetailActivity,
			BlankConfirmDialog blankConfirmDialog) {
		activity = exchangeDetailActivity;
		dialog = blankConfirmDialog;
	}

	@Override
	public void onShare(BaseDialog.ShareType type) {
		// The ShareType argument is never read, so every confirmation sends the same request.
		activity.showLoading();
		activity.executeRequest(1, ApiRequests.getStepById(activity.productId));
		dialog.dismiss();
	}
}
