/*
 * Reads the IMEI for slot index 1. It returns an empty string when READ_PHONE_STATE is missing,
 * the API level is below 21 or the read fails. API 23 and up pass the TelephonyManager and slot 1
 * to com.tencent.qmethod.protection.c.d_2.b, while API 21 and 22 look up getImei(int) on the
 * TelephonyManager class by reflection. Each failure is logged and passed to OmgidManager.onError
 * as error 816.
 */
package com.tencent.omgid.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

import com.tencent.omgid.OmgidManager;
import com.tencent.omgid.error.OmgIdException;

public class ImeiReader {

    @SuppressLint("NewApi")
    public static String getImei2(Context context) {
        if (!CommonUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        String imei2 = "";
        try {
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                TelephonyManager tm  = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imei2 = com.tencent.qmethod.protection.c.d_2.b(tm,1);
            }
            else if (android.os.Build.VERSION.SDK_INT >= 21 && android.os.Build.VERSION.SDK_INT < 23) {
                // Failures inside getImei2Legacy are reported there, so this call returns an empty
                // string rather than throwing.
                imei2 = getImei2Legacy(context);
            }
        } catch (Throwable e) {
            Logger2.warnWithError("getImei2", e);
            OmgIdException error = new OmgIdException(816, "getImei2 " + e.toString());
            error.setSourceError(e);
            OmgidManager.getInstance().onError(error);
        }
        return imei2;
    }

    private static String getImei2Legacy(Context context) {
        String imei2ForAndroid5 = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            Method method = telephonyManager.getClass().getDeclaredMethod("getImei", int.class);
            // Whatever the reflected call returns is passed back as is, including null.
            imei2ForAndroid5 = (String)method.invoke(telephonyManager, 1);
        } catch (Throwable e) {
            Logger2.warnWithError("getImei2ForAndroid5", e);
            OmgIdException error = new OmgIdException(816,"getImei2ForAndroid5 " + e.toString());
            error.setSourceError(e);
            OmgidManager.getInstance().onError(error);
        }
        return imei2ForAndroid5;
    }
}
