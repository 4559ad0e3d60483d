/*
 * Static logging front end that forwards each message to the Logger singleton with a numeric
 * level. The overloads join, format, or append stack traces to build one string before the single
 * log call.
 */
package com.tencent.qqlive.log;

import android.text.TextUtils;

// Levels passed to Logger: 0 verbose, 1 debug, 2 info, 3 warning, 4 error
public class Log {

    public static void d(String tag, String message) {
        Logger.getInstance().log(null, tag, message, 1);
    }

    public static void dd(String tag, Object... messages) {
        // A null or empty argument list logs nothing at all.
        if (messages == null || messages.length <= 0) {
            return;
        }

        // The pieces are joined with no separator, so dd(tag, "a", 1) logs "a1".
        String message = TextUtils.join("", messages);
        Logger.getInstance().log(null, tag, message, 1);
    }

    public static void ddf(String tag, String messageFormat, Object... params) {
        // An empty format string logs nothing.
        if (!TextUtils.isEmpty(messageFormat)) {
            try {
                messageFormat = String.format(messageFormat, params);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            Logger.getInstance().log(null, tag, messageFormat, 1);
        }
    }

    public static void e(String tag, String message) {
        Logger.getInstance().log(null, tag, message, 4);
    }

    public static void i(String tag, String message) {
        Logger.getInstance().log(null, tag, message, 2);
    }

    public static void v(String tag, String message) {
        Logger.getInstance().log(null, tag, message, 0);
    }

    public static void w(String tag, String message) {
        Logger.getInstance().log(null, tag, message, 3);
    }

    public static void e(String tag, Throwable throwable) {
        e(tag, "", throwable);
    }

    public static void e(String tag, String message, Throwable throwable) {
        // With an empty message only the stack trace is logged. Otherwise the trace follows the
        // message on a new line.
        if (TextUtils.isEmpty(message)) {
            message = android.util.Log.getStackTraceString(throwable);
        } else {
            message += "\n" + android.util.Log.getStackTraceString(throwable);
        }
        Logger.getInstance().log(null, tag, message, 4);
    }
}
