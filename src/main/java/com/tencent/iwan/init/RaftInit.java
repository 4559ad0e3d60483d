/*
 * Sets up the shared thread service and its pools at startup. initThreadService configures the
 * builder with debug mode on, a CustomThreadMonitor and a rejection policy that logs, and applies
 * it. It then fetches IVBThreadService from RAApplicationContext into the static threadService
 * field. initThreadPools initializes TaskRunner and creates three fixed pools from that service: a
 * task pool of max(4, CPU count) threads and a 64-thread IO pool, both handed to TaskRunner, plus
 * a 64-thread route pool. Each pool method throws if threadService is still null, so the service
 * must be fetched first, which init guarantees. initPlatformInfo is separate from init and does
 * not depend on it.
 */
package com.tencent.iwan.init;

import com.tencent.iwan.threadmonitor.CustomThreadMonitor;
import com.tencent.iwan.log.IWanLog;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.qqlive.modules.vb.threadservice.api.ThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.modules.vb.threadservice.service.ThreadServiceBuilders;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.TaskRunner;
import com.tencent.raft.raftframework.RAApplicationContext;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ExecutorService;

public final class RaftInit {
    public static final RaftInit INSTANCE = new RaftInit();

    /**
     * Read once when the class loads; it sizes the task pool.
     */
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    private static IVBThreadService threadService;

    private RaftInit() {
    }

    private final void initThreadService() {
        ThreadServiceBuilders.ServiceBuilder builder = ThreadServiceBuilders.newBuilder();
        builder.setDebug(true);
        builder.setMonitor(new CustomThreadMonitor());
        // A rejected task is only logged, with the task and the executor it was refused by.
        builder.setRejectionPolicy((r, e) -> onTaskRejected(r, e));
        builder.apply();
        Object service = RAApplicationContext.getGlobalContext().getService(IVBThreadService.class);
        // Throws a NullPointerException if the lookup returned null; the string is only the
        // message for that exception.
        Intrinsics.checkNotNullExpressionValue(service, "getGlobalContext()\n     \u2026hreadService::class.java)");
        threadService = (IVBThreadService) service;
    }

    private static final void onTaskRejected(Runnable r, ExecutorService e) {

        IWanLog.error("RaftInitHelper", "Task " + r + " rejected from " + e);
    }

    private final void initIoPool() {
        IVBThreadService service = threadService;
        if (service != null) {
            ExecutorService pool = service.newFixedThreadPool(64, "Utils-IO-Thread", ThreadPriority.THREAD_PRIORITY_DEFAULT);
            Intrinsics.checkNotNullExpressionValue(pool, "mThreadService.newFixedT\u2026RIORITY_DEFAULT\n        )");
            TaskRunner.setIoExecutor(pool);
            return;
        }
        // This call always throws, so the throw null below is never reached and only marks the
        // branch as not returning.
        Intrinsics.throwUninitializedPropertyAccessException("mThreadService");
        throw null;
    }

    private final void initRoutePool() {
        IVBThreadService service = threadService;
        if (service != null) {
            ExecutorService pool = service.newFixedThreadPool(64, "Route-Thread", ThreadPriority.THREAD_PRIORITY_DEFAULT);
            Intrinsics.checkNotNullExpressionValue(pool, "mThreadService.newFixedT\u2026RIORITY_DEFAULT\n        )");
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mThreadService");
        throw null;
    }

    private final void initTaskPool() {
        // Sets a floor of four threads: 2 cores give 4 threads, and 8 cores give 8.
        int max = Math.max(4, cpuCount);
        IVBThreadService service = threadService;
        if (service != null) {
            ExecutorService pool = service.newFixedThreadPool(max, "Utils-Task-Thread", ThreadPriority.THREAD_PRIORITY_DEFAULT);
            Intrinsics.checkNotNullExpressionValue(pool, "mThreadService.newFixedT\u2026RIORITY_DEFAULT\n        )");
            TaskRunner.setTaskExecutor(pool);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mThreadService");
        throw null;
    }

    private final void initThreadPools() {
        // TaskRunner is initialized before the task and IO executors are set on it.
        TaskRunner.init();
        initTaskPool();
        initIoPool();
        initRoutePool();
    }

    public final void initPlatformInfo() {
        // Passes the app's version code and name together with two fixed values to the
        // platform-info service.
        RAApplicationContext.getGlobalContext().getService(IVBPlatformInfoService.class).init(AppUtils.getVersionCode(), AppUtils.getVersionName(), 3, 1200019);
    }

    public final void init() {
        // Must come first, because each pool method reads threadService and throws when it is
        // null.
        initThreadService();
        initThreadPools();
    }
}
