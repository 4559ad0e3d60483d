// Replacement for QAPM's process helper (Tencent QAPM, not served): the main process is the one
// named after the package.
package com.tencent.qapmsdk.common.util;

import android.app.Application;
import android.content.Context;

public class DeviceUtil {

    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        return context.getPackageName().equals(Application.getProcessName());
    }
}
