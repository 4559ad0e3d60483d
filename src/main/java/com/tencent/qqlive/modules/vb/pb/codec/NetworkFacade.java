/*
 * Static pass-through to the NetworkService installed during initialization. It covers monitoring,
 * NAC map updates, operator and client IP queries, and listener registration.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import java.util.Map;

import com.tencent.qqlive.modules.vb.networkservice.api.ForegroundListener;
import com.tencent.qqlive.modules.vb.networkservice.api.IpAddresses;
import com.tencent.qqlive.modules.vb.networkservice.api.NetworkStateListener;

class NetworkFacade {
    /**
     * Every method dereferences this without a check, so setNetworkService must run first. init
     * rejects a null service.
     */
    static NetworkService networkService;

    static void setNetworkService(NetworkService service) {
        networkService = service;
    }

    static void startNetworkMonitor() {
        networkService.startMonitor();
    }

    static void setNacMap(Map<String, IpAddresses> map) {
        networkService.setNacList(map);
    }

    static int getOperatorType() {
        return networkService.getOperatorType();
    }

    static String getClientIp() {
        return networkService.getClientV4Ip();
    }

    static String getApn() {
        return networkService.getDeviceId();
    }

    static void registerNetworkListener(NetworkStateListener networkStateListener) {
        networkService.registerNetworkStateListener(networkStateListener);
    }

    static void registerFrontBackListener(ForegroundListener foregroundListener) {
        networkService.registerFrontBackgroundListener(foregroundListener);
    }
}
