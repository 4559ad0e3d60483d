package com.evvira.rogers.vrouter.facade.api;

import com.evvira.rogers.vrouter.entity.InvokeResult;
import com.evvira.rogers.vrouter.facade.callback.NavigationCallback;

/**
 * <br> ClassName:   IInvokerApi
 * <br> Description: Interface of Invoke Method.
 */

public interface IInvokerApi {

    /**
     * Invoke api method.
     *
     * @param callback NavigationCallback
     * @param args     Invocation arguments.
     * @return InvokeResult
     */
    InvokeResult invoke(NavigationCallback callback, Object... args);

    /**
     * Set the timeout.
     */
    IInvokerApi setTimeOut(long timeOut);

    /**
     * Supplies the object an invocation runs against. It receives the caller's navigation callback
     * so the created instance can report to it.
     */
    interface InstanceFactory {
        Object getInstance(NavigationCallback navigationCallback);
    }
}
