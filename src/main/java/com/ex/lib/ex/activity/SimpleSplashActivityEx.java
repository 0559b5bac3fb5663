package com.ex.lib.ex.activity;

import android.widget.ImageView;

import com.ex.lib.ResourceIds;

public abstract class SimpleSplashActivityEx extends SplashActivityEx {
    
	private ImageView splashImage;

	@Override
	public int getLayoutId() {
		return ResourceIds.Strings.simpleSplashActivity;
	}
	
	@Override
	public void prepareViews() {
		super.prepareViews();
		splashImage = (ImageView) findViewById(ResourceIds.Ids.splashImage);
	}
	
	@Override
	public void prepareData() {
		super.prepareData();
		// getSplashImageRes must return a drawable resource id. It is applied during prepareData,
		// after the parent schedules the switch to the target activity.
		splashImage.setImageResource(getSplashImageRes());
	}
	
	/**
	 * 初始化启动页图片资源
	 */
	protected abstract int getSplashImageRes();

}
