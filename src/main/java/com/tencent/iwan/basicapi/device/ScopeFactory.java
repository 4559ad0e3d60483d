/*
 * Lazy initializer for CoroutineUtils' scope. It builds a CoroutineScope whose context combines a
 * SupervisorJob, a dispatcher over ThreadService's IO executor, and the shared logging exception
 * handler.
 */
package com.tencent.iwan.basicapi.device;

import com.tencent.iwan.basicapi.thread.ThreadService;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

final class ScopeFactory extends Lambda<CoroutineScope> implements Function0<CoroutineScope> {
    public static final ScopeFactory INSTANCE = new ScopeFactory();

    @Override
    public final CoroutineScope invoke() {
        // A supervisor job keeps one failing child from cancelling its siblings or the scope; null
        // means the job has no parent.
        Job job = SupervisorKt.SupervisorJob(null);
        CoroutineContext coroutineContext = job
                .plus(ExecutorsKt.from(ThreadService.Companion.getInstance().ioExecutor()))
                .plus(CoroutineUtils.INSTANCE.getExceptionHandler());
        return CoroutineScopeKt.CoroutineScope(coroutineContext);
    }

    ScopeFactory() {
        super(0);
    }
}
