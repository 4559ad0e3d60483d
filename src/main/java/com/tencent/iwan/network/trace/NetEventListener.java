/*
 * Base class that traces the life of one network call: DNS, connect, TLS, request and response
 * headers and bodies, packaging, the task itself, retries, redirects and errors. Each event method
 * builds a message and sends it to NetTracer with an event name and the call tag. Start events go
 * through debug, end events through info, and failures, retries and redirects through error.
 * Messages that carry details are built in one StringBuilder per thread, which getBuilder clears
 * and prefixes with extraInfo. Subclasses can override single events and read requestInfo and
 * callTag.
 */
package com.tencent.iwan.network.trace;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.iwan.network.NetworkSettings;
import com.tencent.iwan.network.api.ApiException;

import okhttp3.Handshake;
import okhttp3.Protocol;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

public abstract class NetEventListener {
    /**
     * One builder per thread, shared by every listener on that thread; each message must be turned
     * into a String before getBuilder runs again, because the next call clears it.
     */
    private static ThreadLocal<StringBuilder> builderHolder = new ThreadLocal<>();
    protected String requestInfo;
    protected String callTag;
    private String extraInfo;

    /**
     * Example: class name "Foo" and protocol "PB" give callTag "#Foo" and requestInfo " [PB] ".
     */
    public NetEventListener(@NonNull String classSimpleName, @NonNull String reqProtocolStr) {
        requestInfo = " [" + reqProtocolStr + "] ";
        extraInfo = "";
        callTag = "#" + classSimpleName;
    }

    public void dnsStart(long nanos, String domain) {
        StringBuilder builder = getBuilder().append(domain);
        NetTracer.debug("Dns", callTag, builder.toString());
    }

    public void dnsEnd(long nanos, String domain, List<InetAddress> inetList) {
        StringBuilder builder = getBuilder();
        builder.append(domain);
        if (inetList != null) {
            builder.append("[");
            int size = inetList.size();
            for (int i = 0; i < size; i++) {
                builder.append(inetList.get(i).getHostAddress());
                if (i != size - 1) {
                    builder.append(", ");
                }
            }
            builder.append("]");
        }
        NetTracer.info("Dns", callTag, builder.toString());
    }

    public void connectStart(long nanos, InetSocketAddress inetSocketAddress, Proxy proxy) {
        StringBuilder builder = getBuilder();
        if (inetSocketAddress != null) {
            String ipAddress = inetSocketAddress.getAddress() != null
                    ? inetSocketAddress.getAddress().getHostAddress() : inetSocketAddress.getHostString();
            // The message is the socket address's toString, followed by ", " and the proxy when
            // one is given.
            builder.append(inetSocketAddress.toString());
        }

        if (proxy != null) {
            builder.append(", ");
            builder.append(proxy.toString());
        }
        NetTracer.debug("Connect", callTag, builder.toString());
    }

    public void connectFailed(
            long nanos,
            InetSocketAddress inetSocketAddress, Proxy proxy,
            @Nullable Protocol protocol,
            IOException exception) {
        StringBuilder builder = getBuilder();
        if (inetSocketAddress != null) {
            String ipAddress = inetSocketAddress.getAddress() != null
                    ? inetSocketAddress.getAddress().getHostAddress() : inetSocketAddress.getHostString();
            builder.append(inetSocketAddress.toString());
        }

        if (proxy != null) {
            builder.append(", ");
            builder.append(proxy.toString());
        }

        if (protocol != null) {
            builder.append(", ");
            builder.append(protocol.toString());
        }

        // The full stack trace is appended, so this message spans many lines.
        if (exception != null) {
            builder.append(", reason : ");
            builder.append(Log.getStackTraceString(exception));
        }

        NetTracer.info("Connect", callTag, builder.toString());
    }

    public void connectAcquired(
            long nanos,
            InetSocketAddress inetSocketAddress, Proxy proxy,
            @Nullable Protocol protocol) {
        StringBuilder builder = getBuilder();

        if (inetSocketAddress != null) {
            builder.append(inetSocketAddress.toString());
            String ipAddress = inetSocketAddress.getAddress() != null
                    ? inetSocketAddress.getAddress().getHostAddress() : inetSocketAddress.getHostString();
        }

        if (proxy != null) {
            builder.append(", ");
            builder.append(proxy.toString());
        }

        if (protocol != null) {
            builder.append(", ");
            builder.append(protocol.toString());
        }
        NetTracer.info("Connect", callTag, builder.toString());
    }

    public void secureConnectStart(long nanos) {
        // Header, TLS, package and task events log only requestInfo; they skip getBuilder, so
        // extraInfo is not included.
        NetTracer.debug("SecureConnect", callTag, requestInfo);
    }

    public void secureConnectEnd(long nanos, @Nullable Handshake handshake) {
        NetTracer.info("SecureConnect", callTag, requestInfo);
    }

    public void requestHeaderStart(long nanos) {
        NetTracer.debug("RequestHeader", callTag, requestInfo);
    }

    public void requestHeaderEnd(long nanos) {
        NetTracer.info("RequestHeader", callTag, requestInfo);
    }

    public void requestBodyStart(long nanos) {
        NetTracer.debug("RequestBody", callTag, requestInfo);
    }

    public void requestBodyEnd(long nanos, long byteCount) {
        // The message is extraInfo followed by ", len=" and the byte count; requestInfo is not
        // part of it.
        StringBuilder builder = getBuilder().append(", len=").append(byteCount);
        NetTracer.info("RequestBody", callTag, builder.toString());
    }

    public void responseHeaderStart(long nanos) {
        NetTracer.debug("ResponseHeader", callTag, requestInfo);
    }

    public void responseHeaderEnd(long nanos) {
        NetTracer.info("ResponseHeader", callTag, requestInfo);
    }

    public void responseBodyStart(long nanos) {
        NetTracer.debug("ResponseBody", callTag, requestInfo);
    }

    public void responseBodyEnd(long nanos, long byteCount) {
        StringBuilder builder = getBuilder().append(", len=").append(byteCount);
        NetTracer.info("ResponseBody", callTag, builder.toString());
    }

    public void packageBodyStart(long nanos) {
        NetTracer.debug("PackageBody", callTag, requestInfo);
    }

    public void packageBodyEnd(long nanos) {
        NetTracer.info("PackageBody", callTag, requestInfo);
    }

    public void unpackageBodyStart(long nanos) {
        NetTracer.debug("UnPackageBody", callTag, requestInfo);
    }

    public void unpackageBodyEnd(long nanos) {
        NetTracer.info("UnPackageBody", callTag, requestInfo);
    }

    public void requestTaskStart(long nanos) {
        NetTracer.debug("RequestTask", callTag, requestInfo);
    }

    public void requestTaskEnd(long nanos) {
        NetTracer.info("RequestTask", callTag, requestInfo);
    }

    public void onException(@NonNull Exception e) {
        // The stack trace starts on a new line after extraInfo.
        StringBuilder builder = getBuilder().append("\n").append(Log.getStackTraceString(e));
        NetTracer.error("Error", callTag, builder.toString());
    }

    @NonNull
    protected StringBuilder getBuilder() {
        // ThreadLocal has no initial value here, so each thread creates its builder on first use.
        if (builderHolder.get() == null) {
            builderHolder.set(new StringBuilder());
        }

        StringBuilder builder = builderHolder.get();
        // Clearing first means every message starts from extraInfo alone and never carries text
        // from an earlier message.
        builder.setLength(0);
        return builder.append(extraInfo);
    }

    /**
     * Affects only messages built later through getBuilder, not the events that log requestInfo
     * alone.
     */
    public void setExtraInfo(String extra) {
        extraInfo = extra;
    }

    public void setCallTag(String callTag) {
        // "#" is added here, so pass the bare tag.
        this.callTag = "#" + callTag;
    }

    public void onRetry(int currentRetry) {
        // The configured maximum is read from NetworkSettings when the line is logged. Example:
        // retry 2 with a maximum of 3 logs "retry : 2time, max retry :3" after extraInfo.
        StringBuilder builder = getBuilder().append("retry : ")
                                            .append(currentRetry)
                                            .append("time, max retry :")
                                            .append(NetworkSettings.getRetryCount());
        NetTracer.error("Retry", callTag, builder.toString());

    }

    public void onError(@NonNull ApiException error) {
        StringBuilder builder = getBuilder().append("\n").append(error.describe());
        NetTracer.error("Error", callTag, builder.toString());
    }

    public void onFailure(IOException e) {
        // A null exception logs nothing.
        if (null != e) {
            StringBuilder builder = getBuilder().append("\n").append(Log.getStackTraceString(e));
            NetTracer.error("Error", callTag, builder.toString());
        }
    }

    public void onRedirect(int code) {
        StringBuilder builder = getBuilder().append("has redirected");
        NetTracer.error("Redirect", callTag, builder.toString());
    }

    /**
     * Does nothing by default; subclasses can override it.
     */
    public void onIdle(int count) {

    }
}
