/*
 * Holds the reporting module's settings as immutable values. They are copied from a Builder that
 * carries every default. A process-wide default instance is created lazily from a shared static
 * Builder. Builder.build() makes separate instances and leaves that singleton untouched. Only some
 * settings have Builder setters, so the rest always keep the Builder's initial values. When no
 * data cache is set, a DefaultDataCache is substituted; the logger getter falls back to a shared
 * DefaultLogger.
 */
package com.tencent.qqlive.module.videoreport;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.core.DefaultLogger;
import com.tencent.qqlive.module.videoreport.core.ReportContext;
import com.tencent.qqlive.module.videoreport.impl.storage.DefaultDataCache;
import com.tencent.qqlive.module.videoreport.policy.ElementClickPolicy;
import com.tencent.qqlive.module.videoreport.policy.ElementEndExposePolicy;
import com.tencent.qqlive.module.videoreport.policy.ElementExposePolicy;
import com.tencent.qqlive.module.videoreport.policy.ReportPolicy;
import com.tencent.qqlive.module.videoreport.r.b.b;
import com.tencent.qqlive.module.videoreport.r.b.c_2;
import com.tencent.qqlive.module.videoreport.storage.DataCache;

public class VideoReportConfig {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a half-constructed config.
     */
    private static volatile VideoReportConfig instance;
    /**
     * Static fields initialize in text order: defaultLogger must stay above defaultBuilder,
     * because Builder's logger field reads it when defaultBuilder is created. Swapped, that
     * builder's logger would be null.
     */
    private final static DefaultLogger defaultLogger = new DefaultLogger();
    private final static Builder defaultBuilder = new Builder();

    private boolean defaultReportEnable;
    private boolean defaultDataCollectEnable;
    private long visitBackgroundTime;
    private long pageExposureMinTime;
    private double pageExposureMinRate;
    private long elementExposureMinTime;
    private double elementExposureMinRate;
    /**
     * Only read by toString; no getter exposes it.
     */
    @Deprecated
    private ReportPolicy reportPolicy;

    private ElementClickPolicy elementClickPolicy;
    private ElementExposePolicy elementExposePolicy;
    private ElementEndExposePolicy elementEndExposePolicy;
    private Logger logger;
    private DataCache dataCache;
    private boolean debugEnable;
    private boolean reportSwitch;
    private long sessionTimeout;
    private boolean elementDetectEnable;
    /**
     * Of the four interval and batch values, only pageReportIntervalSec has a Builder setter. The
     * others always take the Builder defaults 5, 60 and 5.
     */
    private int pageReportIntervalSec;
    private int pageReportBatchSize;
    private int elementReportIntervalSec;
    private int elementReportBatchSize;
    private int retryCount = 0;
    private b paramProvider;
    private c_2 reporter;


    /**
     * Copies each field once, so later setter calls on the same Builder do not change this config.
     * Referenced objects such as policies, logger and providers are shared, not copied.
     */
    private void applyBuilder(Builder builder) {
        this.defaultReportEnable = builder.defaultReportEnable;
        this.defaultDataCollectEnable = builder.defaultDataCollectEnable;
        this.visitBackgroundTime = builder.visitBackgroundTime;
        this.pageExposureMinTime = builder.pageExposureMinTime;
        this.pageExposureMinRate = builder.pageExposureMinRate;
        this.elementExposureMinTime = builder.elementExposureMinTime;
        this.elementExposureMinRate = builder.elementExposureMinRate;
        this.sessionTimeout = builder.sessionTimeout;
        this.reportPolicy = builder.reportPolicy;

        this.elementClickPolicy = builder.elementClickPolicy;
        this.elementExposePolicy = builder.elementExposePolicy;
        this.elementEndExposePolicy = builder.elementEndExposePolicy;
        this.logger = builder.logger;
        // This substitution is what keeps getDataCache() non-null; each config built without a
        // cache gets its own new DefaultDataCache.
        this.dataCache = builder.dataCache != null ? builder.dataCache : new DefaultDataCache();
        this.reportSwitch = builder.reportSwitch;
        this.pageReportIntervalSec = builder.pageReportIntervalSec;
        this.pageReportBatchSize = builder.pageReportBatchSize;
        this.elementReportIntervalSec = builder.elementReportIntervalSec;
        this.elementReportBatchSize = builder.elementReportBatchSize;
        this.debugEnable = builder.debugEnable;
        this.retryCount = builder.retryCount;
        this.elementDetectEnable = builder.elementDetectEnable;
        this.paramProvider = builder.paramProvider;
        this.reporter = builder.reporter;
    }

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both saw null from each creating one. instance is assigned only here, from
     * defaultBuilder, so configs from Builder.build() never become the one returned.
     */
    public static VideoReportConfig getInstance() {
        if (instance == null) {
            synchronized (VideoReportConfig.class) {
                if (instance == null) {
                    instance = new VideoReportConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 媒体心跳的上报间隔(秒). No Builder setting feeds it, so it is 0: PeriodicReporter then uses
     * its default of 60 s.
     */
    public long getReportInterval() {
        return 0;
    }

    /**
     * 媒体心跳的采样间隔(秒). No Builder setting feeds it, so it is 0: PeriodicReporter then uses
     * its default of 5 s.
     */
    public long getSampleInterval() {
        return 0;
    }

    /**
     * 页面定时上报的上报间隔
     */
    public int getPageReportIntervalSec() {
        return pageReportIntervalSec;
    }

    /**
     * 页面定时上报的上报批大小
     */
    public int getPageReportBatchSize() {
        return pageReportBatchSize;
    }

    /**
     * 控件上报的上报间隔
     */
    public int getElementReportIntervalSec() {
        return elementReportIntervalSec;
    }

    /**
     * 控件上报的上报批大小
     */
    public int getElementReportBatchSize() {
        return elementReportBatchSize;
    }

    /**
     * 获取session会话timeout
     *
     * @return session的timeout
     */
    public long getSessionTimeout() {
        // Builder has no setter for sessionTimeout, so every config returns its default of 500.
        return sessionTimeout;
    }

    /**
     * 获取控件点击的上报策略
     *
     * @return {@link ElementClickPolicy}
     */
    public ElementClickPolicy getElementClickPolicy() {
        return elementClickPolicy;
    }

    /**
     * 获取控件曝光结束事件的上报策略
     *
     * @return {@link ElementEndExposePolicy}
     */
    public ElementEndExposePolicy getElementEndExposePolicy() {
        return elementEndExposePolicy;
    }

    /**
     * 获取控件曝光事件的上报策略
     *
     * @return {@link ElementExposePolicy}
     */
    public ElementExposePolicy getElementExposePolicy() {
        return elementExposePolicy;
    }

    /**
     * 获取控件曝光的可见比例
     */
    public double getElementExposureMinRate() {
        return elementExposureMinRate;
    }

    /**
     * 获取控件曝光的持续时长
     */
    public long getElementExposureMinTime() {
        return elementExposureMinTime;
    }

    /**
     * 获取数据缓冲区
     *
     * @return {@link DataCache}
     */
    public @NonNull
    DataCache getDataCache() {
        return dataCache;
    }

    /**
     * 获取日志工具
     */
    /**
     * Adds the public params to each event; null when none was set.
     */
    public b getParamProvider() {
        return paramProvider;
    }

    /**
     * Sends each event on; null when none was set.
     */
    public c_2 getReporter() {
        return reporter;
    }

    public Logger getLogger() {
        // Covers a null logger field: callers always get a Logger, and the shared defaultLogger is
        // used in that case.
        return logger == null ? defaultLogger : logger;
    }

    /**
     * 获取页面的曝光可见比例
     */
    public double getPageExposureMinRate() {
        return pageExposureMinRate;
    }

    /**
     * 获取页面的曝光持续时长
     */
    public long getPageExposureMinTime() {
        return pageExposureMinTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * 获取访问后台时长
     */
    public long getVisitBackgroundTime() {
        return visitBackgroundTime;
    }

    /**
     * 是否开启默认数据收集
     */
    public boolean isDefaultDataCollectEnable() {
        return defaultDataCollectEnable;
    }

    /**
     * 是否开启基于视频上报扩展的控件侦测
     */
    public boolean isElementDetectEnable() {
        return elementDetectEnable;
    }

    public boolean isDebugEnable() {
        return debugEnable;
    }

    public boolean isReportSwitch() {
        return reportSwitch;
    }

    @Override
    public String toString() {
        // reportPolicy.name() cannot hit null here: Builder has no setter for it, so every config
        // holds REPORT_POLICY_ALL. Only a subset of fields is printed, and the logger appears as
        // its class name.
        return "Configuration{" +
                "mDefaultReportEnable=" + defaultReportEnable +
                ", mDefaultDataCollectEnable=" + defaultDataCollectEnable +
                ", mVisitBackgroundTime=" + visitBackgroundTime +
                ", mPageExposureMinTime=" + pageExposureMinTime +
                ", mPageExposureMinRate=" + pageExposureMinRate +
                ", mElementExposureMinTime=" + elementExposureMinTime +
                ", mElementExposureMinRate=" + elementExposureMinRate +
                ", mElementReportPolicy=" + reportPolicy.name() +
                ", mElementClickPolicy=" + elementClickPolicy +
                ", mElementExposePolicy=" + elementExposePolicy +
                ", mElementEndExposePolicy=" + elementEndExposePolicy +
                ", mLogger=" + (logger != null ? logger.getClass().getName() : "null") +
                ", mElementDetectEnable=" + elementDetectEnable +
                '}';
    }

    private VideoReportConfig() {
        // Every default-constructed config reads the one shared defaultBuilder. Nothing in this
        // class calls setters on it, so its defaults stay as initialized.
        this(defaultBuilder);
    }

    private VideoReportConfig(Builder builder) {
        applyBuilder(builder);
    }


    /**
     * 配置的构建类
     */
    public static class Builder {
        private boolean defaultReportEnable = true;
        private boolean defaultDataCollectEnable = true;
        /**
         * 15 × 60 × 1000 gives 900,000.
         */
        private long visitBackgroundTime = 15 * 60 * 1000L;
        private long pageExposureMinTime = 200;
        private double pageExposureMinRate = 0.4;
        private long elementExposureMinTime = 200;
        private double elementExposureMinRate = 0.01;
        /**
         * No setter exists for this, so 500 is the value every config carries.
         */
        private long sessionTimeout = 500;
        @Deprecated
        private ReportPolicy reportPolicy = ReportPolicy.REPORT_POLICY_ALL;

        private ElementClickPolicy elementClickPolicy = ElementClickPolicy.REPORT_ALL;
        private ElementExposePolicy elementExposePolicy = ElementExposePolicy.REPORT_FIRST;
        private ElementEndExposePolicy elementEndExposePolicy = ElementEndExposePolicy.REPORT_NONE;
        /**
         * Relies on defaultLogger being initialized first, as noted on the static fields.
         */
        private Logger logger = defaultLogger;
        /**
         * Left null unless set; applyBuilder then supplies a DefaultDataCache.
         */
        private DataCache dataCache;
        private boolean reportSwitch = false;
        private int pageReportIntervalSec = 60;
        private int pageReportBatchSize = 5;
        private int elementReportIntervalSec = 60;
        private int elementReportBatchSize = 5;
        private int elementCacheLimit = 300;
        private boolean debugEnable = false;
        private boolean legacyFlag;
        private int retryCount = 0;
        private boolean elementDetectEnable = false;
        private b paramProvider;
        private c_2 reporter;

        /**
         * Stored as given; null is accepted, and getParamProvider() then returns null.
         */
        public Builder setParamProvider(b paramProvider) {
            this.paramProvider = paramProvider;
            return this;
        }

        /**
         * Stored as given; null is accepted, and getReporter() then returns null.
         */
        public Builder setReporter(c_2 reporter) {
            this.reporter = reporter;
            return this;
        }

        /**
         * 设置点击上报的策略
         *
         * @param elementClickPolicy 点击上报策略
         */
        public Builder setElementClickPolicy(ElementClickPolicy elementClickPolicy) {
            this.elementClickPolicy = elementClickPolicy;
            return this;
        }

        /**
         * 设置控件曝光结束数据的上报策略
         *
         * @param elementEndExposePolicy 曝光结束数据的上报策略
         */
        public Builder setElementEndExposePolicy(ElementEndExposePolicy elementEndExposePolicy) {
            this.elementEndExposePolicy = elementEndExposePolicy;
            return this;
        }

        /**
         * 设置控件曝光数据的上报策略
         *
         * @param elementExposePolicy 曝光数据上报策略
         */
        public Builder setElementExposePolicy(ElementExposePolicy elementExposePolicy) {
            this.elementExposePolicy = elementExposePolicy;
            return this;
        }

        /**
         * 设置本工程是否开启debug的开关
         *
         * @param debugEnable true为开启调试
         */
        public Builder setDebugEnable(boolean debugEnable) {
            this.debugEnable = debugEnable;
            return this;
        }

        /**
         * 设置缓存区
         *
         * @param dataCache 缓冲区
         */
        public Builder setDataCache(DataCache dataCache) {
            this.dataCache = dataCache;
            return this;
        }

        /**
         * 设置访问后台时长，负数按0处理
         *
         * @param visitBackgroundTime 后台访问时间
         */
        public Builder setVisitBackgroundTime(long visitBackgroundTime) {
            // Negative input is clamped, e.g. -1 becomes 0, while 1000 is kept as 1000.
            if (visitBackgroundTime < 0) {
                this.visitBackgroundTime = 0;
            } else {
                this.visitBackgroundTime = visitBackgroundTime;
            }

            return this;
        }

        /**
         * 页面定时上报设置上报间隔
         *
         * @param reportIntervalSec 页面定时上报上报间隔（秒）
         * @return {@link Builder}
         */
        public Builder setPageReportIntervalSec(int reportIntervalSec) {
            // No range check: 0 or a negative value is stored as passed.
            this.pageReportIntervalSec = reportIntervalSec;
            return this;
        }

        /**
         * 创建模块的配置对象
         *
         * @return {@link VideoReportConfig}
         */
        public VideoReportConfig build() {
            // Each call creates a new config from the builder's current values, so one builder can
            // be adjusted and built again.
            VideoReportConfig videoReportConfig = new VideoReportConfig(this);
            // The guard skips building the toString text when not debugging. ReportLogger.i
            // repeats the same debug-mode check itself.
            if (ReportContext.getInstance().isDebugMode()) {
                ReportLogger.i("Configuration", "build: " + videoReportConfig);
            }
            return videoReportConfig;
        }
    }
}
