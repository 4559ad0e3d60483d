// Replacement for QAPM's app helpers (Tencent QAPM, not served): the system version and whether
// this is the app's main process.
package com.tencent.qapmsdk.common.util;

import android.app.Application;
import android.os.Build;

import com.tencent.qapmsdk.base.meta.BaseInfo;

public class AppUtil {

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q;
    }

    public static boolean isMainProcess() {
        return DeviceUtil.isMainProcess(BaseInfo.app);
    }
}
