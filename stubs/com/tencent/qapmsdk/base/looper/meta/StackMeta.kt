// Replacement for QAPM's stack-sampling data (Tencent QAPM, not served): one sample of the main
// thread's stack with the stage it was taken in; an analysis job; and one frame of the stack tree
// built from the samples, with how often it was seen, the frames above it, the samples it is in
// and, for lag analysis, its runs of consecutive samples (first sample -> run length).
package com.tencent.qapmsdk.base.looper.meta

import com.tencent.qapmsdk.base.looper.AgentType
import com.tencent.qapmsdk.base.looper.listener.ReportTarget
import java.util.Vector

class StackSample(val stackTrace: Array<StackTraceElement>, val stage: String)

class StackHandlerBean(val samples: Vector<StackSample>, val target: ReportTarget?, val agentType: AgentType,
                       val startTime: Long, val limitTime: Long)

class StackNode(val key: Int, val stack: String) {
    var count: Int = 0
        private set
    var lineNumber: Int = 0
        private set
    val children = LinkedHashMap<Int, Int>()
    val sampleIndexes = ArrayList<Int>()
    val countList = LinkedHashMap<Int, Int>()
    private var runStart = -1

    fun recordLineNumber(line: Int) {
        lineNumber = line
    }

    fun increaseCount() {
        count++
    }

    fun addChild(childKey: Int) {
        children[childKey] = (children[childKey] ?: 0) + 1
    }

    fun addSample(index: Int, isLooper: Boolean) {
        val last = sampleIndexes.lastOrNull()
        sampleIndexes.add(index)
        if (!isLooper || last == index) {
            return
        }
        if (last != null && last + 1 == index && runStart >= 0) {
            countList[runStart] = countList[runStart]!! + 1
        } else {
            runStart = index
            countList[index] = 1
        }
    }
}
