// Stand-ins for QAPM's stack-monitor listeners (Tencent QAPM, not served): the target an analysis
// reports to (a lag reporter gets each long stack with its time span, another monitor gets one
// representative stack), and the callback told when a lag outlives the stack timeout.
package com.tencent.qapmsdk.base.looper.listener

interface ReportTarget

interface StackReporter : ReportTarget {
    fun onStack(stack: String, startTime: Long, endTime: Long)

    fun onFinish()
}

interface StackResultListener : ReportTarget {
    fun onResult(stackTrace: Array<StackTraceElement>, stage: String, endTime: Long)
}

interface StackCallback {
    fun onStackTimeout(timeout: Long)
}
