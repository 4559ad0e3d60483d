/*
 * Processes an invoke context and reports through the callback whether to continue or interrupt.
 */
package com.evvira.rogers.vrouter.facade.template;

import com.evvira.rogers.vrouter.entity.InvokeContext;
import com.evvira.rogers.vrouter.facade.callback.InvokeInterceptorCallback;

public interface IInvokeInterceptor {

    void process(InvokeContext invokeContext, InvokeInterceptorCallback callback);
}
