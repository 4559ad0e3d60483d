/*
 * Turns a failed request's exception and the current network state into a numeric code and a
 * Chinese message, both read from one static table filled when the class loads. A disconnected
 * network takes priority over any exception and gives -800 with its own message. Otherwise the
 * lookup uses the exception's exact runtime class, so subclasses and unlisted types fall back to
 * -827 and a generic message. isNetworkErrorCode then tells whether a code lies in this numeric
 * range.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import org.apache.http.conn.ConnectTimeoutException;

public class ErrorMapper {

    /**
     * Keyed by exact exception class; it is written only in the static block below and is read
     * afterwards.
     */
    private static Map<Class, ErrorInfo> errorInfos = new HashMap<>();

    static {
        errorInfos.put(MalformedURLException.class, new ErrorInfo(-820, "url错误"));
        errorInfos.put(ConnectException.class, new ErrorInfo(-824, "连接异常"));
        errorInfos.put(SocketTimeoutException.class, new ErrorInfo(-823, "socket超时"));
        errorInfos.put(SocketException.class, new ErrorInfo(-825, "socket异常"));
        errorInfos.put(SSLHandshakeException.class, new ErrorInfo(-810, "tls握手错误"));
        errorInfos.put(SSLKeyException.class, new ErrorInfo(-811, "server/client私钥配置错误"));
        errorInfos.put(SSLPeerUnverifiedException.class, new ErrorInfo(-812, "证书认证错误"));
        errorInfos.put(SSLProtocolException.class, new ErrorInfo(-813, "SSl协议缺失错误"));
        // Parent types such as SSLException, and IOException further down, match only when thrown
        // as that exact class, never for an unlisted subclass; insertion order has no effect on
        // lookup.
        errorInfos.put(SSLException.class, new ErrorInfo(-814, "其他SSL错误"));
        errorInfos.put(GeneralSecurityException.class, new ErrorInfo(-815, "client证书生成错误"));

        errorInfos.put(ConnectTimeoutException.class, new ErrorInfo(-822, "连接超时"));

        errorInfos.put(IOException.class, new ErrorInfo(-826, "其他网络错误"));

    }

    static int getErrorCode(NetworkState networkState, Exception e) {
        if (networkState == NetworkState.NETWORK_STATE_DISCONNECT) {
            return -800;
        }

        // Exact-class match, so e must be non-null here; an EOFException, for instance, does not
        // get IOException's -826 but falls through to -827.
        Class cls = e.getClass();
        ErrorInfo info = errorInfos.get(cls);
        return info != null ? info.code : -827;
    }

    static String getErrorMessage(NetworkState networkState, Exception e) {
        if (networkState == NetworkState.NETWORK_STATE_DISCONNECT) {
            return "当前没有网络";
        }

        Class cls = e.getClass();
        ErrorInfo info = errorInfos.get(cls);
        return info != null ? info.message : "其他网络错误";
    }

    /**
     * True for -827 through -801, which covers every code in the table and the -827 fallback; the
     * bound leaves -800 itself outside the range.
     */
    static boolean isNetworkErrorCode(int code) {
        return code >= -827 && code < -800;
    }

    static class ErrorInfo {
        ErrorInfo(int code, String message) {
            this.code = code;
            this.message = message;
        }

        int code;
        String message;
    }

}
