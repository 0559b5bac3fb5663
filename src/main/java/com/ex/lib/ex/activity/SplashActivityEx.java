/*
 * Shows a splash screen, then opens a target activity: startLoad creates the SplashHandler,
 * prepareData starts a delayed message either at the content layout's first pre-draw or at once,
 * and that message starts the target and finishes the splash. splashHandler must be set by
 * startLoad before prepareData or the first pre-draw sends to it.
 */
package com.ex.lib.ex.activity;

import android.content.Intent;
import android.os.Handler;

public abstract class SplashActivityEx extends ActivityEx {
    
	protected Handler splashHandler;
	
	@Override
	public void startLoad() {
		splashHandler = new SplashHandler(this);
	}

	@Override
	public void stopLoad() {
		getStatusView().hide();
	}

	@Override
	public void prepareViews() {
	}

	@Override
	public void prepareData() {
		//等待Activity中的View都显示后才进入下一个界面
		if(getContentLayout().getViewTreeObserver().isAlive()){
			getContentLayout().getViewTreeObserver().addOnPreDrawListener(new SplashPreDrawListener(this));
		}else{
			// Without a live view tree observer, the minimum duration counts from now rather than
			// from the first frame.
			splashHandler.sendEmptyMessageDelayed(0, getSplashDurationMillis());
		}
	}
	
    /**
     * 获得Splash的最小展示时长
     */
	protected abstract long getSplashDurationMillis();
    
    /**
     * 获得目标Activity类名
     */
    protected abstract Class<?> getTargetActivityClass();
    
    void startTargetActivity(){
    	startActivity(new Intent(this, getTargetActivityClass()));
    	// Finishing removes the splash, so going back from the target does not return to it.
    	finish();
    }

	@Override
	protected boolean hasTransition() {
		return false;
	}
}
