/*
 * Builds the protocol list for the OkHttp client: HTTP/1.1 always comes first, and HTTP/2 is added
 * only when the Android API level is at least 21 and the shared configuration enables it.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Protocol;

class ProtocolSelector {

    private boolean isHttp2Supported(int androidOSVersion) {
        if (androidOSVersion < 21) {
            return false;
        }
        return NetworkConfigHolder.isHttp2Enabled();
    }

    List<Protocol> getProtocols(int androidOSVersion) {
        List<Protocol> list = new ArrayList<>();
        list.add(Protocol.HTTP_1_1);
        if (isHttp2Supported(androidOSVersion)) {
            list.add(Protocol.HTTP_2);
        }
        return list;
    }
}
