package com.tencent.qqlive.utils;

import java.lang.reflect.Field;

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
}
