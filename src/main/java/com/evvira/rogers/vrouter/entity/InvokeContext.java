/*
 * Carries one intercepted method call: its name, Method, proxy, timeout and interceptor list, plus
 * a success flag and a result filled in as the call completes. Each setResult call publishes the
 * outcome to the postcard as a fresh InvokeResult.
 */
package com.evvira.rogers.vrouter.entity;

import com.evvira.rogers.vrouter.facade.RouteClassPostcard;
import com.evvira.rogers.vrouter.facade.template.IInvokeInterceptor;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class InvokeContext {

    private final ArrayList<IInvokeInterceptor> invokeInterceptors;
    private final Method method;
    private final String name;
    private final Object proxyObject;
    private final RouteClassPostcard postcard;
    private final long timeOut;
    /**
     * Starts false; only callSuccess sets it, and nothing clears it.
     */
    private boolean isSuccess = false;
    private Object result;

    public InvokeContext(String name, Method method, Object proxyObject, RouteClassPostcard postcard, ArrayList<IInvokeInterceptor> invokeInterceptors, long timeOut) {
        this.name = name;
        this.method = method;
        this.proxyObject = proxyObject;
        this.postcard = postcard;
        this.invokeInterceptors = invokeInterceptors;
        this.timeOut = timeOut;
    }

    public void callSuccess() {
        this.isSuccess = true;
    }

    public ArrayList<IInvokeInterceptor> getInvokeInterceptors() {
        return invokeInterceptors;
    }

    public Method getMethod() {
        return method;
    }

    public String getName() {
        return name;
    }

    public Object getProxyObject() {
        return proxyObject;
    }

    public Object getResult() {
        return result;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setResult(Object result) {
        this.result = result;
        // The InvokeResult copies isSuccess at this moment, so callSuccess must come first for the
        // postcard to see success; each call hands the postcard a new snapshot.
        postcard.setResult(new InvokeResult(this));
    }
}
