package com.tencent.qqlive.modules.vb.networkservice.api;

import com.tencent.qqlive.modules.vb.transportservice.api.TaskMetrics;

/**
 * @name: ResponseData
 * @description: Response返回数据
 */
public class ResponseData {
    /**
     * 多通道请求上报信息
     */
    private ReportInfo reportInfo;
    /**
     * 响应回报数据
     */
    private byte[] data;
    /**
     * transport回调数据
     */
    private TaskMetrics transportCallback;

    /**
     * 获取多通道请求上报信息
     *
     * @return ReportInfo 多通道请求上报信息
     */
    public ReportInfo getReportInfo() {
        // Null until setReportInfo is called.
        return this.reportInfo;
    }

    /**
     * 获取响应回报数据
     *
     * @return byte[] 响应回报数据
     */
    public byte[] getData() {
        return this.data;
    }

    /**
     * 获取transport回调数据
     *
     * @return  TaskMetrics transport回调数据
     */
    public TaskMetrics getTransportCallback() {
        // Holds the transport's TaskMetrics for the request and is null until setTransportCallback
        // is called.
        return transportCallback;
    }

    /**
     * 设置多通道请求上报信息
     *
     * @param reportInfo 多通道请求上报信息
     */
    public void setReportInfo(ReportInfo reportInfo) {
        this.reportInfo = reportInfo;
    }

    /**
     * 设置响应回报数据
     *
     * @param data 响应回报数据
     */
    public void setData(byte[] data) {
        // Keeps the caller's array reference without copying, and getData returns that same array.
        this.data = data;
    }

    /**
     * 设置transport回调数据
     *
     * @param transportCallback transport回调数据
     */
    public void setTransportCallback(TaskMetrics transportCallback) {
        this.transportCallback = transportCallback;
    }
}
