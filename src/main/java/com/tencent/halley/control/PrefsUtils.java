/*
 * Static helpers over Android SharedPreferences, plus cached lookups of the device id and the
 * current process name. Every read and write resolves its file through buildPrefsName, so the app
 * id, the test-environment flag and an optional scope id select the file. Writes use commit, which
 * writes synchronously before returning.
 */
package com.tencent.halley.control;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import com.tencent.halley.core.HalleyContext;
import com.tencent.halley.core.util.ProcessUtils;

public final class PrefsUtils {
    private static String cachedProcessName = "";
    private static String cachedDeviceId = "";

    public static String getDeviceId() {
        // Only a non-empty value is cached, so an empty stored id is read from preferences again
        // on every call.
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }
        cachedDeviceId = getString2("deviceid", "", false);
        return cachedDeviceId;
    }

    public static void setDeviceId(String str) {
        // Written to the unscoped file, the same one getDeviceId reads.
        putString2("deviceid", str, false);
        cachedDeviceId = str;
    }

    public static String getNetworkType(int i) {
        if (i == 2) {
            return "2g";
        }
        if (i == 3) {
            return "3g";
        }
        if (i == 4) {
            return "4g";
        }
        // Any code other than 1 to 4 yields an empty string.
        return i == 1 ? "wifi" : "";
    }

    public static String getProcessName(Context context) {
        // As with the device id, only a non-empty name is cached.
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        String packageName = context.getPackageName();
        String processName = ProcessUtils.readProcessName(Process.myPid());
        // Falls back to the context-based query when the pid-based name is empty or does not begin
        // with this app's package name.
        if (TextUtils.isEmpty(processName) || !processName.startsWith(packageName)) {
            processName = ProcessUtils.queryProcessName(context, Process.myPid());
        }
        cachedProcessName = processName;
        return processName;
    }

    public static void putInt2(String str, int i) {
        HalleyContext.getContext().getSharedPreferences(buildPrefsName(false), 0).edit().putInt(str, i).commit();
    }

    public static void putLong2(String str, long j) {
        HalleyContext.getContext().getSharedPreferences(buildPrefsName(false), 0).edit().putLong(str, j).commit();
    }

    public static void putString2(String str, String str2, boolean z) {
        HalleyContext.getContext().getSharedPreferences(buildPrefsName(z), 0).edit().putString(str, str2).commit();
    }

    /**
     * The int and long getters return 0 when the key is absent.
     */
    public static int getInt2(String str) {
        return HalleyContext.getContext().getSharedPreferences(buildPrefsName(false), 0).getInt(str, 0);
    }

    public static long getLong2(String str) {
        return HalleyContext.getContext().getSharedPreferences(buildPrefsName(false), 0).getLong(str, 0L);
    }

    public static String getString2(String str, String str2, boolean z) {
        return HalleyContext.getContext().getSharedPreferences(buildPrefsName(z), 0).getString(str, str2);
    }

    private static String buildPrefsName(boolean z) {
        // With app id 42, a test environment and scope id 7, the scoped name is
        // HalleyServicePreferences_42_test_7. The unscoped name is
        // HalleyServicePreferences_42_test.
        String str = "HalleyServicePreferences_" + HalleyContext.getAppId() + (HalleyContext.isTestEnv() ? "_test" : "");
        if (z) {
            str = str + "_" + HalleyContext.getScopeId();
        }
        return str;
    }
}
