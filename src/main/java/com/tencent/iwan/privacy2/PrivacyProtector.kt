/*
 * Fills a builder from h_2 with a PrivacyConfig, an error callback, a DelayScheduler and several
 * boolean flags, then passes it to h_2.k. The scheduler runs each delayed task on one shared,
 * lazily created Default-dispatcher scope.
 */
package com.tencent.iwan.privacy2

import android.app.Application
import com.tencent.iwan.basicapi.device.CoroutineUtils
import com.tencent.qmethod.protection.a.h_2
import e.c.c.a.a.b
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object PrivacyProtector {

    /**
     * With SupervisorJob, one failing task does not cancel the other scheduled tasks, and its
     * exception goes to the shared handler.
     */
    val scope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineUtils.INSTANCE.exceptionHandler)
    }

    fun init(application: Application) {
        val builder = h_2.b(application)
        builder.l(PrivacyConfig())
        builder.n { s, i, th, map -> logError(s, i, th, map) }
        builder.k(false)
        builder.m(DelayScheduler())
        builder.j(true)
        builder.o(true)
        h_2.k(builder)
    }

    private fun logError(s: String?, i: Int, th: Throwable?, map: Map<*, *>?) {

    }

    class DelayScheduler : b {
        override fun a(runnable: Runnable?, time: Long) {
            scope.launch {
                // The wait suspends without blocking a thread, and a null runnable is skipped once
                // it ends.
                delay(time)
                runnable?.run()
            }
        }
    }
}
