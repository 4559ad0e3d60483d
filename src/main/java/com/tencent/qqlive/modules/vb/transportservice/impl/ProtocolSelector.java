package com.tencent.qqlive.modules.vb.transportservice.impl;

import java.util.ArrayList;
import java.util.List;

import g.d0;

class ProtocolSelector {

    private boolean isHttp2Supported(int androidOSVersion) {
        if (androidOSVersion < 21) {
            return false;
        }
        return NetworkConfigHolder.isHttp2Enabled();
    }

    /**
     * HTTP_1_1 is always first, so the list is never empty. HTTP_2 is added only on API 21+ when
     * NetworkConfigHolder enables it.
     */
    List<d0> getProtocols(int androidOSVersion) {
        List<d0> list = new ArrayList<>();
        list.add(d0.HTTP_1_1);
        if (isHttp2Supported(androidOSVersion)) {
            list.add(d0.HTTP_2);
        }
        return list;
    }
}
