/*
 * Runs three independent runtime environment checks, each returning a boolean. They test for a
 * listening socket in /proc/net/tcp, for a debuggable build or attached debugger, and for a
 * non-zero TracerPid in this process's status file. None of them throws. A failure is logged,
 * wrapped in an OmgIdException with code 816, submitted as an error report through UploadExecutor
 * and then treated as a negative result. isProcessTraced is the exception: it returns whatever it
 * had found before the failure.
 */
package com.tencent.omgid.device;

import android.content.Context;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import com.tencent.omgid.OmgidManager;
import com.tencent.omgid.env.CheckResult;
import com.tencent.omgid.error.OmgIdException;
import com.tencent.omgid.request.ErrorReportRequest;
import com.tencent.omgid.request.UploadExecutor;

public class SecurityChecks {
    public static boolean isAndroidServerOpened() {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        boolean androidServerOpened = false;
        try {
            // /proc/net/tcp lists one TCP socket per line with hex-encoded local and remote
            // addresses.
            fileReader = new FileReader(new File("/proc/net/tcp"));
            bufferedReader = new BufferedReader(fileReader);
            while (true) {
                String string = bufferedReader.readLine();
                if (string == null) {
                    // Reached at end of file with no match, so the result is false.
                    return androidServerOpened;
                }
                // A plain substring test: any line containing this text, in any column, counts as
                // a match.
                if (string.contains("00000000:5D8A")) {
                    // The readers are closed here and again in finally, so the same objects are
                    // closed twice on a match.
                    CommonUtils.close(bufferedReader);
                    CommonUtils.close(fileReader);
                    return true;
                }
            }
        } catch (Throwable th) {
            Logger2.error("checkAndroidServerOpended", th);
            OmgIdException exception = new OmgIdException(816, "checkAndroidServerOpended " + th.toString());
            exception.setSourceError(th);
            UploadExecutor.submit(new ErrorReportRequest(OmgidManager.getContext(), exception, CheckResult.FAILED));
        } finally {
            CommonUtils.close(bufferedReader);
            CommonUtils.close(fileReader);
        }
        return false;
    }

    public static boolean isDebuggerAttached(Context context) {
        boolean z = true;
        try {
            // The value 2 is ApplicationInfo.FLAG_DEBUGGABLE, so a debuggable build returns true
            // before the live debugger check runs.
            if ((context.getApplicationInfo().flags & 2) != 0) {
                return true;
            }
            // Debug.isDebuggerConnected covers a debugger attached to a non-debuggable build.
            if (!Debug.isDebuggerConnected()) {
                z = false;
            }
            return z;
        } catch (Throwable th) {
            Logger2.error("checkDebugStatus", th);
            OmgIdException exception = new OmgIdException(816, "checkDebugStatus " + th.toString());
            exception.setSourceError(th);
            UploadExecutor.submit(new ErrorReportRequest(OmgidManager.getContext(), exception, CheckResult.FAILED));
        }
        // A failure, such as a null context, is reported as "not attached".
        return false;
    }

    public static boolean isProcessTraced() {
        boolean isTraced = false;
        FileReader traceReader = null;
        BufferedReader traceBufferedReader = null;
        try {
            // Reads this process's own status file, using the pid from android.os.Process.myPid.
            traceReader = new FileReader(new File("/proc/" + android.os.Process.myPid() + "/status"));
            traceBufferedReader = new BufferedReader(traceReader);
            while (true) {
                String string = traceBufferedReader.readLine();
                if (string == null) {
                    break;
                } else if (string.contains("TracerPid")) {
                    // The value after the prefix is trimmed and compared as text. For example,
                    // "TracerPid:\t0" gives "0", which means false, while "TracerPid:\t4321" gives
                    // "4321", which means true.
                    if ("0".equals(string.replace("TracerPid:", "").trim())) {
                        isTraced = false;
                    } else {
                        isTraced = true;
                    }
                    break;
                }
            }
            return isTraced;
        } catch (Throwable th) {
            Logger2.error("checkProcessTraceStatus", th);
            OmgIdException exception = new OmgIdException(816, "checkProcessTraceStatus " + th.toString());
            exception.setSourceError(th);
            UploadExecutor.submit(new ErrorReportRequest(OmgidManager.getContext(), exception, CheckResult.FAILED));
            return isTraced;
        } finally {
            CommonUtils.close(traceBufferedReader);
            CommonUtils.close(traceReader);
        }
    }
}
