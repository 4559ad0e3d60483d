/*
 * Reports the current process name, caching it after the first non-empty lookup, and checks that
 * name against the main process and the services process.
 */
package com.tencent.iwan.basicapi.ui;

import android.text.TextUtils;

import com.tencent.iwan.injector.AppContext;
import com.tencent.qqlive.utils.AppUtils;

/*
 * 当前进程相关
 */
public class ProcessUtils {
    private static String processName;

    public static String getProcessName() {
        // An empty or null name is not cached, so the lookup repeats on the next call.
        if (!TextUtils.isEmpty(processName)) return processName;
        processName = AppUtils.getCurrentProcessName(AppContext.getApplication());
        return processName;
    }

    public static boolean isMainProcess() {
        String processName = getProcessName();
        // The main process carries the bare package name; a null name yields false.
        return TextUtils.equals(processName, AppContext.getApplication().getApplicationContext().getPackageName());
    }

    public static boolean isServiceProcess(){
        String processName = getProcessName();
        if (processName != null && processName.endsWith(":services")) {
            return true;
        } else {
            return false;
        }

    }

}
