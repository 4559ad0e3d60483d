/*
 * Reflection helpers that read route annotations from a provider class into a name-to-InvokeInfo
 * map. collectActions and collectInvokers scan the class's public methods, including inherited
 * ones, and key each annotated method by its annotation's name. collectInvokers also turns the
 * annotation's interceptor classes into a list through filterAssignable.
 */
package com.evvira.rogers.vrouter.util;

import com.evvira.rogers.vrouter.annotation.InvokeRoute;
import com.evvira.rogers.vrouter.annotation.RouteAction;
import com.evvira.rogers.vrouter.entity.InvokeInfo;
import com.evvira.rogers.vrouter.facade.template.IInvokeInterceptor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public class AnnotationScanner {
    public static <T> ArrayList<Class<? extends T>> filterAssignable(Class[] target, Class<T> targetClass) {
        ArrayList<Class<? extends T>> list = new ArrayList<>();
        // A null or empty array yields an empty list rather than null.
        if (target != null && target.length != 0) {
            for (Class c : target) {
                // Nulls, interfaces and Void.class are dropped, then only subtypes of targetClass
                // are kept: for {null, Runnable.class, Thread.class} with Runnable.class, only
                // Thread.class remains.
                if (c != null && !c.isInterface() && c != Void.class) {
                    if (targetClass.isAssignableFrom(c)) {
                        list.add(c);
                    }
                }
            }
        }
        return list;
    }

    public static void collectActions(Map<String, InvokeInfo> methodMap, Class providerClass) {
        Method[] methods = providerClass.getMethods();
        for (Method m : methods) {
            if (m.isAnnotationPresent(RouteAction.class)) {
                RouteAction ra = m.getAnnotation(RouteAction.class);
                InvokeInfo info = new InvokeInfo();
                info.name = ra.name();
                info.method = m;
                // When two methods share a name only the one seen last is kept, and getMethods
                // returns methods in no fixed order.
                methodMap.put(info.name, info);
            }
        }
    }

    public static void collectInvokers(Map<String, InvokeInfo> methodMap, Class providerClass) {
        Method[] methods = providerClass.getMethods();
        for (Method m : methods) {
            if (m.isAnnotationPresent(InvokeRoute.class)) {
                InvokeRoute ir = m.getAnnotation(InvokeRoute.class);
                InvokeInfo info = new InvokeInfo();
                info.name = ir.name();
                info.method = m;
                Class[] interceptorArr = ir.invokeInterceptors();
                info.interceptors = filterAssignable(interceptorArr, IInvokeInterceptor.class);
                methodMap.put(info.name, info);
            }
        }
    }

}
