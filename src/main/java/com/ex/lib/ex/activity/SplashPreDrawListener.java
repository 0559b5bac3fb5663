/*
 * Starts the splash countdown at the content layout's first pre-draw: posts the delayed message,
 * then unregisters itself so later frames post nothing, and returns true so drawing goes on.
 */
package com.ex.lib.ex.activity;

import android.view.ViewTreeObserver;

class SplashPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final SplashActivityEx activity;
	
	SplashPreDrawListener(SplashActivityEx activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onPreDraw() {
		activity.splashHandler.sendEmptyMessageDelayed(0, activity.getSplashDurationMillis());
		
		activity.getContentLayout().getViewTreeObserver().removeOnPreDrawListener(this);
		
		return true;
	}
	
};
