/*
 * Hands out one shared VBNetworkService, built on the first call with double-checked locking;
 * volatile makes the instance written inside the lock visible to threads that skip the lock.
 */
package com.tencent.qqlive.modules.vb.networkservice.service;

public class VBNetworkServiceFactory {

    private static volatile IVBNetworkService sNetworkService = null;

    public static IVBNetworkService create() {
        if (sNetworkService == null) {
            synchronized (VBNetworkServiceFactory.class) {
                if (sNetworkService == null) {
                    sNetworkService = new VBNetworkService();
                }
            }
        }
        return sNetworkService;
    }
}
