/*
 * Static helpers for the coarse location runtime permission: a version check, a granted check, and
 * the launch of LocationPermissionRequestActivity. LocationManager calls hasLocationPermission
 * and, when it returns false, calls startPermissionActivity.
 */
package com.tencent.qqlive.modules.vb.location.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import androidx.annotation.NonNull;

/**
 * 权限校验类
 */
class PermissionHelper {

    /**
     * judge if user has granted location permission
     *
     * @param context env
     * @return hasPermission
     */
    public static boolean hasLocationPermission(@NonNull Context context) {
        // Below API 23, permissions are granted at install time, so this reports granted without
        // checking.
        if (!isMarshmallowOrLater()) {
            return true;
        }
        boolean hasPermission = true;
        try {
            if (context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
            }
        } catch (Exception e) {
            // Any exception from the check counts as not granted, which leads LocationManager to
            // open the permission page.
            hasPermission = false;
        }
        return hasPermission;
    }

    /**
     * if system later than 6.0
     *
     * @return mark
     */
    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * start location request act
     *
     * @param context env
     */
    public static void startPermissionActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LocationPermissionRequestActivity.class);
        // Starting an Activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
        // LocationManager always passes the application context, so the flag is added.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
