/*
 * Holds process-wide app state: the Application, debug flag, version fields, channel and screen
 * size. init must run with the Application before application is read, because the lateinit
 * property throws until it is set. init measures the screen and reads the channel from manifest
 * meta-data, and it keeps the defaults for anything it fails to read.
 */
package com.tencent.iwan.injector

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.view.WindowManager

@SuppressLint("StaticFieldLeak")
object AppContext {
    @JvmField
    var defaultId = "0000"
    @get:JvmStatic
    lateinit var application: Application
    @JvmStatic
    var isDebug = false
    var channel: String = "iwan"
        private set
    @JvmField
    var label = ""
    @JvmField
    var versionName: String = ""
    @JvmField
    var versionCode = 0
    /**
     * Defaults of 1080 by 1920 stay in place until init measures the real window.
     */
    private var screenWidth=1080
    var screenHeight=1920
    fun init(application: Application) {
        this.application = application
        try {
            val ai = application.packageManager.getApplicationInfo(
                application.packageName,
                PackageManager.GET_META_DATA
            )
            val windowManager = application.getSystemService(
                Context.WINDOW_SERVICE
            ) as WindowManager
            // API 30 and up read the bounds from currentWindowMetrics; older versions fall back to
            // the resource display metrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = windowManager.currentWindowMetrics
                screenWidth = windowMetrics.bounds.width()
                screenHeight = windowMetrics.bounds.height()
            } else {
                val dm = application.resources.displayMetrics
                screenWidth = dm.widthPixels
                screenHeight =dm.heightPixels
            }
            Log.i(
                "APPContext", String.format(
                    "Screen density: %s\t fond scaledDensity:%s",
                    application.resources.configuration.densityDpi,
                    application.resources.configuration.fontScale
                )
            )
            Log.i("APPContext", String.format("Screen width: %s  height: %s",screenWidth,screenHeight))
            // This runs after the screen is measured. If the meta-data bundle is missing,
            // getString throws, but the new width and height are already set and channel keeps
            // "iwan".
            val channel = ai.metaData.getString("CHANNEL_NAME") ?: "iwan"
            AppContext.channel = channel
            Log.i("AppContext", "Channel: $channel")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
