package com.tencent.qqlive.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {

    /**
     * The value of a static field, null when it can't be read.
     */
    public static Object getStaticField(Class<?> cls, String fieldName) {
        try {
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The value of a field that cls declares, read from target; null when it can't be read.
     */
    public static Object getFieldValue(Object target, Class<?> cls, String fieldName) {
        try {
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Calls the named public method of target with the given parameter types; null types or args
     * mean none. Nothing is called on a null target. A failure is printed and gives null.
     */
    public static Object invoke(Object target, String methodName, Class<?>[] parameterTypes, Object[] args) {
        if (target == null) {
            return null;
        }
        try {
            Method method = target.getClass().getMethod(methodName, parameterTypes == null ? new Class<?>[0] : parameterTypes);
            return method.invoke(target, args == null ? new Object[0] : args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
