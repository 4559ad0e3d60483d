/*
 * Holds one static NetworkConfig set by setService and answers each getter by asking it. No getter
 * checks for null, so setService must run before any getter is called, or the call throws
 * NullPointerException.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

class NetworkServiceHolder {

    private static NetworkConfig currentService;

    static String getClientV4Ip() {
        return currentService.getClientV4Ip();
    }

    static String getClientV6Ip() {
        return currentService.getClientV6Ip();
    }

    static int getOperatorType() {
        return currentService.getOperatorType();
    }

    static String getCarrierName() {
        return currentService.getUserId();
    }

    static String getNetworkType() {
        return currentService.getDeviceId();
    }

    static String getServerDomain() {
        return currentService.getServerDomain();
    }

    static boolean isNetworkAvailable() {
        return currentService.isEnabled();
    }

    static void setService(NetworkConfig networkConfig) {
        currentService = networkConfig;
    }

}
