package com.tencent.qqlive.module.videoreport;

import android.app.Application;

import com.tencent.qqlive.module.videoreport.core.ReportContext;
import com.tencent.qqlive.module.videoreport.policy.ElementClickPolicy;
import com.tencent.qqlive.module.videoreport.policy.ElementExposePolicy;

import java.util.Map;

/**
 * Static entry point. Every method delegates straight to the ReportContext singleton and adds no
 * checks of its own.
 */
public class VideoReport {

    public static void addListener(VideoReportListener listener) {
        ReportContext.getInstance().addListener(listener);
    }

    /**
     * 物理页面的开启或者关闭，设置是否需要对此页面上报或采集
     *
     * @param page   物理页面参数
     * @param enable 是否关闭或者开启
     */
    public static void setEnable(Object page, boolean enable) {
        ReportContext.getInstance().setEnable(page, enable);
    }

    /**
     * 是否处于调试模式
     */
    public static boolean isEnable() {
        // Returns the debug-mode flag set by setDebugMode, not the per-page state set by
        // setEnable.
        return ReportContext.getInstance().isDebugMode();
    }

    /**
     * 添加曝光上报收集事件监听
     */
    public static void addReportListener(ReportListener listener) {
        ReportContext.getInstance().addReportListener(listener);
    }

    /**
     * 添加一个session的监听
     */
    public static void addSessionListener(SessionListener listener) {
        ReportContext.getInstance().addSessionListener(listener);
    }

    /**
     * 上报自定义事件
     *
     * @param eventId    事件id
     * @param source     事件来源对象
     * @param customData 自定义参数
     */
    public static void reportEvent(String eventId,
                                   Object source,
                                   Map<String, ?> customData) {

        ReportContext.getInstance().reportEvent(eventId, source, customData);
    }

    /**
     * 静态上报自定义事件
     *
     * @param eventId    事件ID
     * @param customData 自定义事件参数
     */
    public static void reportEvent(String eventId,
                                   Map<String, ?> customData) {

        // Equivalent to the three-argument form with a null source object.
        ReportContext.getInstance().reportEvent(eventId, null, customData);
    }

    /**
     * 设置调试开关
     *
     * @param enable flag
     */
    public static void setDebugMode(boolean enable) {
        ReportContext.getInstance().setDebugMode(enable);
    }

    /**
     * 设置控件点击的上报策略
     *
     * @param page   控件对象
     * @param policy 点击上报策略
     */
    public static void setElementClickPolicy(Object page, ElementClickPolicy policy) {
        ReportContext.getInstance().setElementClickPolicy(page, policy);
    }

    /**
     * 设置控件曝光的上报策略
     *
     * @param page   控件对象
     * @param policy 曝光上报策略
     */
    public static void setElementExposePolicy(Object page, ElementExposePolicy policy) {
        ReportContext.getInstance().setElementExposePolicy(page, policy);
    }

    /**
     * 设置控件的id标识
     *
     * @param element   控件对象
     * @param elementId 控件id
     */
    public static void setElementId(Object element, String elementId) {
        ReportContext.getInstance().setElementId(element, elementId);
    }

    /**
     * 给列表中复用的控件设置区分各条数据的标识
     *
     * @param element    控件对象
     * @param identifier 标识
     */
    public static void setElementReuseIdentifier(Object element, String identifier) {
        ReportContext.getInstance().setElementReuseIdentifier(element, identifier);
    }

    /**
     * 给控件设置上报的自定义参数
     *
     * @param element 控件对象
     * @param key     参数名
     * @param param   参数值
     */
    public static void setElementParam(Object element, String key, Object param) {
        ReportContext.getInstance().setElementParam(element, key, param);
    }

    /**
     * 给控件设置多个自定义参数
     *
     * @param element 控件对象
     * @param params  自定义参数
     */
    public static void setElementParams(Object element, Map<String, ?> params) {
        ReportContext.getInstance().setElementParams(element, params);
    }

    /**
     * 设置页面id
     *
     * @param pageId      id
     * @param sourceParam 物理页面参数或者Fragment参数
     */
    public static void setPageId(Object sourceParam, String pageId) {
        // The page object comes first and the id second, the reverse of the order the parameters
        // are documented in.
        ReportContext.getInstance().setPageId(sourceParam, pageId);
    }

    /**
     * 设置上报过滤器
     */
    public static void setReportFilter(ReportFilter filter) {
        ReportContext.getInstance().setReportFilter(filter);
    }

    /**
     * 设置页面标签
     *
     * @param pageTag     pageTag
     * @param sourceParam 物理页面参数或者Fragment参数
     */
    public static void setPageTag(Object sourceParam, String pageTag) {
        ReportContext.getInstance().setPageTag(sourceParam, pageTag);
    }

    /**
     * 页面的参数设置
     *
     * @param sourceParam 物理页面参数或者Fragment参数
     * @param params      页面的自定义参数
     */
    public static void setPageParams(Object sourceParam, ReportParams params) {
        ReportContext.getInstance().setPageParams(sourceParam, params);
    }

    /**
     * 初始化
     */
    public static void init(Application application, ConfigProvider configProvider) {
        // Hands the application and config provider to ReportContext, which owns initialisation.
        ReportContext.getInstance().init(application, configProvider);
    }
}
