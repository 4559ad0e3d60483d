package com.tencent.qqlive.modules.vb.log;

public class VBLogServiceFactory {

    /**
     * Each call returns a new service over the one process-wide VBLog; only the first log init
     * takes its cacheDir and isDebug.
     */
    public static IVBLogService create(String cacheDir, boolean isDebug) {
        return new VBLogService(cacheDir, isDebug);
    }
}
