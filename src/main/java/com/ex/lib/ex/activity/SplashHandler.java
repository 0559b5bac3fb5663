package com.ex.lib.ex.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Starts the splash's target activity and finishes the splash on any message, whatever its code.
 */
class SplashHandler extends Handler {

	final SplashActivityEx activity;
	
	SplashHandler(SplashActivityEx activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.startTargetActivity();
	}
	
}
