// Replacement for QAPM's internal logger (Tencent QAPM, not served): the first of several strings
// is the tag and the rest the message; the lines go to android.util.Log.
package com.tencent.qapmsdk.common.logger

import android.util.Log

object Logger {
    private const val TAG = "QAPM"

    private fun tag(args: Array<out String?>) = if (args.size > 1) args[0] ?: TAG else TAG

    private fun text(args: Array<out String?>) =
            if (args.size > 1) args.drop(1).joinToString("") { it ?: "null" } else args.firstOrNull() ?: ""

    fun d(vararg args: String?) {
        Log.d(tag(args), text(args))
    }

    fun i(vararg args: String?) {
        Log.i(tag(args), text(args))
    }

    fun w(vararg args: String?) {
        Log.w(tag(args), text(args))
    }

    fun e(vararg args: String?) {
        Log.e(tag(args), text(args))
    }

    fun exception(tag: String, msg: String, throwable: Throwable) {
        Log.e(tag, msg, throwable)
    }

    fun exception(tag: String, throwable: Throwable) {
        Log.e(tag, throwable.toString(), throwable)
    }
}
