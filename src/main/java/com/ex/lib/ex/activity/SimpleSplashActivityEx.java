package com.ex.lib.ex.activity;

import android.widget.ImageView;

import com.ex.lib.ResourceIds;

public abstract class SimpleSplashActivityEx extends SplashActivityEx {
    
	private ImageView splashImage;

	@Override
	public int getLayoutResId() {
		return ResourceIds.Strings.simpleSplashActivity;
	}
	
	@Override
	public void bindViews() {
		super.bindViews();
		splashImage = (ImageView) findViewById(ResourceIds.Ids.splashImage);
	}
	
	@Override
	public void setupViews() {
		super.setupViews();
		// getSplashImageRes must return a drawable resource id. It is applied during setupViews,
		// after the parent schedules the switch to the target activity.
		splashImage.setImageResource(getSplashImageRes());
	}
	
	/**
	 * 初始化启动页图片资源
	 */
	protected abstract int getSplashImageRes();

}
