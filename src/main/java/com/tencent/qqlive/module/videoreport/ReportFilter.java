package com.tencent.qqlive.module.videoreport;

/**
 * 上报过滤器
 */
public interface ReportFilter {

    /**
     * 过滤事件id
     *
     * @param eventId 事件id
     */
    boolean accept(String eventId);
}
