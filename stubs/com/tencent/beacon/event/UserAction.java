// Stand-in for Beacon's event reporter (Tencent analytics, not served): there is no report
// server, so each event is written to logcat and counted as accepted.
package com.tencent.beacon.event;

import android.util.Log;

import java.util.Map;

public class UserAction {

    public static boolean onUserAction(String eventName, boolean isSucceed, long elapse, long size,
                                       Map<String, String> params, boolean isRealTime, boolean isImmediatelyUpload) {
        Log.i("UserAction", eventName + " succeed=" + isSucceed + " elapse=" + elapse + " size=" + size + " " + params);
        return true;
    }
}
