/*
 * Lazily creates one shared VBLoginService using double-checked locking. The volatile field lets
 * callers skip the lock once the instance is published.
 */
package com.tencent.qqlive.modules.vb.loginservice;

public class VBLoginServiceFactory {
    private static volatile IVBLoginService sService;

    public static IVBLoginService create() {
        if (sService != null) {
            return sService;
        }
        synchronized (VBLoginServiceFactory.class) {
            if (sService == null) {
                sService = new VBLoginService();
            }
            return sService;
        }
    }
}
