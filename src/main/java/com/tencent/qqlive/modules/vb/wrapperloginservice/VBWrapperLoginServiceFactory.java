/*
 * Keeps one lazily created VBWrapperLoginService behind double-checked locking on a volatile
 * field, so racing first callers construct it, and run its initializer, once.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

/**
 * 工厂类
 */
public class VBWrapperLoginServiceFactory {
    private static volatile IVBWrapperLoginService sService;

    public static IVBWrapperLoginService create() {
        if (sService == null) {
            synchronized (VBWrapperLoginServiceFactory.class) {
                if (sService == null) {
                    sService = new VBWrapperLoginService();
                }
            }
        }
        return sService;
    }
}
