/*
 * Dispatches PullGroupListActivityEx steps by message code on the looper of the thread that built
 * it: MSG_IDLE loads the first page, MSG_DATA_LOADED displays data, MSG_LOAD_FAILED calls loadData
 * again.
 */
package com.ex.lib.ex.activity;

import android.os.Handler;
import android.os.Message;

class PullGroupListHandler extends Handler {

	final PullGroupListActivityEx activity;
	
	PullGroupListHandler(PullGroupListActivityEx activity){
		super();

		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Codes other than these three fall through the switch and do nothing.
		switch (msg.what) {
			case PullGroupListActivityEx.MSG_IDLE:
				activity.loadFirstPage();
				break;
			case PullGroupListActivityEx.MSG_DATA_LOADED:
				activity.displayData();
				break;
			case PullGroupListActivityEx.MSG_LOAD_FAILED:
				activity.loadData();
				break;
		}
	}
}
