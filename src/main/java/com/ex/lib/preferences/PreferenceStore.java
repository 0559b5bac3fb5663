/*
 * Wraps one private SharedPreferences file, named by the caller. Its getters give "" or false for
 * missing keys, and its putters commit at once on the calling thread. A list takes two steps:
 * putObject only records it in the in-memory map, and commit(key) serializes it with Java
 * serialization, Base64-encodes it and stores the text. getObject reads the map first and decodes
 * and caches stored text on a miss. The map and the file are separate state, so a list put but
 * never committed is lost with the instance; clear() empties both.
 */
package com.ex.lib.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.ex.lib.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;

/**
 * A named SharedPreferences file. Plain values are stored as strings and booleans and written at
 * once; a list put with putObject is held in memory until commit(key) writes it, serialized.
 */
public class PreferenceStore {

    private static final String TAG = PreferenceStore.class.getSimpleName();

    private final SharedPreferences prefs;
    private final HashMap<String, Object> objects = new HashMap<String, Object>();

    public PreferenceStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * "" when the key is not stored.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    /**
     * Stores the value's string form; null removes the key.
     */
    public void put(String key, Object value) {
        // A null string makes SharedPreferences drop the key; otherwise, for example, the Integer
        // 5 is stored as "5".
        prefs.edit().putString(key, value == null ? null : String.valueOf(value)).commit();
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public void putValue(String key, Object value) {
        put(key, value);
    }

    /**
     * Nothing is written here; the list replaces any earlier one under the key, in memory only.
     */
    public void putObject(String key, List value) {
        objects.put(key, value);
    }

    /**
     * Writes the object put under the key; with none, the stored one is removed.
     */
    public void commit(String key) {
        Object value = objects.get(key);
        String encoded = null;
        if (value != null) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(value);
                out.close();
                encoded = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
            } catch (Exception e) {
                // If the list cannot be serialized, the failure is logged and the stored text is
                // left as it was.
                LogUtil.logThrowable(TAG, e);
                return;
            }
        }
        prefs.edit().putString(key, encoded).commit();
    }

    /**
     * The object put under the key, else the one stored there, else null.
     */
    public Object getObject(String key) {
        if (objects.containsKey(key)) {
            return objects.get(key);
        }
        String encoded = prefs.getString(key, null);
        if (encoded == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)));
            Object value = in.readObject();
            in.close();
            // The decoded object is cached, so later calls return the same instance and a later
            // commit(key) writes it back.
            objects.put(key, value);
            return value;
        } catch (Exception e) {
            LogUtil.logThrowable(TAG, e);
            return null;
        }
    }

    public void clear() {
        objects.clear();
        prefs.edit().clear().commit();
    }
}
