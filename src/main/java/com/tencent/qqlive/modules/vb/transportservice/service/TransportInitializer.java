/*
 * Builds the transport layer's configuration from the global application context and passes it to
 * the implementation-side initializer. Logging and task execution are adapted from the log and
 * thread services fetched from that context, so those services must be available when init runs.
 * Context, logger and executor are always set here, replacing any the caller put in the config.
 * Only the listener is kept if the caller already set one.
 */
package com.tencent.qqlive.modules.vb.transportservice.service;

import android.content.Context;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.modules.vb.transportservice.impl.DefaultNetworkConfig;
import com.tencent.qqlive.modules.vb.transportservice.impl.TaskExecutor;
import com.tencent.qqlive.modules.vb.transportservice.impl.TransportConfig;
import com.tencent.qqlive.modules.vb.transportservice.impl.TransportLogger;
import com.tencent.raft.raftframework.RAApplicationContext;

/**
 * 网络任务内部初始化调用类
 */
public class TransportInitializer {

    /**
     * 网络框架初始化
     */
    public static void init() {
        // Same as passing no config: the builder's defaults are used, with DefaultNetworkConfig as
        // the listener.
        initWithConfig(null);
    }

    /**
     * 网络框架初始化
     * @param transportConfig 网络框架初始化配置，为空则使用框架默认配置
     */
    public static void initWithConfig(TransportConfig transportConfig) {
        Context context = RAApplicationContext.getGlobalContext().getContext();

        final IVBLogService logService = RAApplicationContext.getGlobalContext().getService(IVBLogService.class);
        TransportLogger logger = new TransportLogger() {
            @Override
            public void i(String TAG, String msg) {
                logService.i(TAG, msg);
            }

            @Override
            public void e(String TAG, String msg) {
                logService.e(TAG, msg);
            }

            @Override
            public void e(String TAG, String msg, Throwable throwable) {
                logService.e(TAG, msg, throwable);
            }
        };

        final IVBThreadService executorService = RAApplicationContext.getGlobalContext().getService(IVBThreadService.class);
        // Each transport task is handed to the thread service as an IO task.
        TaskExecutor executor = new TaskExecutor() {
            @Override
            public void execute(Runnable runnable) {
                executorService.execIOTask(runnable);
            }
        };

        // A passed config is changed in place, so the caller's own object ends up holding the
        // context, logger and executor set below.
        if (transportConfig == null) {
            transportConfig = new TransportConfig.Builder().build();
        }

        transportConfig.setContext(context);
        transportConfig.setLogger(logger);
        transportConfig.setExecutor(executor);
        if (transportConfig.getListener() == null) {
            transportConfig.setListener(new DefaultNetworkConfig());
        }

        // Fully qualified because this class shares its simple name with the implementation's
        // TransportInitializer.
        com.tencent.qqlive.modules.vb.transportservice.impl.TransportInitializer.init(transportConfig);
    }
}
