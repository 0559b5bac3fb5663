/*
 * Reads values from org.json objects with fallbacks instead of exceptions, and maps JSON objects
 * onto EnumBindable beans. parseObject creates a bean through its public no-argument constructor
 * and, for each enum constant, stores the value found under that constant's toString() key.
 * parseList repeats this for each object in an array, and fillList and fillObject hand the results
 * to a ListResponse or DataResult.
 */
package com.ex.lib.util;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ex.lib.LogUtil;
import com.ex.lib.bean.EnumBindable;
import com.ex.lib.ex.data.DataResult;
import com.ex.lib.ex.data.ListResponse;

/**
 * Handles low level json parsing and represents values from JSONObject as
 * Java types.
 */
public class JsonUtils {

    private static final String TAG = JsonUtils.class.getSimpleName();

    private static final String EMPTY = "";

    public static Object optValue(JSONObject jo, String key) {
        // opt returns null for a missing key, which becomes the empty string; a JSON null arrives
        // as JSONObject.NULL and is passed through unchanged.
        Object val = jo.opt(key);
        if (val == null) {
            val = EMPTY;
        }
        return val;
    }

    public static String optString(JSONObject jo, String key) {
        String val = null;
        try {
            // optString already returns an empty string for a missing key; the null check below
            // covers the case where an exception was caught.
            val = jo.optString(key);
        } catch (Exception e) {
            LogUtil.debugWithException(TAG, key, e);
        }
        if (val == null) {
            val = EMPTY;
        }
        return val;
    }

    public static int optInt(JSONObject jo, String key) {
        int val = 0;
        try {
            // org.json returns 0 for a missing or non-numeric value.
            val = jo.optInt(key);
        } catch (Exception e) {
            LogUtil.debugWithException(TAG, key, e);
        }
        return val;
    }

    public static double optDouble(JSONObject jo, String key) {
        double val = 0;
        try {
            // For a missing or non-numeric value org.json returns NaN, not 0; the initial 0
            // remains only if the call throws.
            val = jo.optDouble(key);
        } catch (Exception e) {
            LogUtil.debugWithException(TAG, key, e);
        }
        return val;
    }

    public static void fillList(Enum[] enums, Class<? extends EnumBindable> clazz,
                                ListResponse listResp, JSONArray arr)
            throws JSONException {
        // A null array leaves the response's existing items untouched; fillObject does the same
        // for a null object.
        if (arr != null) {
            ArrayList list = (ArrayList) JsonUtils.parseList(enums, clazz, arr);
            listResp.setItems(list);
        }
    }

    public static void fillObject(Enum[] enums, Class<? extends EnumBindable> clazz,
                                  DataResult dataResp, JSONObject jo)
            throws JSONException {
        if (jo != null) {
            EnumBindable item = JsonUtils.parseObject(enums, clazz, jo);
            dataResp.setData(item);
        }
    }

    public static EnumBindable parseObject(Enum[] enums,
                                           Class<? extends EnumBindable> clazz,
                                           JSONObject jObj) {
        EnumBindable item = null;
        if (jObj != null) {
            Constructor ctor = null;
            try {
                // Needs a public no-argument constructor on the bean class.
                ctor = clazz.getConstructor();
            } catch (NoSuchMethodException e) {
                LogUtil.logThrowable(TAG, e);
            }
            try {
                item = (EnumBindable) ctor.newInstance();
            } catch (IllegalArgumentException e) {
                LogUtil.logThrowable(TAG, e);
            } catch (Exception e) {
                LogUtil.logThrowable(TAG, e);
            }
            for (int i = 0; i < enums.length; i++) {
                // Every listed key is set even when it is absent from the JSON, in which case the
                // bean receives the empty string from optValue.
                item.setValue(enums[i], optValue(jObj, enums[i].toString()));
            }
        }
        return item;
    }

    public static Object parseList(Enum[] enums,
                                   Class<? extends EnumBindable> clazz,
                                   JSONArray jArr) {
        ArrayList list = null;
        if (jArr != null) {
            list = new ArrayList();
            JSONObject jObj;
            for (int i = 0; i < jArr.length(); i++) {
                // Elements that are not JSON objects are skipped, so the list can be shorter than
                // the array; a null array yields null rather than an empty list.
                jObj = jArr.optJSONObject(i);
                if (jObj != null) {
                    list.add(parseObject(enums, clazz, jObj));
                }
            }
        }
        return list;
    }

}
