package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.text.TextUtils;

import java.net.URI;
import java.net.URISyntaxException;

/**
 *
 * 对地址进行格式化
 */
class AddressFormatter {
    /**
     * 对地址进行格式化
     *
     * @param address 待格式化的地址，支持 IPV6
     * @return 格式化后的地址，支持 IPV6
     */
    static String format(String address) {
        // Null and empty input both yield "", not a URL.
        if (TextUtils.isEmpty(address)) {
            return "";
        }

        //判断是否是 IPV6 格式
        if (InetAddressParser.isIpv6Literal(address)) {
            return "http://[" + address + "]";
        }

        //判断是否是 IPV4 格式
        if (InetAddressParser.isIpv4Literal(address)) {
            return "http://" + address;
        }

        //判断是否是带端口格式
        int colonIndex = address.lastIndexOf((int) ':');
        if (colonIndex > 0 && colonIndex < address.length() - 1) {
            String hostString = address.substring(0, colonIndex);//返回一个新字符串，它是此字符串的一个子字符串
            String postString = address.substring(colonIndex);
            if (hostString.startsWith("[")
                    && hostString.endsWith("]")) {
                String ipv6 = hostString.substring(1, hostString.length() - 1);
                if (InetAddressParser.isIpv6Literal(ipv6)) {
                    return "http://[" + ipv6 + "]" + postString;
                }
            }
            if (InetAddressParser.isIpv4Literal(hostString)) {
                return "http://" + hostString + postString;
            }
        }
        //判断是否是网络地址，包括 http，https 等
        URI uri = null;
        try {
            uri = new URI(address);
        } catch (URISyntaxException ex) {
            // On a parse failure the error is logged, uri stays null, and the address is returned
            // unchanged just below.
            ex.printStackTrace();
            TransportLog.logErrorWithThrowable("NXNetwork_Transport_AddressAssist", "error uri:" + address, ex);
        }

        if (uri == null) {
            return address;
        }

        if (!TextUtils.isEmpty(uri.getScheme()) && !uri.isOpaque()) {
            // Any address that already has a hierarchical scheme (such as http://) passes through as given.
            return address;
        }

        String protocol = "http://";
        if (NetworkConfigHolder.isHttpsEnabled()) {
            protocol = "https://";
        }
        return protocol + address;
    }
}
