/*
 * Static logging facade that forwards tagged messages to one LogDelegate installed with
 * setDelegate. debug and warn return -1 without logging until setDelegate marks it initialized;
 * error and info have no such check. The detail variants append a Throwable's stack trace to
 * optional extra text before logging at error or info level. The delegate's own return value is
 * dropped and 0 is returned.
 */
package com.tencent.iwan.log;

import android.text.TextUtils;
import android.util.Log;

public final class IWanLog {
  public static boolean enabled;
  private static boolean initialized;
    private static LogDelegate delegate;

    public static int debug(String tag, String content) {
        if(initialized)
        {
            return writeDebug(tag, content);
        }else
        {
            return -1;
        }
    }

    public static int error(String tag, String content) {
        // No initialized check here, unlike debug and warn.
        return writeError(tag, content);
    }

    public static int errorOf(String tag, Throwable error) {
        return errorDetail(tag, error, "");
    }

    /**
     * Example: extraInfo "ctx" with an exception gives "ctx\n" plus the stack trace; empty
     * extraInfo with a null error gives an empty message that is still logged.
     */
    public static int errorDetail(String tag, Throwable error, String extraInfo) {
        String result = "";
        if (!TextUtils.isEmpty(extraInfo)) {
            result = extraInfo + "\n";
        }
        return error(tag, error != null ? result + Log.getStackTraceString(error) : result);
    }

    public static int info(String tag, String content) {
        return writeInfo(tag, content);
    }

    public static int infoDetail(String tag, Throwable error, String extraInfo) {
        String result = "";
        if (!TextUtils.isEmpty(extraInfo)) {
            result = extraInfo + "\n";
        }
        return info(tag, error != null ? result + Log.getStackTraceString(error) : result);
    }

    /**
     * The flag is stored as given and gates only debug and warn.
     */
    public static void setDelegate(LogDelegate logDelegate, boolean isInitialized) {
        delegate = logDelegate;
        initialized = isInitialized;
    }

  private static int writeDebug(String tag, String content) {
    if (enabled) return 0;
    delegate.debug(tag, content);
    return 0;
  }

  private static int writeError(String tag, String content) {
    if (enabled) return 0;
    delegate.error(tag, content);
    return 0;
  }

  private static int writeInfo(String tag, String content) {
    if (enabled) return 0;
    delegate.info(tag, content);
    return 0;
  }

  private static int writeWarn(String appTag, String content) {
    if (enabled) return 0;
    delegate.warn(appTag, content);
    return 0;
  }

  public static void logThrowable(Throwable error) {
    error("IWanLog", Log.getStackTraceString(error));
  }

    public static int warn(String tag, String content) {
        if(initialized)
        {
            return writeWarn(tag, content);
        }else
        {
            return -1;
        }
    }


}
