package com.evvira.rogers.vrouter.facade.api;

import com.evvira.rogers.vrouter.entity.InvokeContext;
import com.evvira.rogers.vrouter.facade.callback.InvokeInterceptorCallback;

/**
 * <br> ClassName:   IMethodInterceptorApi
 * <br> Description: Method dispatcher interface.
 */
public interface IMethodInterceptorApi {

    /**
     * Method interceptor.
     *
     * @param invokeContext
     * @param callback
     */
    void handleInterceptor(InvokeContext invokeContext, InvokeInterceptorCallback callback);
}
