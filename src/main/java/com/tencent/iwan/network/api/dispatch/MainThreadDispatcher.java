/*
 * Queues tasks onto the Android main thread through one Handler bound to the main Looper. Both
 * methods return at once, and the task runs later on that thread.
 */
package com.tencent.iwan.network.api.dispatch;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MainThreadDispatcher implements Dispatcher {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void post(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        handler.post(runnable);
    }

    @Override
    public void postBlock(Function0<Unit> runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        // The Kotlin block is wrapped in a Runnable so it goes through the same main-thread queue
        // as post.
        handler.post(() -> runBlock(runnable));
    }

    private static void runBlock(Function0 runnable) {
        Intrinsics.checkNotNullParameter(runnable, "$runnable");
        runnable.invoke();
    }
}
