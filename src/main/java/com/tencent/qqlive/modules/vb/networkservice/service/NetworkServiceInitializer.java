/*
 * Wires the network core to the platform services found in the global RAApplicationContext. It
 * fetches the log, transport, key-value and thread services and wraps them in small anonymous
 * adapters for logging, transport and task execution. It stores those adapters and the application
 * on the given config, then calls NetworkBootstrap.init with it.
 */
package com.tencent.qqlive.modules.vb.networkservice.service;

import android.app.Application;
import android.content.Context;

import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.networkservice.core.ExtraInfo;
import com.tencent.qqlive.modules.vb.networkservice.core.Logger2;
import com.tencent.qqlive.modules.vb.networkservice.core.NetworkBootstrap;
import com.tencent.qqlive.modules.vb.networkservice.core.NetworkServiceConfig;
import com.tencent.qqlive.modules.vb.networkservice.core.TaskExecutor;
import com.tencent.qqlive.modules.vb.networkservice.core.Transport;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.modules.vb.transportservice.api.listener.BytesListener;
import com.tencent.qqlive.modules.vb.transportservice.api.request.BytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.service.IVBTransportService;
import com.tencent.raft.raftframework.RAApplicationContext;

public class NetworkServiceInitializer {

    public static void initialize(NetworkServiceConfig networkServiceConfig) {
        // All services come from the same global context, so it must already hold them before this
        // runs.
        Context context = RAApplicationContext.getGlobalContext().getContext();
        IVBLogService logService = RAApplicationContext.getGlobalContext().getService(IVBLogService.class);
        IVBTransportService transportService = RAApplicationContext.getGlobalContext().getService(IVBTransportService.class);
        IVBKVService kvService = RAApplicationContext.getGlobalContext().getService(IVBKVService.class);
        IVBThreadService threadService = RAApplicationContext.getGlobalContext().getService(IVBThreadService.class);

        // Each call goes straight to the log service's method of the same name, with the same tag
        // and message.
        Logger2 loggerConfig = new Logger2() {

            @Override
            public void e(String tag, String message) {
                // Each call goes to the log service's method of the same name; the throwable is kept.
                logService.e(tag, message);
            }

            @Override
            public void i(String tag, String message) {
                logService.i(tag, message);
            }

            @Override
            public void e(String tag, String message, Throwable cause) {
                logService.e(tag, message, cause);
            }
        };

        // An anonymous subclass with an empty body, so every ExtraInfo member keeps its inherited
        // behaviour.
        ExtraInfo extraInfo = new ExtraInfo() {
        };

        // Sending, cancelling and resetting each go straight to the transport service; the
        // listener given to send is passed through unchanged and receives the reply bytes.
        Transport transport = new Transport() {
            @Override
            public void send(BytesRequest request, final BytesListener bytesListener) {
                transportService.sendRequestWithBytes(request, bytesListener);
            }

            @Override
            public void cancel(int taskId) {
                transportService.cancel(taskId);
            }

            @Override
            public void reset() {
                transportService.reset();
            }
        };

        // Every runnable the network core submits runs as an IO task on the thread service.
        TaskExecutor executor = new TaskExecutor() {
            @Override
            public void execute(Runnable runnable) {
                threadService.execIOTask(runnable);
            }
        };

        networkServiceConfig.setApplication((Application) context);
        networkServiceConfig.setReportInfo(loggerConfig);
        networkServiceConfig.setExtraInfo(extraInfo);
        networkServiceConfig.setTransport(transport);
        networkServiceConfig.setExecutor(executor);

        // Runs last so that init sees every adapter set just above on the config.
        NetworkBootstrap.init(networkServiceConfig);
    }
}
