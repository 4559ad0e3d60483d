// Stand-in for the privacy-compliance SDK's build-info lookups (qmethod, not served): the plain
// Build fields they wrap.
package com.tencent.qmethod.protection.device;

import android.os.Build;

public class DeviceInfo2 {

    /** The ROM's build display name. */
    public static String getRomName() {
        return Build.DISPLAY;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
