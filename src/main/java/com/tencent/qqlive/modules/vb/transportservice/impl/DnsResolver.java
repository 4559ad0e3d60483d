/*
 * OkHttp Dns implementation that resolves a host in three steps. An IP-literal host is converted
 * directly, a host with a cached IP-literal fallback resolves to that fallback, and anything else
 * goes to the system resolver. registerHost fills the cache by mapping the host of a request's URL
 * to that request's tag, and clearCache or removeCache empty it. The cache is a ConcurrentHashMap,
 * so registration and lookups may run on different threads. TransportTask casts its client's dns()
 * to this type, so the clients it uses need to be built with a DnsResolver.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.transportservice.api.request.BaseRequest;

import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;

/**
 * Dns 解析器
 */
class DnsResolver implements Dns {

    /**
     * 域名缓存, key 为主域名, value 为后备地址
     */
    private ConcurrentHashMap<String, String> hostCache = new ConcurrentHashMap<>();

    @Override
    public List<InetAddress> lookup(String hostName) throws UnknownHostException {
        // For a literal, InetAddress.getByName parses the text itself and performs no network
        // lookup.
        boolean isIp = InetAddressParser.isIpv4Literal(hostName) || InetAddressParser.isIpv6Literal(hostName);
        if (isIp) {
            //域名为 IP 格式，无需解析
            return Collections.singletonList(InetAddress.getByName(hostName));
        }

        //查询缓存
        String back = hostCache.get(hostName);
        if (!TextUtils.isEmpty(back)
                && (InetAddressParser.isIpv4Literal(back) || InetAddressParser.isIpv6Literal(back))) {
            return Collections.singletonList(InetAddress.getByName(back));
        }
        //系统默认解析域名
        long startTime = System.currentTimeMillis();
        // Failures are logged with the elapsed time and rethrown as UnknownHostException, the type
        // the Dns contract declares, with the original exception kept as the cause. The cast is
        // needed because initCause returns Throwable.
        try {
            List<InetAddress> address = Dns.SYSTEM.lookup(hostName);
            return address;
        } catch (Exception ex) {
            //DNS解析异常输出域名、耗时、异常信息
            long useTime = System.currentTimeMillis() - startTime;
            String msg = hostName + " DNS 解析错误，耗时:" + useTime + "ms" + "\n" + ex.getMessage();
            TransportLog.logErrorWithThrowable("NXNetwork_Transport_HttpImpl", msg, ex);
            throw (UnknownHostException) new UnknownHostException(msg).initCause(ex);
        }
    }

    /**
     * 清空域名解析缓存
     */
    void clearCache() {
        hostCache.clear();
    }

    /**
     * 删除域名解析缓存
     */
    void removeCache(String hostName) {
        hostCache.remove(hostName);
    }

    /**
     * 记录域名解析
     *
     * @param request 网络请求数据封装类
     * @return true：成功
     * false：失败
     */
    boolean registerHost(BaseRequest request) {
        // Each guard returns false without touching the cache: a null request, an empty URL, an
        // unparsable URL, an empty tag, or a URL with no host. For example, "example.com/a" has no
        // scheme, so URI.getHost() is null and nothing is stored.
        if (request == null) {
            TransportLog.logError("NXNetwork_Transport_HttpImpl", "dnsStart() request is null");
            return false;
        }
        String url = request.getUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        URI uri = null;
        try {
            uri = new URI(url);
        } catch (URISyntaxException ex) {
            ex.printStackTrace();
        }
        if (uri == null) {
            return false;
        }

        String back = request.getTag();
        if (TextUtils.isEmpty(back)) {
            return false;
        }

        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        // A later registration for the same host overwrites the earlier fallback.
        hostCache.put(host, back);
        return true;
    }
}
