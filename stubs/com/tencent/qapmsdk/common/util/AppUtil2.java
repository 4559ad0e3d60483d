// Replacement for QAPM's app-name helper (Tencent QAPM, not served): the app's label.
package com.tencent.qapmsdk.common.util;

import android.app.Application;

public class AppUtil2 {

    public static String getDisplayName(Application app) {
        if (app == null) {
            return "unknown";
        }
        return String.valueOf(app.getApplicationInfo().loadLabel(app.getPackageManager()));
    }
}
