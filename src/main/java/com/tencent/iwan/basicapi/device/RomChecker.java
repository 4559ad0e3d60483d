/*
 * Identifies the device's ROM vendor by upper-casing the ROM name from DeviceInfo2 and checking it
 * for a vendor substring. Some checks also compare the upper-cased Build.MANUFACTURER exactly.
 * isRomNeedingCompat combines these checks with version checks to pick devices that need special
 * handling.
 */
package com.tencent.iwan.basicapi.device;

import android.os.Build;

import com.tencent.qmethod.protection.device.DeviceInfo2;
import com.tencent.qqlive.utils.VersionUtils;

public class RomChecker {
    /**
     * 当前设备是否使用华为ROM
     *
     * @return 当前ROM为华为ROM 返回true 否则false
     */
    public static boolean isHuawei() {
        // The ROM name is fetched twice and null-checked before upper-casing. The manufacturer
        // test uses compareTo == 0, an exact match, unlike the substring test on the ROM name.
        return (DeviceInfo2.getRomName() != null && DeviceInfo2.getRomName().toUpperCase().contains("HUAWEI"))
                ||(Build.MANUFACTURER.toUpperCase().compareTo("HUAWEI") == 0);
    }

    /**
     * Relies only on the ROM name, with no manufacturer fallback.
     */
    public static boolean isOnePlus() {
        return (DeviceInfo2.getRomName() != null && DeviceInfo2.getRomName().toUpperCase().contains("ONEPLUS"));
    }

    public static boolean isOppo() {
        return  (DeviceInfo2.getRomName() != null && DeviceInfo2.getRomName().toUpperCase().contains("OPPO"))
                ||(Build.MANUFACTURER.toUpperCase().compareTo("OPPO") == 0);
    }

    public static boolean isVivo() {
        return  (DeviceInfo2.getRomName() != null && DeviceInfo2.getRomName().toUpperCase().contains("VIVO"))
                ||(Build.MANUFACTURER.toUpperCase().compareTo("VIVO") == 0);
    }

    public static boolean isRomNeedingCompat() {
        // SDK level 24 is Android N; the first branch defers its version rule to
        // VersionUtils.isCompatOnePlus.
        return (isOnePlus() && VersionUtils.isCompatOnePlus())
                || (isHuawei() && Build.VERSION.SDK_INT >= 24)
                || (isVivo() && Build.VERSION.SDK_INT >= 24);
    }
}
