/*
 * Sends a vote for the activity's seller when the vote dialog reports an option. An empty option
 * is dropped without a request.
 */
package com.syvotor.mj.activity.makup;

import com.ex.lib.util.StringUtils;
import com.syvotor.mj.model.SellerItem;
import com.syvotor.mj.dialog.EvaluateGoodsDialog;
import com.syvotor.mj.api.ApiRequests;

class SellerSearchCallback implements EvaluateGoodsDialog.VoteListener {
	final MakupSellerDetailActivity activity;

	SellerSearchCallback(MakupSellerDetailActivity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public void onVote(String option) {
		if (!StringUtils.isEmpty((CharSequence) option)) {
			// Loading is shown before the request, which uses action 1, apart from the detail
			// load's 0.
			this.activity.showLoading();
			this.activity.executeRequest(1, ApiRequests.votePoll(this.activity.seller.getString(SellerItem.SellerField.pi_id), option));
		}
	}
}
