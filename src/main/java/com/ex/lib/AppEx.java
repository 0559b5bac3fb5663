/*
 * Application base class that, on creation, stores the application context in a static field,
 * builds the shared toast and sets up the image cache when a subclass supplies a directory. The
 * static accessors read that field, so before onCreate they return null or throw a
 * NullPointerException.
 */
package com.ex.lib;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.widget.Toast;

import com.ex.lib.asyncImage.AsyncImageView;
import com.ex.lib.screen.ScreenSize;
import com.ex.lib.util.SystemInfo;
import com.umeng.a.f;

import java.io.File;

public abstract class AppEx extends Application {
	protected static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before createToast, which builds its toast from appContext.
		appContext = getApplicationContext();
		toast = createToast();
		f.d(getAppContext());
		f.e(LogUtil.isEnabled());
		
		// The cache gets a fifth of SystemInfo.getMaxMemory(), cast to int: 1000 gives 200.
		if(getImageCacheDir()!=null)
			AsyncImageView.setCacheConfig((int) (SystemInfo.getMaxMemory() / 5), getImageCacheDir());
	}

	public static Context getAppContext() {
		return appContext;
	}

	/***** cache ******/
	protected static ScreenSize cache = null;

	public static ScreenSize getCache() {
		// Created lazily on first use, from whatever appContext holds at that moment.
		if (cache == null)
			cache = new ScreenSize(appContext);
		return cache;
	}

	public static void initCache() {
		getCache().init(appContext);
	}

	public static ContentResolver contentResolver() {
		return appContext.getContentResolver();
	}

	// Toast
	private static Toast toast = null;

	@SuppressLint("ShowToast")
	public static Toast getToast() {
		return toast;
	}

	protected Toast createToast() {
		return Toast.makeText(appContext, "", Toast.LENGTH_SHORT);
	}
	
	// This method must call at Subclass
	protected abstract File getImageCacheDir();
	
}
