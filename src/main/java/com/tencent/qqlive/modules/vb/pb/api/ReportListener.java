/*
 * Receives report fields through setters.
 */
package com.tencent.qqlive.modules.vb.pb.api;

/**
 * Every setter here does nothing; a subclass records only the fields it overrides. ServiceRegistry
 * fills some of them from network and transport metrics before passing the listener on for
 * reporting.
 */
public class ReportListener {
    public void setStatusCode(long v) {}

    public void setStateMachineState(String v) {}

    public void setProtocol(String v) {}

    public void setFirstByteTime(long v) {}

    public void setDnsTime(long v) {}

    public void setNetworkType(int v) {}

    public void setRetryCount(long v) {}

    public void setSize(long v) {}

    public void setDuration(long v) {}

    public void setRecvTime(long v) {}

    public void setBucketId(int v) {}

    public void setAddress(String v) {}

    public void setConnectTime(long v) {}

    public void setRequestTime(long v) {}

    public void setCarrier(String v) {}

    public void setHostState(int v) {}

    public void setResponseTime(long v) {}

    public void setReused(boolean v) {}

    public void setLatitude(double v) {}

    public void setLongitude(double v) {}

    public void setCallTimeSpent(long v) {}

    public void setTag(String v) {}

    public void setErrorCode(long v) {}

    public void setStatus(long v) {}

    public void setRetryTime(long v) {}

    public void setReportTime(long v) {}

    public void setHostName(String v) {}

    public void setReceiveTime(long v) {}

    public void setHost(String v) {}

    public void setSubStatus(int v) {}

    public void setIp(String v) {}

    public void setUpdateTime(long v) {}

    public void setSendTime(long v) {}

    public void setDeviceTime(long v) {}

    public void setWaitTime(long v) {}

    public void setTotalTime(long v) {}

    public void setRequestId(int v) {}

    public void setResultCode(int v) {}
}
