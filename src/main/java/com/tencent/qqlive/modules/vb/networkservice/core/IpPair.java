/*
 * Pairs one IPv4 and one IPv6 address string. Both are fixed at construction, have no setters, and
 * are returned as given, null included.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

/**
 * @name: IpPair
 * @description: IPv4及IPv6地址
 */
class IpPair {
    /**
     * ipv4
     */
    private String v4Ip;
    /**
     * ipv6
     */
    private String v6Ip;

    IpPair(String v4Ip, String v6Ip) {
        this.v4Ip = v4Ip;
        this.v6Ip = v6Ip;
    }

    String getV4Ip() {
        return v4Ip;
    }


    String getV6Ip() {
        return v6Ip;
    }

}
