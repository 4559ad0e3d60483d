/*
 * Mutable holder for the timing, address and protocol data of one request, filled field by field
 * through setters and read back through getters. TransportTask looks one up by task id in
 * TaskRegistry and hands it, with the result, to the response listener. Only values recorded
 * before delivery show up there. The durations TransportTask records are differences of
 * System.currentTimeMillis values, so they are in milliseconds.
 */
package com.tencent.qqlive.modules.vb.transportservice.api;

/**
* 网络请求指标 [JavaBean] 类
 * 包含了网络请求的关键指标数据，如连接时间、响应时间等。
*/
public class TaskMetrics {
    /***
     * 域名解析时间
     */
    private long dnsTime;
    /***
     *TCP建连时间(包括SSL加密握手时间)
     */
    private long connectTime;
    /***
     * 请求首包发送时间
     */
    private long sendTime;
    /***
     * 请求末次收包发送时间
     */
    private long receiveTime;
    /***
     * 请求首包到响应首包等待时间
     */
    private long waitTime;
    /***
     * 请求总时间
     */
    private long totalTime;
    /***
     * 本地记录请求时间
     */
    private long requestTime;
    /***
     * 本地记录响应时间
     */
    private long responseTime;
    /***
     * 域名
     */
    private String host;
    /***
     * 服务器IP
     */
    private String ip;
    /***
     * 是否复用链接
     */
    private boolean reused;
    /***
     * http code
     */
    private int statusCode;
    /***
     * 通信协议（http2 http1.1）
     */
    private String protocol;

    /**
     * The string fields start as "", so an unrecorded host, ip or protocol reads back empty rather
     * than null. The numeric fields stay 0 and reused stays false until a setter runs.
     */
    public TaskMetrics() {
        host        = "";
        ip          = "";
        protocol    = "";
    }

    /***
     * 域名解析时间
     */
    public long getDnsTime() {
        return dnsTime;
    }

    public long getConnectTime() {
        return connectTime;
    }

    /**
     * Stays 0 unless a status code is recorded. TransportTask records one only when it delivers a
     * result, not when the task is canceled or its listener has been released.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public String getProtocol() {
        return protocol;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    /***
     * 远程服务器Host。
     */
    public String getHost() {
        return host;
    }

    public String getIp() {
        return ip;
    }

    public long getSendTime() {
        return sendTime;
    }

    public long getWaitTime() {
        return waitTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public long getResponseTime() {
        return responseTime;
    }

    /**
     * Reads false until setReused is called, because a boolean field defaults to false.
     */
    public boolean isReused() {
        return reused;
    }

    public void setDnsTime(long dnsTime) {
        this.dnsTime = dnsTime;
    }

    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setReused(boolean isReused) {
        this.reused = isReused;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setWaitTime(long waitTime) {
        this.waitTime = waitTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }
}
