/*
 * Holds the client's local address lists in one map keyed "v4" and "v6". Each setter replaces the
 * list under its key, and each getter reads it back.
 */
package com.tencent.qqlive.modules.vb.networkservice.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @name: IpAddresses
 * @description: 客户端本地v4/v6地址
 */
public class IpAddresses {
    /**
     * 客户端v4/v6地址列表, 分别以"v4"和"v6"为键
     */
    private Map<String, List<String>> ipMap;

    public IpAddresses() {
        ipMap = new HashMap<>();
    }

    public List<String> getV4Ips() {
        // Returns null until setV4Ips is called. The list is kept as passed, so later changes by
        // the caller show through here.
        return ipMap.get("v4");
    }

    public List<String> getV6Ips() {
        return ipMap.get("v6");
    }

    public void setV4Ips(List<String> ips) {
        ipMap.put("v4", ips);
    }

    public void setV6Ips(List<String> ips) {
        ipMap.put("v6", ips);
    }
}
