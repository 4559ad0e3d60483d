// Stand-in for the Pandora device-info SDK's device-id report (not served): there is no Pandora
// server, so the report only goes to logcat.
package com.tencent.mobileqq.pandora.app;

import android.content.Context;
import android.util.Log;

public class DeviceIdReporter {
    private final Context context;

    public DeviceIdReporter(Context context) {
        this.context = context;
    }

    public void report() {
        Log.i("DeviceIdReporter", "device id read in " + context.getPackageName());
    }
}
