/*
 * Gives the service layer its own builder, which mirrors ManagerConfig's settings and copies them
 * into ManagerConfig's shared builder. apply() always installs a LogBridge as the logger, so
 * thread-service warnings go to the IVBLogService obtained from the global application context.
 * apply must run before the first ThreadManager is created, since the manager reads its
 * configuration only once.
 */
package com.tencent.qqlive.modules.vb.threadservice.service;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.threadservice.api.RejectionHandler;
import com.tencent.qqlive.modules.vb.threadservice.api.TaskListener;
import com.tencent.qqlive.modules.vb.threadservice.core.ManagerConfig;
import com.tencent.qqlive.modules.vb.threadservice.core.ThreadLogger;
import com.tencent.qqlive.modules.vb.threadservice.core.policy.AbortRejectionPolicy;
import com.tencent.raft.raftframework.RAApplicationContext;

public class ThreadServiceBuilders {

    /**
     * Each call returns a fresh builder. Every apply writes into the one shared ManagerConfig
     * builder, so the last apply wins.
     */
    public static ServiceBuilder newBuilder() {
        return new ServiceBuilder();
    }

    static class LogBridge implements ThreadLogger {

        private final IVBLogService logService;

        LogBridge() {
            // The log service is looked up once, when the bridge is built; each warn goes to its w
            // method.
            logService = RAApplicationContext.getGlobalContext().getService(IVBLogService.class);
        }

        @Override
        public void warn(String s, String s1) {
            logService.w(s, s1);
        }

    }

    public static class ServiceBuilder {
        private boolean debug;
        private RejectionHandler rejectionPolicy = new AbortRejectionPolicy();
        private TaskListener monitor;

        ServiceBuilder() {}

        public void apply() {
            ManagerConfig.ConfigBuilder builder = ManagerConfig.getBuilder();
            builder.setLogger(new LogBridge());
            // A null monitor is ignored by ManagerConfig's setter, so MonitorDispatcher later
            // falls back to DefaultTaskMonitor.
            builder.setMonitor(monitor);
            builder.setDebug(debug);
            builder.setRejectionPolicy(rejectionPolicy);
            builder.apply();
        }

        public ServiceBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public ServiceBuilder setRejectionPolicy(RejectionHandler policy) {
            if (policy != null) {
                this.rejectionPolicy = policy;
            }
            return this;
        }

        public ServiceBuilder setMonitor(TaskListener monitor) {
            if (monitor != null) {
                this.monitor = monitor;
            }
            return this;
        }

    }
}
