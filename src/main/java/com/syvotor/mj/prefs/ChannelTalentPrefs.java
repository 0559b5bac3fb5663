/*
 * Process-wide preference store in the file sp_channel_talent, holding four keys for the home and
 * talent pages' selected and unselected channels. The instance is created lazily on the first
 * getInstance call. Because getInstance is synchronized, concurrent first calls still create only
 * one instance, built from the app context.
 */
package com.syvotor.mj.prefs;

import android.content.Context;

import com.ex.lib.preferences.PreferenceStore;
import com.syvotor.mj.App;

/**
 * 保存Home页和Talent页各自的频道选择的SharedPreferences管理类
 */
public class ChannelTalentPrefs extends PreferenceStore {
	
	/**
	 * Only the key names live here; callers decide what values go under them.
	 */
	public static final String HOME_SELECTED_KEY = "channel_home_selected";
	public static final String HOME_UNSELECTED_KEY = "channel_home_unselected";

	public static final String TALENT_SELECTED_KEY = "channel_talent_selected";
	public static final String TALENT_UNSELECTED_KEY = "channel_talent_unselected";
	
	private static final String PREFS_NAME = "sp_channel_talent";
	private static ChannelTalentPrefs instance = null;

	private ChannelTalentPrefs(Context context, String name) {
		super(context, name);
	}

	public synchronized static ChannelTalentPrefs getInstance() {
		if (instance == null) {
			instance = new ChannelTalentPrefs(App.getAppContext(), PREFS_NAME);
		}
		return instance;
	}
}
