package com.tencent.qqlive.module.videoreport;

/**
 * Configuration的提供者
 */
public interface ConfigProvider {

    /**
     * 提供{@link VideoReportConfig}
     *
     * @return {@link VideoReportConfig}
     */
    VideoReportConfig getConfig();
}
