package com.tencent.qqlive.modules.vb.platforminfo.service;

public class VBPlatformInfoServiceFactory {

    /**
     * Each call returns a new service over the shared PlatformInfoManager; init wires its store.
     */
    public static IVBPlatformInfoService create() {
        return new VBPlatformInfoService();
    }
}
