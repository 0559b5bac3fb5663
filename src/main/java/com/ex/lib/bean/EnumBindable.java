/*
 * Stores values per enum constant in one HashMap that every setter alias writes and every getter
 * alias reads. getString gives toString or an empty string, and getNumber gives a Number's double
 * value or the parsed text. The int, long, float and boolean getters build on those two.
 */
package com.ex.lib.bean;

import com.ex.lib.util.NumberUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A bean whose fields are the constants of an enum. Values are kept as they are put; the typed
 * getters convert them, and a missing value reads as "", 0 or false.
 */
public class EnumBindable<E extends Enum<E>> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Serialized with the bean, so every stored value must itself be Serializable or writing the
     * bean throws.
     */
    private final HashMap<E, Object> values = new HashMap<E, Object>();

    public EnumBindable() {
    }

    public void setValue(E key, Object value) {
        values.put(key, value);
    }

    public void put(E key, Object value) {
        setValue(key, value);
    }

    public void setField(E key, Object value) {
        setValue(key, value);
    }

    public void setInt(E key, int value) {
        setValue(key, value);
    }

    public Object get(E key) {
        return values.get(key);
    }

    public String getString(E key) {
        Object value = values.get(key);
        return value == null ? "" : value.toString();
    }

    public String getField(E key) {
        return getString(key);
    }

    public String getValue(E key) {
        return getString(key);
    }

    public double getNumber(E key) {
        Object value = values.get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        String text = getString(key);
        return text.length() == 0 ? 0 : NumberUtils.parseNumber(text);
    }

    public Integer getInt(E key) {
        // The double is truncated toward zero, e.g. 3.9 gives 3 and -3.9 gives -3.
        return (int) getNumber(key);
    }

    public long getLong(E key) {
        Object value = values.get(key);
        // A Number keeps its own long value, since a double holds integers exactly only up to 2^53
        // and larger longs would be rounded.
        return value instanceof Number ? ((Number) value).longValue() : (long) getNumber(key);
    }

    public Float getFloat(E key) {
        return (float) getNumber(key);
    }

    public boolean getBoolean(E key) {
        Object value = values.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        String text = getString(key);
        // Besides the text true in any case, a value reading as a nonzero number counts as true,
        // e.g. the Integer 2.
        return "true".equalsIgnoreCase(text) || getNumber(key) != 0;
    }

    public void clear() {
        values.clear();
    }
}
