/*
 * Times the phases of one OkHttp call and reports each duration to TaskRegistry under the call's
 * task id. Each start callback stores System.currentTimeMillis in its own field, and the matching
 * end callback reports the elapsed milliseconds for DNS, connect (also on failure), TLS handshake,
 * request headers through body, and response headers through body. dnsStart also hands the call's
 * BaseRequest tag to the shared DnsResolver, and connection events are logged with the peer IP.
 * HttpClientManager's factory creates one instance per call, so these fields belong to a single
 * call.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.text.TextUtils;

import okhttp3.Route;

import com.tencent.qqlive.modules.vb.transportservice.api.request.BaseRequest;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

class MetricsEventListener extends okhttp3.EventListener {
    /**
     * Task id the durations are stored under, taken from RequestHelper.getRequestId(call).
     */
    private long taskId;
    private DnsResolver callback;
    private long dnsStartTime;
    private long connectStartTime;
    private long secureConnectStartTime;
    private long requestStartTime;
    private long responseStartTime;

    MetricsEventListener(long taskId, DnsResolver cb) {
        this.callback = cb;
        this.taskId = taskId;
    }

    /**
     * Returns the IP of the connection's route, or empty text when the connection, route, socket
     * address or resolved address is missing.
     */
    private String getServerAddress(okhttp3.Connection connection) {
        if (connection == null) {
            return "";
        }
        Route route = connection.route();
        if (route == null) {
            return "";
        }

        InetSocketAddress address = route.socketAddress();
        if (address == null) {
            return "";
        }

        InetAddress ipAddr = address.getAddress();
        if (ipAddr == null) {
            return "";
        }
        String strIpAddr = ipAddr.getHostAddress();
        return !TextUtils.isEmpty(strIpAddr) ? strIpAddr : "";
    }

    @Override
    public void connectEnd(okhttp3.Call call, InetSocketAddress inetSocketAddress, Proxy proxy, okhttp3.Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // Each connectStart overwrites the start, so when several routes are tried this covers
        // only the latest attempt.
        long cost = System.currentTimeMillis() - connectStartTime;
        TaskRegistry.getInstance().setConnectTime(this.taskId, cost);
    }

    @Override
    public void connectFailed(okhttp3.Call call, InetSocketAddress inetSocketAddress, Proxy proxy, okhttp3.Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        // A failed attempt is recorded the same way as a successful one, so the registry gets a
        // connect time even when the call later fails.
        long cost = System.currentTimeMillis() - connectStartTime;
        TaskRegistry.getInstance().setConnectTime(this.taskId, cost);
    }

    @Override
    public void connectStart(okhttp3.Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        // The time is stamped before the null check, so connectEnd and connectFailed still get a
        // start time when the address is unresolved.
        connectStartTime = System.currentTimeMillis();

        InetAddress ipAddr = inetSocketAddress.getAddress();
        if (ipAddr == null) {
            return;
        }
        String strIpAddr = ipAddr.getHostAddress();

        TransportLog.logInfo("NXNetwork_Transport_HttpImpl", RequestHelper.getLogTag(call) + "" + " connectStart(), hostAddress:" + strIpAddr);
    }

    @Override
    public void connectionAcquired(okhttp3.Call call, okhttp3.Connection connection) {
        super.connectionAcquired(call, connection);
        String serverAddress = getServerAddress(connection);
        TransportLog.logInfo("NXNetwork_Transport_HttpImpl", RequestHelper.getLogTag(call) + "" + " connectionAcquired(), request server address: " + serverAddress);
    }

    @Override
    public void dnsEnd(okhttp3.Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        long cost = System.currentTimeMillis() - dnsStartTime;
        TaskRegistry.getInstance().setDnsTime(taskId, cost);
    }

    @Override
    public void dnsStart(okhttp3.Call call, String domainName) {
        super.dnsStart(call, domainName);
        // This is read later by dnsEnd; it is stamped before the logging and host registration below.
        dnsStartTime = System.currentTimeMillis();

        // The tag is null unless the request was built with a BaseRequest tag; it is passed on as
        // is.
        BaseRequest request = call.request().tag(BaseRequest.class);

        TransportLog.logInfo("NXNetwork_Transport_HttpImpl", RequestHelper.getLogTag(call) + "" + " dnsStart(), domain:" + domainName);

        if (callback != null) {
            callback.registerHost(request);
        }
    }

    @Override
    public void requestBodyEnd(okhttp3.Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        // Covers headers and body, since the start is stamped at requestHeadersStart.
        long cost = System.currentTimeMillis() - requestStartTime;
        TaskRegistry.getInstance().setSendTime(taskId, cost);
    }

    @Override
    public void requestHeadersStart(okhttp3.Call call) {
        super.requestHeadersStart(call);
        requestStartTime = System.currentTimeMillis();
    }

    @Override
    public void responseBodyEnd(okhttp3.Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        // Measured from the first response header to the end of the body and stored as the wait
        // time.
        long cost = System.currentTimeMillis() - responseStartTime;
        TaskRegistry.getInstance().setWaitTime(taskId, cost);
    }

    @Override
    public void responseHeadersStart(okhttp3.Call call) {
        super.responseHeadersStart(call);
        responseStartTime = System.currentTimeMillis();
    }

    @Override
    public void secureConnectEnd(okhttp3.Call call, okhttp3.Handshake handshake) {
        super.secureConnectEnd(call, handshake);

        // The TLS handshake duration is stored through setResponseTime.
        long cost = System.currentTimeMillis() - secureConnectStartTime;
        TaskRegistry.getInstance().setResponseTime(taskId, cost);
    }

    @Override
    public void secureConnectStart(okhttp3.Call call) {
        super.secureConnectStart(call);
        secureConnectStartTime = System.currentTimeMillis();
    }
}
