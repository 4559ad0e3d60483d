/*
 * Holds process-wide settings in one lazily created ConfigBuilder: debug flag, logger, rejection
 * handler and task listener. ThreadManagerHolder reads the debug flag, monitor and rejection
 * policy from it only when it first builds the ThreadManager, so later changes do not reach that
 * manager. apply() only installs the logger.
 */
package com.tencent.qqlive.modules.vb.threadservice.core;

import com.tencent.qqlive.modules.vb.threadservice.api.RejectionHandler;
import com.tencent.qqlive.modules.vb.threadservice.api.TaskListener;
import com.tencent.qqlive.modules.vb.threadservice.core.policy.AbortRejectionPolicy;

public class ManagerConfig {

    /**
     * Holder idiom: the builder is created on the first getBuilder call, and every caller edits
     * that same instance.
     */
    private static class BuilderHolder {
        static final ConfigBuilder builder = new ConfigBuilder();
    }

    public static ConfigBuilder getBuilder() {
        return BuilderHolder.builder;
    }

    public static class ConfigBuilder {
        private boolean debug;
        private ThreadLogger logger;
        /**
         * Throws on rejection until a non-null policy is set.
         */
        private RejectionHandler rejectionPolicy = new AbortRejectionPolicy();
        private TaskListener monitor;

        ConfigBuilder() {}

        public void apply() {
            // If no logger was set, apply changes nothing.
            if (logger != null) {
                LogHolder.setLogger(logger);
            }
        }

        RejectionHandler getRejectionPolicy() { return rejectionPolicy; }

        TaskListener getMonitor() {
            return monitor;
        }

        boolean isDebug() {
            return debug;
        }

        /**
         * Null arguments are ignored here and in the other reference setters, so a setter cannot
         * clear a value once it is set.
         */
        public ConfigBuilder setLogger(ThreadLogger logger) {
            if (logger != null) {
                this.logger = logger;
            }
            return this;
        }

        public ConfigBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public ConfigBuilder setRejectionPolicy(RejectionHandler policy) {
            if (policy != null) {
                this.rejectionPolicy = policy;
            }
            return this;
        }

        public ConfigBuilder setMonitor(TaskListener monitor) {
            if (monitor != null) {
                this.monitor = monitor;
            }
            return this;
        }
    }
}
