/*
 * Runs PullListActivityEx steps by message code on the looper of the thread that built it, so
 * postings from onTaskResponse do their display or empty-state update there.
 */
package com.ex.lib.ex.activity;

import android.os.Handler;
import android.os.Message;

class PullListHandler extends Handler {

	final PullListActivityEx activity;
	
	PullListHandler(PullListActivityEx activity){
		super();

		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Any other code is ignored.
		switch (msg.what) {
			case PullListActivityEx.MSG_START_LOAD:
				activity.autoRefresh();
				break;
			case PullListActivityEx.MSG_SHOW_DATA:
				activity.displayData();
				break;
			case PullListActivityEx.MSG_SHOW_ERROR:
				activity.updateEmptyState();
				break;
		}
	}
}
