/*
 * Immutable invocation outcome holding the success flag, result and proxy object, either copied
 * from an InvokeContext at construction or given directly.
 */
package com.evvira.rogers.vrouter.entity;

public class InvokeResult {

    public final boolean success;
    public final Object result;
    public final Object proxyObject;

    public InvokeResult(InvokeContext context) {
        this.success = context.isSuccess();
        this.proxyObject = context.getProxyObject();
        String name = context.getName();
        this.result = context.getResult();
    }

    public InvokeResult(Object proxyObject) {
        // Failure result for a proxy: success false, result null.
        this(proxyObject, false, "", null);
    }

    public InvokeResult(Object proxyObject, boolean success, String name, Object result) {
        this.proxyObject = proxyObject;
        this.success = success;
        this.result = result;
    }
}
