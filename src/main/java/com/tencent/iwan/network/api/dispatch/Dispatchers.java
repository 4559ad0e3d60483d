/*
 * Keeps two shared dispatchers as static singletons: one runs each task inline on the calling
 * thread, and the other posts to the Android main looper. Callers reach them through the getters
 * on INSTANCE.
 */
package com.tencent.iwan.network.api.dispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class Dispatchers {

    public static final Dispatchers INSTANCE = new Dispatchers();

    private Dispatchers() {
    }

    /**
     * Created when the class loads, so every caller shares one Handler bound to the main thread.
     */
    private static final MainThreadDispatcher mainThreadDispatcher = new MainThreadDispatcher();
    // Runs every task immediately on the calling thread.
    private static final Dispatcher directDispatcher = new Dispatcher() {
        @Override
        public void post(Runnable runnable) {
            Intrinsics.checkNotNullParameter(runnable, "runnable");
            runnable.run();
        }

        @Override
        public void postBlock(Function0<Unit> runnable) {
            Intrinsics.checkNotNullParameter(runnable, "runnable");
            runnable.invoke();
        }
    };

    public final Dispatcher getDirectDispatcher() {
        return directDispatcher;
    }

    public final MainThreadDispatcher getMainThreadDispatcher() {
        return mainThreadDispatcher;
    }
}
