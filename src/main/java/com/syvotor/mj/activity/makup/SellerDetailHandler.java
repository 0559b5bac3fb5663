/*
 * Any message, whatever its what or contents, sends the poll-detail request for the activity's
 * seller as action 0.
 */
package com.syvotor.mj.activity.makup;

import android.os.Handler;
import android.os.Message;

import com.syvotor.mj.model.SellerItem;
import com.syvotor.mj.api.ApiRequests;

/**
 * Built with the no-argument Handler constructor, so it binds to the looper of the creating
 * thread.
 */
class SellerDetailHandler extends Handler {
	final MakupSellerDetailActivity activity;

	SellerDetailHandler(MakupSellerDetailActivity paramMakupSellerDetailActivity) {
		this.activity = paramMakupSellerDetailActivity;
	}

	public void handleMessage(Message msg) {
		this.activity.executeRequest(0, ApiRequests.getPollDetail(this.activity.seller.getString(SellerItem.SellerField.pi_id)));
	}
}
