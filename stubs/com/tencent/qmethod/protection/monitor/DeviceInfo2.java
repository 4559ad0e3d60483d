// Stand-in for the privacy-compliance SDK's settings monitor (qmethod, not served): the plain
// Settings.System read it wraps.
package com.tencent.qmethod.protection.monitor;

import android.content.ContentResolver;
import android.provider.Settings;

public class DeviceInfo2 {

    public static String getSystemString(ContentResolver resolver, String name) {
        return Settings.System.getString(resolver, name);
    }
}
