package com.tencent.qqlive.modules.vb.location.adapter;

import android.content.Context;

/**
 * 用于定位相关的初始化。
 */
public class LocationInitializer {

    /**
     * 用于定位相关的初始化。
     *
     * @param context        上下文。
     * @param logger         日志代理。
     * @param isMainProcess 是否是主进程。
     */
    public static void init(Context context, Logger2 logger, boolean isMainProcess) {
        // This must run before requestLocation or any logging. The context must be non-null.
        LocationManager.getInstance().setContext(context);
        LocationManager.getInstance().setMainProcess(isMainProcess);
        LogProxy.setLogger(logger);
    }

}
