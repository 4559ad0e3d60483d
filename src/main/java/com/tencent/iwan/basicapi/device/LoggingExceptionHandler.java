/*
 * Coroutine context element that receives exceptions left unhandled in its coroutines and logs
 * them under the CoroutineUtils tag without rethrowing. The key passed to the constructor is what
 * puts it in a context's exception-handler slot.
 */
package com.tencent.iwan.basicapi.device;

import com.tencent.iwan.log.IWanLog;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public LoggingExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        IWanLog.errorOf("CoroutineUtils", exception);
    }
}
