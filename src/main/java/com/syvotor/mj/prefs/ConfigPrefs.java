/*
 * Process-wide preference store in the file sp_config for app settings such as the read tip flag.
 * It is created lazily on the first synchronized getInstance call, so only one instance exists.
 */
package com.syvotor.mj.prefs;

import android.content.Context;

import com.ex.lib.preferences.PreferenceStore;
import com.syvotor.mj.App;

/**
 * 应用配置项的SharedPreferences管理类
 */
public class ConfigPrefs extends PreferenceStore {

	public static final String KEY_READ_TIP = "read_tip";

	private static final String PREFS_NAME = "sp_config";
	private static ConfigPrefs instance = null;

	private ConfigPrefs(Context context, String name) {
		super(context, name);
	}

	public synchronized static ConfigPrefs getInstance() {
		if (instance == null) {
			instance = new ConfigPrefs(App.getAppContext(), PREFS_NAME);
		}
		return instance;
	}
}
