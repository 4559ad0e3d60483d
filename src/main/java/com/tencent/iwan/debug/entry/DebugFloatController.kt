package com.tencent.iwan.debug.entry

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Binder
import com.tencent.iwan.injector.AppContext

object DebugFloatController {

    fun showFloatWindow() {
        val context = AppContext.application
        // Does nothing unless this is a debug build and the overlay permission is granted.
        if (!AppContext.isDebug || !hasOverlayPermission(context)) return
        context.startService(Intent(context, DebugFloatService::class.java))
    }

    fun hideFloatWindow() {
        val context = AppContext.application
        if (!AppContext.isDebug) return
        // Hiding only needs a debug build; the service is stopped even when permission is
        // revoked.
        context.stopService(Intent(context, DebugFloatService::class.java))
    }

    //是否开启了悬浮窗权限
    fun hasOverlayPermission(context: Context): Boolean {
        return try {
            val ops = context.getSystemService(Context.APP_OPS_SERVICE) ?: return false
            // Looked up by reflection; a missing method or any exception counts as no permission.
            val checkOpMethod = ops.javaClass.getMethod("checkOp", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java) ?: return false
            // 24 = OP_SYSTEM_ALERT_WINDOW
            val result = checkOpMethod.invoke(ops, 24, Binder.getCallingUid(), context.packageName) as Int
            // Only MODE_ALLOWED passes; ignored, errored and default modes return false.
            result == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            false
        }
    }
}
