/*
 * Holds a singleton with two lazily built values, an exception handler made by HandlerFactory and
 * a scope made by ScopeFactory. Only the handler has a getter here, and ScopeFactory reads that
 * handler while building the scope.
 */
package com.tencent.iwan.basicapi.device;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineUtils {
    public static final CoroutineUtils INSTANCE = new CoroutineUtils();
    private static final Lazy exceptionHandlerLazy = LazyKt.lazy(HandlerFactory.INSTANCE);
    private static final Lazy scopeLazy$delegate = LazyKt.lazy(ScopeFactory.INSTANCE);

    private CoroutineUtils() {
    }

    public final CoroutineExceptionHandler getExceptionHandler() {
        return (CoroutineExceptionHandler) exceptionHandlerLazy.getValue();
    }
}
