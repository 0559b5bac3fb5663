package com.ex.lib.view.listview.floatGroupView;

import com.ex.lib.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Every failure is caught and logged, never thrown. Callers cannot tell a failure from a null
 * result.
 */
public class ReflectUtil {
    /**
     * log tag
     */
    private static final String TAG = ReflectUtil.class.getName();

    /**
     * 获取对象属性值
     * @param cls 对象类型
     * @param fieldName 属性名
     * @param obj 对象
     * @return 返回此属性对象
     */
    public static Object getField(Class<?> cls, String fieldName, Object obj) {
        Object objVal = null;
        try {
            // getDeclaredField looks only at cls itself, not its superclasses, so cls must be the
            // class that declares the field.
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            objVal = field.get(obj);
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
        // Null both when the lookup fails and when the field holds null.
        return objVal;
    }

    /**
     * 设置对象属性
     * @param cls 对象类型
     * @param fieldName 属性名
     * @param obj 对象
     * @param value 属性值
     */
    public static void setField(Class<?> cls, String fieldName, Object obj, Object value) {
        try {
            // cls must be the declaring class, as in getField.
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            // A failed lookup or a wrong value type is logged and leaves the field unchanged.
            field.set(obj, value);
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
    }

    /**
     * 调用对象方法
     * @param cls 对象类型
     * @param method 方法名
     * @param parameterTypes 参数类型
     * @param obj 对象
     * @param value 参数值
     */
    public static Object invokeMethod(Class<?> cls, String method, Class<?>[] parameterTypes,
            Object obj, Object... value) {
        Object objRes = null;
        try {
            // Only methods declared on cls itself are found, and parameterTypes must match
            // exactly.
            Method field = cls.getDeclaredMethod(method, parameterTypes);
            field.setAccessible(true);
            objRes = field.invoke(obj, value);
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
        // Null on failure and for void methods.
        return objRes;
    }
}
