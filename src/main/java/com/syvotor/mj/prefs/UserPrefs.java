/*
 * Process-wide preference store in the file sp_user holding the user's fields. It is created
 * lazily on the first synchronized getInstance call. Login state is derived from the saved uid,
 * and saveAll writes a whole set of enum-keyed values.
 */
package com.syvotor.mj.prefs;

import android.content.Context;

import com.ex.lib.bean.EnumBindable;
import com.ex.lib.preferences.PreferenceStore;
import com.ex.lib.util.StringUtils;
import com.syvotor.mj.App;

/**
 * 用户信息的SharedPreferences管理类
 */
public class UserPrefs extends PreferenceStore {

	public static final String KEY_UID = "uid";

	private static final String PREFS_NAME = "sp_user";
	private static UserPrefs instance = null;

	private UserPrefs(Context context, String name) {
		super(context, name);
	}

	public synchronized static UserPrefs getInstance() {
		if (instance == null) {
			instance = new UserPrefs(App.getAppContext(), PREFS_NAME);
		}
		return instance;
	}

	public boolean isLoggedIn() {
		// Any non-empty stored uid counts as logged in.
		return !StringUtils.isEmpty(getString(KEY_UID));
	}

	/**
	 * Writes each key's value under the key's toString, the names collectUserInfo reads back. A
	 * key the map lacks is stored with whatever getValue returns for it.
	 */
	public void saveAll(Enum[] keys, EnumBindable map) {
		for (int i = 0; i < keys.length; i++) {
			putValue(keys[i].toString(), (Object) map.getValue(keys[i]));
		}
	}

}
