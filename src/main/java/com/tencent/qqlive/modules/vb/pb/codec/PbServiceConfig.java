/*
 * Carries the collaborators and flags handed to PbServiceInitializer.init: network service,
 * logger, report callback, user info, location, monitor, version listener, reporter and extra Wire
 * adapters. Instances come from Builder.build, which copies the builder's fields. Several fields
 * can still be replaced afterwards through setters, and init itself fills in a default context
 * when none is set.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.Map;

public class PbServiceConfig {
    private NetworkService network;
    private PbReportCallback reportService;
    private UserInfoProvider context;
    /**
     * Maps request message classes to the adapter that decodes their responses, because PbCodec2
     * looks adapters up by request class.
     */
    private Map<Class<? extends Message>, ProtoAdapter<? extends Message>> adapters;
    /**
     * init copies this into PbServiceInitializer.debugEnabled; when it is true, the interceptor
     * chain installs a CipherCodec when first created.
     */
    private boolean debug;
    private Logger2 logger;
    private ServiceConfig listener;
    private Monitor monitor;
    private NetworkConfigProvider reporter;
    private LocationInfoProvider locationProvider;

    PbServiceConfig(Builder builder) {
        this.network = builder.network;
        this.reportService = builder.reportService;
        this.context = builder.context;
        this.adapters = builder.adapters;
        this.debug = builder.debug;
        this.logger = builder.logger;
        Map<String, String> extras = builder.extras;
        this.listener = builder.listener;
        this.monitor = builder.monitor;
        this.reporter = builder.reporter;
        this.locationProvider = builder.locationProvider;
    }

    public UserInfoProvider getContext() {
        return this.context;
    }

    public NetworkConfigProvider getReporter() {
        return this.reporter;
    }

    public LocationInfoProvider getLocationProvider() {
        return this.locationProvider;
    }

    public Logger2 getLogger() {
        return this.logger;
    }

    public NetworkService getNetwork() {
        return this.network;
    }

    public Map<Class<? extends Message>, ProtoAdapter<? extends Message>> getAdapters() {
        return this.adapters;
    }

    public Monitor getMonitor() {
        return this.monitor;
    }

    public PbReportCallback getReportService() {
        return this.reportService;
    }

    public ServiceConfig getListener() {
        return this.listener;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public void setContext(UserInfoProvider context) {
        this.context = context;
    }

    /**
     * Unlike the other setters, this returns the same config so calls can be chained.
     */
    public PbServiceConfig withReporter(NetworkConfigProvider networkConfigProvider) {
        this.reporter = networkConfigProvider;
        return this;
    }

    public void setLocationProvider(LocationInfoProvider locationProvider) {
        this.locationProvider = locationProvider;
    }

    public void setLogger(Logger2 logger) {
        this.logger = logger;
    }

    public void setNetwork(NetworkService network) {
        this.network = network;
    }

    public void setMonitor(Monitor monitor) {
        this.monitor = monitor;
    }

    public void setListener(ServiceConfig serviceConfig) {
        this.listener = serviceConfig;
    }

    public static class Builder {
        private NetworkService network;
        private PbReportCallback reportService;
        private UserInfoProvider context;
        private Map<Class<? extends Message>, ProtoAdapter<? extends Message>> adapters;
        /**
         * Debug defaults to true, so a config built without changing it enables the debug
         * interceptor.
         */
        private boolean debug = true;
        private Map<String, String> extras;
        private Logger2 logger;
        private ServiceConfig listener;
        private Monitor monitor;
        private NetworkConfigProvider reporter;
        private LocationInfoProvider locationProvider;

        public static Builder create() {
            return new Builder();
        }

        /**
         * Each call creates a new config from the builder's current field values; the adapters map
         * is shared by reference rather than copied.
         */
        public PbServiceConfig build() {
            return new PbServiceConfig(this);
        }
    }
}
