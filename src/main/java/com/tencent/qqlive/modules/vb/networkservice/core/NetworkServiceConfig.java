package com.tencent.qqlive.modules.vb.networkservice.core;

import android.app.Application;

/**
 * @name: NetworkServiceConfig
 * @description: 网络服务配置类
 */
public class NetworkServiceConfig {
    /**
     * App Application
     */
    private Application application;
    /**
     * 外部TransportService
     */
    private Transport transport;
    /**
     * 外部线程池
     */
    private TaskExecutor executor;
    /**
     * NetworkServiceLogger
     */
    private Logger2 reportInfo;
    /**
     * 多通道相关配置
     */
    private NetworkConfig networkConfig;
    /**
     * 扩展信息
     */
    private ExtraInfo extraInfo;

    /**
     * 获取 App Application
     *
     * @return Application APP Application
     */
    public Application getApplication() {
        return this.application;
    }

    /**
     * 获取多通道相关配置
     *
     * @return NetworkConfig 多通道相关配置
     */
    public NetworkConfig getNetworkConfig() {
        // This field has no setter, so the Builder is the only way to supply it.
        return this.networkConfig;
    }

    /**
     * 获取线程池
     *
     * @return TaskExecutor 线程池
     */
    public TaskExecutor getExecutor() {
        return this.executor;
    }

    /**
     * 获取扩展信息
     *
     * @return ExtraInfo 扩展信息
     */
    public ExtraInfo getExtraInfo() {
        return this.extraInfo;
    }

    /**
     * 获取NetworkServiceLogger
     *
     * @return NetworkServiceLogger
     */
    public Logger2 getReportInfo() {
        // Returns the Logger2 stored by setReportInfo or by the builder.
        return this.reportInfo;
    }

    /**
     * 获取外部TransportService
     *
     * @return Transport 外部TransportService
     */
    public Transport getTransport() {
        return this.transport;
    }

    /**
     * 设置 App Application
     *
     * @param application APP Application
     */
    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * 设置线程池
     *
     * @param executor 线程池
     */
    public void setExecutor(TaskExecutor executor) {
        this.executor = executor;
    }

    /**
     * 设置扩展信息
     *
     * @param extraInfo 扩展信息
     */
    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * 设置NetworkServiceLogger
     *
     * @param reportInfo NetworkServiceLogger
     */
    public void setReportInfo(Logger2 reportInfo) {
        this.reportInfo = reportInfo;
    }

    /**
     * 设置外部TransportService
     *
     * @param transport 外部传输模块
     */
    public void setTransport(Transport transport) {
        this.transport = transport;
    }

    /**
     * Copies every builder field, so anything not set on the builder is null in the result.
     */
    private NetworkServiceConfig(Builder builder) {
        this.transport = builder.transport;
        this.executor = builder.executor;
        this.application = builder.application;
        this.networkConfig = builder.networkConfig;
        this.reportInfo = builder.reportInfo;
        this.extraInfo = builder.extraInfo;
    }

    /**
     * Builder
     */
    public static class Builder {

        /**
         * App Application
         */
        private Application application;
        /**
         * 扩展信息
         */
        private ExtraInfo extraInfo;
        /**
         * 外部TransportService
         */
        private Transport transport;
        /**
         * 线程池
         */
        private TaskExecutor executor;
        /**
         * 多通道相关配置
         */
        private NetworkConfig networkConfig;
        /**
         * NetworkServiceLogger
         */
        private Logger2 reportInfo;


        /**
         * 获取NetworkServiceConfig
         *
         * @return NetworkServiceConfig
         */
        public NetworkServiceConfig build() {
            // Each call builds a new config from the builder's current values, so one builder can
            // produce several configs.
            return new NetworkServiceConfig(this);
        }

        /**
         * 设置多通道相关配置
         *
         * @param networkConfig 多通道相关配置
         *
         * @return Builder
         */
        public Builder setNetworkConfig(NetworkConfig networkConfig) {
            // The builder exposes only the network config. Application, transport, executor,
            // logger and extra info are set on the built object through its own setters.
            this.networkConfig = networkConfig;
            return this;
        }
    }

}
