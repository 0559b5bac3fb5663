/*
 * Gives subclasses static shortcuts for reading and filling JSON through JsonUtils. Each method
 * forwards its arguments unchanged: the enum-array variants pass the enum constants, an
 * EnumBindable class and a result or JSON container to the JsonUtils fill and parse methods, and
 * the scalar getters use the JsonUtils opt-style reads. Each enum-keyed getter turns its key into
 * a string first and delegates to its string-keyed partner, so both lookups behave the same.
 */
package com.ex.lib.ex.data;

import com.ex.lib.bean.EnumBindable;
import com.ex.lib.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    protected static void putEnumsToObject(Enum[] sources,
            Class<? extends EnumBindable> clazz,
            DataResult dataResult, JSONObject object)
            throws JSONException {
        JsonUtils.fillObject(sources, clazz, dataResult, object);
    }

    protected static void putEnumsToArray(Enum[] sources,
            Class<? extends EnumBindable> clazz,
            ListResponse listResult, JSONArray array)
            throws JSONException {
        JsonUtils.fillList(sources, clazz, listResult, array);
    }

    protected static EnumBindable getEnumFromObject(Enum[] targets,
            Class<? extends EnumBindable> clazz,
            JSONObject object) {
        return JsonUtils.parseObject(targets, clazz, object);
    }

    protected static Object getEnumFromArray(Enum[] targets,
            Class<? extends EnumBindable> clazz,
            JSONArray array) {
        return JsonUtils.parseList(targets, clazz, array);
    }

    protected static Object getValue(JSONObject object, Enum<?> key) {
        // toString gives the constant's name unless the enum overrides it, so that text must equal
        // the JSON key; a null key fails here with a NullPointerException before JsonUtils is
        // reached.
        return getValueByKey(object, key.toString());
    }

    protected static Object getValueByKey(JSONObject object, String key) {
        return JsonUtils.optValue(object, key);
    }

    protected static String getStringByKey(JSONObject object, Enum<?> key) {
        return getString(object, key.toString());
    }

    protected static String getString(JSONObject object, String key) {
        return JsonUtils.optString(object, key);
    }

    protected static int getInt(JSONObject object, Enum<?> key) {
        return getIntByKey(object, key.toString());
    }

    protected static int getIntByKey(JSONObject object, String key) {
        return JsonUtils.optInt(object, key);
    }
}
