// Replacement for the Pandora device-info SDK's permission check (not served): whether the app
// holds the permission.
package com.tencent.mobileqq.pandora.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
