package com.ex.lib.ex.activity;

import android.os.Handler;
import android.os.Message;

class PullListHandler extends Handler {

	final PullListActivityEx activity;
	
	/**
	 * Without a Looper argument the handler binds to the constructing thread, so it must be
	 * created on a thread that has a looper.
	 */
	PullListHandler(PullListActivityEx activity){
		super();

		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Codes follow MSG_START_LOAD, MSG_SHOW_DATA and MSG_SHOW_ERROR in PullListActivityEx. Any
		// other code is ignored.
		switch (msg.what) {
			case 0:
				activity.autoRefresh();
				break;
			case 1:
				activity.displayData();
				break;
			case 2:
				activity.updateEmptyState();
				break;
		}
	}
}
