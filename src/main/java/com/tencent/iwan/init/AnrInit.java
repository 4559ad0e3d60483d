/*
 * Starts the ANR watchdog, whose listener flushes the logger, logs the process name and the
 * rendered stack under "lite_anr", then flushes again so the entry is written out. It then
 * registers an empty crash callback with CrashMonitor and installs AutoCrashHandler.
 */
package com.tencent.iwan.init;

import com.tencent.iwan.basicapi.ui.ProcessUtils;
import com.tencent.iwan.basicapi.ui.crash.AutoCrashHandler;
import com.tencent.iwan.crash.CrashMonitor;
import com.tencent.iwan.crash.anr.AnrError;
import com.tencent.iwan.crash.anr.AnrWatchDog;
import com.tencent.iwan.log.IWanLog;
import com.tencent.qqlive.log.Logger;

public class AnrInit {

    private static CrashMonitor.Callback crashCallback = new CrashMonitor.Callback() {
    };

    /**
     * Must run on a thread named "main", because AnrWatchDog.start throws a RuntimeException on
     * any other thread and the crash setup below would then not run.
     */
    public static void init() {

        // ANR
        AnrWatchDog watchDog = new AnrWatchDog((AnrError error, String stack) -> {
            Logger.getInstance().syncFlush(500L);
            String message = "current process : " + ProcessUtils.getProcessName() + "\n";
            message += stack + "\n";
            IWanLog.error("lite_anr", message);
            Logger.getInstance().syncFlush(500L);
        });
        watchDog.start();

        // 闪退
        CrashMonitor.getInstance().register(crashCallback);
        AutoCrashHandler.installHandler();
    }
}
