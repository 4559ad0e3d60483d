package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.text.TextUtils;

import g.j0;

import com.tencent.qqlive.modules.vb.transportservice.api.request.BaseRequest;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

/**
 * A new listener is built for each call (see HttpClientManager). Each *StartTime field is stamped
 * by one callback and read by its paired callback. If the reading callback runs first, the field
 * is still 0 and the cost equals the raw current time in milliseconds.
 */
class MetricsEventListener extends g.v {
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
     * Every missing link yields "" rather than null, so the log line never prints "null".
     */
    private String getServerAddress(g.n connection) {
        if (connection == null) {
            return "";
        }
        j0 route = connection.a();
        if (route == null) {
            return "";
        }

        InetSocketAddress address = route.d();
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
    public void d(g.j call, InetSocketAddress inetSocketAddress, Proxy proxy, g.d0 protocol) {
        super.d(call, inetSocketAddress, proxy, protocol);
        long cost = System.currentTimeMillis() - connectStartTime;
        TaskRegistry.getInstance().setDnsTime(this.taskId, cost);
    }

    @Override
    public void e(g.j call, InetSocketAddress inetSocketAddress, Proxy proxy, g.d0 protocol, IOException ioe) {
        super.e(call, inetSocketAddress, proxy, protocol, ioe);
        long cost = System.currentTimeMillis() - connectStartTime;
        TaskRegistry.getInstance().setDnsTime(this.taskId, cost);
    }

    @Override
    public void f(g.j call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.f(call, inetSocketAddress, proxy);
        // The time is stamped before the null check, so d and e still get a start time when the
        // address is unresolved.
        connectStartTime = System.currentTimeMillis();

        InetAddress ipAddr = inetSocketAddress.getAddress();
        if (ipAddr == null) {
            return;
        }
        String strIpAddr = ipAddr.getHostAddress();

        TransportLog.logInfo("NXNetwork_Transport_HttpImpl", RequestHelper.getLogTag(call) + "" + " connectStart(), hostAddress:" + strIpAddr);
    }

    @Override
    public void g(g.j call, g.n connection) {
        super.g(call, connection);
        String serverAddress = getServerAddress(connection);
        TransportLog.logInfo("NXNetwork_Transport_HttpImpl", RequestHelper.getLogTag(call) + "" + " connectionAcquired(), request server address: " + serverAddress);
    }

    @Override
    public void i(g.j call, String domainName, List<InetAddress> inetAddressList) {
        super.i(call, domainName, inetAddressList);
        long cost = System.currentTimeMillis() - dnsStartTime;
        TaskRegistry.getInstance().setResponseStartTime(taskId, cost);
    }

    @Override
    public void j(g.j call, String domainName) {
        super.j(call, domainName);
        // This is read later by i; it is stamped before the logging and host registration below.
        dnsStartTime = System.currentTimeMillis();

        BaseRequest request = call.request().i(BaseRequest.class);

        TransportLog.logInfo("NXNetwork_Transport_HttpImpl", RequestHelper.getLogTag(call) + "" + " dnsStart(), domain:" + domainName);

        // With no callback, the host is not registered; logging and timing still happen.
        if (callback != null) {
            callback.registerHost(request);
        }
    }

    @Override
    public void m(g.j call, long byteCount) {
        super.m(call, byteCount);
        long cost = System.currentTimeMillis() - requestStartTime;
        TaskRegistry.getInstance().setBytesSent(taskId, cost);
    }

    @Override
    public void q(g.j call) {
        super.q(call);
        requestStartTime = System.currentTimeMillis();
    }

    @Override
    public void r(g.j call, long byteCount) {
        super.r(call, byteCount);
        long cost = System.currentTimeMillis() - responseStartTime;
        TaskRegistry.getInstance().setBytesReceived(taskId, cost);
    }

    @Override
    public void v(g.j call) {
        super.v(call);
        responseStartTime = System.currentTimeMillis();
    }

    @Override
    public void w(g.j call, g.x handshake) {
        super.w(call, handshake);

        long cost = System.currentTimeMillis() - secureConnectStartTime;
        TaskRegistry.getInstance().setConnectTime(taskId, cost);
    }

    @Override
    public void x(g.j call) {
        super.x(call);
        secureConnectStartTime = System.currentTimeMillis();
    }
}
