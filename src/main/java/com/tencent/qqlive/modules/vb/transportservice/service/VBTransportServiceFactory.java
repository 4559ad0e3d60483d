/*
 * Lazily creates one shared VBTransportService with double-checked locking; volatile makes the
 * constructed instance visible to threads that skip the lock.
 */
package com.tencent.qqlive.modules.vb.transportservice.service;

/**
 * VBTransportService 工厂类
 */
public class VBTransportServiceFactory {
    private static volatile IVBTransportService sTransportService;

    /**
     * 创建网络框架API代理
     * @return 单例的网络服务
     */
    public static IVBTransportService create() {
        if (sTransportService == null) {
            synchronized (VBTransportServiceFactory.class) {
                // The second check keeps two threads that both saw null from each creating an
                // instance.
                if (sTransportService == null) {
                    sTransportService = new VBTransportService();
                }
            }
        }
        return sTransportService;
    }

}
