/*
 * Reports an interceptor's outcome: continue with the invoke context, or interrupt with any
 * exception object.
 */
package com.evvira.rogers.vrouter.facade.callback;

import com.evvira.rogers.vrouter.entity.InvokeContext;

public interface InvokeInterceptorCallback {

    void onContinue(InvokeContext invokeContext);

    void onInterrupt(Object exception);
}
