// Replacement for QAPM's ROM check (Tencent QAPM, not served): whether the device is a Huawei one.
package com.tencent.qapmsdk.common.util;

import android.os.Build;

public class RomUtil {

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
