/*
 * Lazy initializer for CoroutineUtils' exception handler. Each invoke builds a new
 * LoggingExceptionHandler keyed by CoroutineExceptionHandler.Key, and the Lazy wrapper calls it
 * once. The 0 passed to Lambda is the function's arity.
 */
package com.tencent.iwan.basicapi.device;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineExceptionHandler;

final class HandlerFactory extends Lambda<CoroutineExceptionHandler> implements Function0<CoroutineExceptionHandler> {
    public static final HandlerFactory INSTANCE = new HandlerFactory();

    @Override
    public final CoroutineExceptionHandler invoke() {
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        return new LoggingExceptionHandler(key);
    }

    HandlerFactory() {
        super(0);
    }
}
