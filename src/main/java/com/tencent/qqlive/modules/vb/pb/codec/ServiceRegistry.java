/*
 * Fills a ReportListener with timing and connection fields and passes it to one static
 * PbReportCallback. Fields come from the network-service report and the transport task metrics.
 * Either source may be null, and then its fields are simply not set.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import com.tencent.qqlive.modules.vb.pb.api.ReportListener;

class ServiceRegistry {

    /**
     * Set through setHandler; while it is null, reportStats does nothing.
     */
    private static PbReportCallback handler;

    static void reportStats(final ReportListener reportInfo, final com.tencent.qqlive.modules.vb.networkservice.api.ReportInfo networkServiceReport, final com.tencent.qqlive.modules.vb.transportservice.api.TaskMetrics taskMetrics) {
        // With no handler or no listener there is nothing to fill or report, so the metrics are
        // dropped.
        if (handler == null || reportInfo == null) {
            return;
        }

        if (networkServiceReport != null) {
            reportInfo.setCallTimeSpent(networkServiceReport.getCallTimeSpent());
            reportInfo.setHostState(networkServiceReport.getHostState());
            reportInfo.setStateMachineState(networkServiceReport.getStateMachineState());
        }

        if (taskMetrics != null) {
            reportInfo.setDnsTime(taskMetrics.getDnsTime());
            reportInfo.setConnectTime(taskMetrics.getConnectTime());
            reportInfo.setStatusCode(taskMetrics.getStatusCode());
            reportInfo.setProtocol(taskMetrics.getProtocol());
            reportInfo.setSendTime(taskMetrics.getSendTime());
            reportInfo.setWaitTime(taskMetrics.getWaitTime());
            reportInfo.setReceiveTime(taskMetrics.getReceiveTime());
            reportInfo.setTotalTime(taskMetrics.getTotalTime());
            reportInfo.setRequestTime(taskMetrics.getRequestTime());
            reportInfo.setReused(taskMetrics.isReused());
            reportInfo.setHost(taskMetrics.getHost());
            reportInfo.setIp(taskMetrics.getIp());
            reportInfo.setResponseTime(taskMetrics.getResponseTime());
        }
        // The handler receives the same listener object the caller passed in, now filled with the
        // copied fields.
        handler.onReport(reportInfo);
    }

    static void setHandler(PbReportCallback handler) {
        ServiceRegistry.handler = handler;
    }

}
