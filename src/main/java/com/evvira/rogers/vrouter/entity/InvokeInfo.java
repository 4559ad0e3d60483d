/*
 * Mutable holder pairing a name and a Method with the interceptor classes, not instances, to apply
 * to calls.
 */
package com.evvira.rogers.vrouter.entity;

import com.evvira.rogers.vrouter.facade.template.IInvokeInterceptor;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class InvokeInfo {

    public String name;
    public Method method;
    public ArrayList<Class<? extends IInvokeInterceptor>> interceptors;

}
