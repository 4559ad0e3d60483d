/*
 * Samples the main thread's stack on a helper looper while a looper, page or start-up agent is
 * active, then folds the samples into StackNode entries and reports either long-lived stacks or
 * one representative sample. startAgent and beginMonitoring post message 16, which re-posts itself
 * every currentInterval, plus a timeout: message 48 for a looper agent, 64 for the others.
 * collectSamples stops sampling, returns a copy of the shared samples Vector and empties it.
 * postAnalysis then posts message 32, whose handler runs buildStackMap and then reportStacks
 * (looper) or pickRepresentative (others). The state in agentCounts, depth and monitoring decides
 * when sampling starts and stops, and the public entry points do nothing unless the init block set
 * enabled.
 */
package com.tencent.qapmsdk.base.looper.monitor

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.tencent.qapmsdk.base.looper.AgentType
import com.tencent.qapmsdk.base.looper.listener.ReportTarget
import com.tencent.qapmsdk.base.looper.listener.StackCallback
import com.tencent.qapmsdk.base.looper.listener.StackReporter
import com.tencent.qapmsdk.base.looper.listener.StackResultListener
import com.tencent.qapmsdk.base.looper.meta.StackHandlerBean
import com.tencent.qapmsdk.base.looper.meta.StackNode
import com.tencent.qapmsdk.base.looper.meta.StackSample
import com.tencent.qapmsdk.common.logger.Logger
import com.tencent.qapmsdk.common.thread.ThreadHelperHolder
import com.tencent.qapmsdk.common.util.AppUtil
import com.tencent.qapmsdk.common.util.RomUtil
import java.util.Vector
import java.util.concurrent.ConcurrentHashMap

/**
 * A process-wide singleton: handleMessage, and so all sampling and analysis, runs on the
 * ThreadHelperHolder looper thread, while the public methods may be called from any thread.
 */
object LooperStackMonitor : Handler.Callback {
    private const val TAG = "QAPM_helper_LooperProvider"

    /* 默认采样间隔 */
    private var normalInterval: Long = 100
    /* 调用采样间隔 */
    private var currentInterval: Long = 16 * 3 + 4

    /**
     * beginMonitoring raises this only from 0 to 1 and endMonitoring lowers it; sampling is torn
     * down only once it is no longer positive.
     */
    @Volatile
    private var depth: Int = 0
    /**
     * True while the message-16 sampling loop and one timeout message are pending.
     */
    private var monitoring: Boolean = false
    /**
     * Set only by the init block once the handler is built; startAgent, beginMonitoring,
     * endMonitoring and collectSamples return early while it is false.
     */
    private var enabled: Boolean = false

    /**
     * Volatile because setStage writes it on the caller's thread and sampleMainStack reads it on
     * the handler thread.
     */
    @Volatile
    private var stage = ""
    /**
     * A Vector so that the handler thread's appends and the clone and clear in collectSamples are
     * each synchronized.
     */
    private val samples = Vector<StackSample>() // 执行一次任务内的采样堆栈数组

    /**
     * Captured once; sampling stops rescheduling itself once this thread is no longer alive.
     */
    private var mainThread: Thread = Looper.getMainLooper().thread
    private var handler: Handler? = null
    private var callback: StackCallback? = null
    /**
     * Only the presence of a key is read here; startAgent always stores 0 as the value.
     */
    private val agentCounts = ConcurrentHashMap<AgentType, Int>()
    /**
     * Matched with contains, not startsWith, so a prefix anywhere in the name counts:
     * "com.example.android.Foo" is ignored because it contains "android.".
     */
    private val ignoredPrefixes = listOf(
            "java.",
            "javax.",
            "android.",
            "androidx.",
            "com.android.",
            "kotlin.",
            "dalvik.",
            "com.google",
            "libcore.",
            "sun.",
            "com.qihoo360.",
            "com.lbe.",
            "com.tencent.map.init.tasks.LogInitTask\$")
    /**
     * Handed to the callback when message 48 fires.
     */
    private var stackTimeout: Long = 0

    /**
     * Runs on first access to the object; if building the handler throws, enabled stays false and
     * the monitor is inert.
     */
    init {
        if (RomUtil.isHuawei() && AppUtil.isAndroidQ()) {
            Logger.e(TAG, "Huawei android10 mobile phone does not turn on new monitor")
        } else {
            try {
                handler = Handler(ThreadHelperHolder.getLooper(), this)
                enabled = true
            } catch (exception: Exception) {
                Logger.e(TAG, "init looper handler failed, don't start monitor!!")
            }
        }
    }

    /**
     * Returning false lets Handler's own handleMessage run as well, which does nothing for a plain
     * Handler.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
        //定时采样堆栈
            16 -> sampleMainStack()
        // 分析某一场景的堆栈
            32 -> {
                // Message 32 is posted only by postAnalysis, always with a StackHandlerBean.
                val analyzeBean = msg.obj as StackHandlerBean
                Logger.d(TAG, "current analyze ${analyzeBean.agentType} data!!")
                buildStackMap(analyzeBean.samples, analyzeBean.target,
                        analyzeBean.agentType == AgentType.AGENT_LOOPER, analyzeBean.startTime, analyzeBean.limitTime)
            }
        // 返回堆栈超时情况
            48 -> {
                // Fires 3 s after a looper agent starts unless endMonitoring removed it first; it
                // reports but does not stop sampling.
                callback?.onStackTimeout(stackTimeout)
            }
        // 单个Agent监控超时
            64 -> {
                // Caps a page or start-up agent at 10 s by ending its sampling loop.
                endMonitoring(false)
            }
        }
        return false
    }

    /**定时采集主线程堆栈*/
    private fun sampleMainStack() {
        // At most 150 samples per run, about 7.8 s at 52 ms or 15 s at 100 ms; once full, or once
        // the main thread dies, the loop stops re-posting itself.
        if (samples.size < 150 && mainThread.isAlive) {
            samples.add(StackSample(mainThread.stackTrace, stage))
            handler?.sendEmptyMessageDelayed(16, currentInterval)
        }
    }

    private fun isIgnoredClass(className: String) : Boolean {
        ignoredPrefixes.forEach {
            if (className.contains(it)) {
                return true
            }
        }
        return false
    }

    /**启动agent时，设置任务超时监控*/
    fun startAgent(type: AgentType) {
        if (!enabled) {
            return
        }
        var isNewAgent = true
        // A looper agent starts only when no page or start-up agent is registered; otherwise it is
        // not recorded, and collectSamples(AGENT_LOOPER) then returns null.
        if (type == AgentType.AGENT_LOOPER) {
            // 只有当Looper开启时，其他Agent没开，此时才使用短间隔
            isNewAgent = !agentCounts.containsKey(AgentType.AGENT_PAGE) && !agentCounts.containsKey(AgentType.AGENT_START_UP)
            if (isNewAgent){
                currentInterval = 16 * 3 + 4
            }
        } else {
            // A page or start-up agent displaces a running looper agent: its loop and 3 s timeout
            // are removed and it is unregistered before sampling restarts at normalInterval.
            if(agentCounts.containsKey(AgentType.AGENT_LOOPER)) {
                endMonitoring(true)
                agentCounts.remove(AgentType.AGENT_LOOPER)
            }
            currentInterval = normalInterval
        }

        // A second non-looper agent is registered, but beginMonitoring returns at the depth check,
        // so it shares the loop already running.
        if (isNewAgent) {
            agentCounts[type] = 0
            this.beginMonitoring(type == AgentType.AGENT_LOOPER)
        }
    }

    /**
     * 开启堆栈监控，并定时采样堆栈、添加任务超时消息
     */
    private fun beginMonitoring(isLooper: Boolean) {
        if (!enabled) {
            return
        }
        if (depth > 0) {
            return
        }
        ++depth
        if (monitoring) {
            return
        }
        monitoring = true
        // The first sample is taken one interval after start, not immediately.
        handler?.sendEmptyMessageDelayed(16, currentInterval)
        // Agent 监控超时消息
        if (isLooper) {
            handler?.sendEmptyMessageDelayed(48, 3 * 1000L)
        } else {
            handler?.sendEmptyMessageDelayed(64,  10 * 1000L)
        }
    }

    /**
     * 单个agent结束采样，停止采样时删除消息
     */
    fun endMonitoring(isLooper: Boolean) {
        if (!enabled) {
            return
        }
        // Returns unless an agent of the matching kind is registered, so depth is not lowered for
        // an agent that never started.
        if ((isLooper && !agentCounts.containsKey(AgentType.AGENT_LOOPER)) ||
                (!isLooper && (!agentCounts.containsKey(AgentType.AGENT_START_UP) && !agentCounts.containsKey(AgentType.AGENT_PAGE)))) {
            return
        }
        --depth
        if (depth > 0) {
            return
        }
        if (!monitoring) {
            return
        }
        monitoring = false
        // Removing the pending message 16 breaks the self-re-posting loop; only the timeout of the
        // matching kind is removed.
        handler?.removeMessages(16)
        if (isLooper) {
            handler?.removeMessages(48)
        } else {
            handler?.removeMessages(64)
        }
    }

    /**当一个任务结束时，收集该任务周期内所采集堆栈*/
    fun collectSamples(type: AgentType) : Vector<StackSample>? {
        if (!enabled) {
            return null
        }
        // Shadows the depth field; null here means the agent was never registered, and null is
        // returned.
        val depth = agentCounts[type]
        var copySamples: Vector<StackSample>? = null
        if (depth != null) {
            // Sampling is stopped before copying, so no new sample lands between the copy and the
            // clear; the clone keeps the caller's samples after the shared buffer is emptied.
            this.endMonitoring(type == AgentType.AGENT_LOOPER)
            agentCounts.remove(type)
            // 复制该任务List
            copySamples = samples.clone() as? Vector<StackSample>
            clearSamples(true)
        }
        return copySamples
    }

    /**使用短采样间隔 16 * 3 + 4 = 52ms*/
    fun useShortInterval() {
        // Changes only normalInterval, so it takes effect at the next page or start-up startAgent.
        normalInterval = 16 * 3 + 4
    }

    /**清理堆栈任务临时表*/
    fun clearSamples(keepLooper: Boolean) {
        // With keepLooper false the buffer is cleared only while a looper agent is registered;
        // with true it is always cleared.
        if (!keepLooper && !agentCounts.containsKey(AgentType.AGENT_LOOPER)) {
            return
        }
        samples.clear()
    }

    /**分发某一场景下的分析任务*/
    fun postAnalysis(stackTraceElements: Vector<StackSample>, agentType: AgentType,
                     callback: ReportTarget?, startTime: Long, limitTime: Long) {
        // The analysis runs on the handler thread; if init failed the handler is null, nothing is
        // posted and no listener is called.
        val analyzeMsg = handler?.obtainMessage(32,
                StackHandlerBean(stackTraceElements, callback, agentType, startTime, limitTime))
        analyzeMsg?.sendToTarget()
    }

    /**记录阶段信息*/
    fun setStage(stage: String) {
        this.stage = stage
    }

    /**
     * 记录超时回调消息
     */
    fun setCallback(callback: StackCallback) {
        this.callback = callback
    }

    /**
     * 记录堆栈超时时间
     */
    fun setStackTimeout(stackTimeout: Long) {
        this.stackTimeout = stackTimeout
    }

    /**
     * 将采集到的堆栈信息解析成树形结构
     * @param samples 任务所有周期的堆栈采样
     * @param isLooper 区分是否是卡顿分析场景
     */
    private fun buildStackMap(samples: Vector<StackSample>, target: ReportTarget?, isLooper: Boolean, start: Long, limit: Long) {
        // 解析堆栈时先将堆栈合法保存到 stackNodeMap 中
        val stackNodeMap = LinkedHashMap<Int, StackNode?>()
        // Key of the node stored just before, which the current node receives as a child; -1 marks
        // the innermost kept frame, which resolveRoot and pickSample treat as a leaf.
        var lastKey: Int = -1
        samples.forEachIndexed { sampleCount, sample ->
            val stackTraces = sample?.stackTrace
            if (stackTraces != null) {
                var lastNode: StackNode? = null
                lastKey = -1
                var layer = 0
                var alreadyShrink = false
                for ((i, st) in stackTraces.withIndex()) {
                    // Frames without a positive line number are skipped.
                    if (st.lineNumber > 0) {
                        // Frames run from innermost outward, so the first android.os.Handler frame
                        // and everything outside it are dropped.
                        if (st.className.contains("android.os.Handler")) {
                            break
                        }
                        val filter: Boolean = isIgnoredClass(st.className)
                        // Outside looper analysis, ignored frames are dropped outright; in looper
                        // analysis they reach the shrink logic below.
                        if (!isLooper && filter) {
                            continue
                        }
                        val level = stackTraces.size - i
                        val key: Int = (st.lineNumber shl 20) + (level shl 10)
                        var stackNode: StackNode?
                        val alreadyHas = stackNodeMap.containsKey(key)
                        if (alreadyHas) {
                            stackNode = stackNodeMap[key]
                        } else {
                            // 压缩堆栈树层级
                            stackNode = StackNode(key, stackTraces.toString())
                            // Each sample creates at most five new nodes; a deeper unseen frame is
                            // skipped, but its key still becomes the child of the next stored
                            // node.
                            if (layer < 5) {
                                stackNode = StackNode(key, st.toString())
                            } else {
                                lastKey = key
                                continue
                            }
                        }
                        stackNode?.recordLineNumber(st.lineNumber)
                        stackNode?.increaseCount()
                        stackNode?.addChild(lastKey)
                        stackNode?.addSample(sampleCount, isLooper)
                        // 上一个堆栈舍弃掉 ignoredPrefixes 中的堆栈，而当前依然要合法，就只对当前堆栈进行存储
                        if (filter && !alreadyShrink) {
                            lastNode = stackNode
                            lastKey = key
                            continue
                        }
                        // 当前堆栈舍弃掉 ignoredPrefixes 中的堆栈，而上一个SNode依然合法，就对上一个堆栈进行存储
                        if (!alreadyShrink) {
                            lastNode?.let {
                                stackNodeMap[it.key] = it
                            }
                            alreadyShrink = true
                            // 上一个堆栈、当前堆栈都属于 ignoredPrefixes 中存储，就不再继续解析
                        } else if (filter){
                            break
                        }
                        layer++
                        stackNodeMap[key] = stackNode
                        lastKey = key
                    }
                }
            }
        }
        // target must be a StackReporter for looper analysis and a StackResultListener otherwise.
        if (isLooper) {
            reportStacks(stackNodeMap, target as StackReporter?, start, limit)
        } else {
            pickRepresentative(samples, stackNodeMap, target as StackResultListener?, limit)
        }
    }

    /**
     * 卡顿场景：对解析好的堆栈树形结构进行采样：只取 sample 数 >= 3 的堆栈
     * @param mapSnode 解析出的所有SNode，即堆栈
     */
    private fun reportStacks(mapSnode: LinkedHashMap<Int, StackNode?>, callback: StackReporter?, start: Long, limit: Long) {
        val tempHashMap = HashMap<String, Int>()
        mapSnode.entries.forEach { entry ->
            val stackNode = entry.value
            // Only nodes seen at least three times are considered, and only countList entries
            // whose value exceeds 1.
            if(stackNode != null && stackNode.count >= 3) {
                stackNode.countList.keys.forEach { k ->
                    if(stackNode.countList[k]!! > 1){
                        // Per stack text, an entry is reported only if its key is not below the
                        // largest key already reported, so the order of countList's keys decides
                        // what is emitted.
                        if (!tempHashMap.containsKey(stackNode.stack) || tempHashMap[stackNode.stack]!! <= k) {
                            tempHashMap[stackNode.stack] = k
                            // Looper samples are taken every 16 * 3 + 4 = 52 ms. Worked example:
                            // start 1000 and k 4 give 1208. A run of 3 gives an end of 1364,
                            // capped at limit.
                            val startTime = start + (k * (16 * 3 + 4L))
                            var endTime = startTime + (stackNode.countList[k]!! * (16 * 3 + 4L))
                            if(endTime > limit) {
                                endTime = limit
                            }
                            callback?.onStack(stackNode.stack, startTime, endTime)
                        }
                    }
                }
            }
        }
        // Called even when no stack qualified.
        callback?.onFinish()
    }

    /**在采样所得的堆栈树结构中，按照规则选择合理的一条堆栈，供用户上报分析*/
    private fun pickRepresentative(samps: Vector<StackSample>, mapSnode: LinkedHashMap<Int, StackNode?>, callback: StackResultListener?, endTime: Long) {
        var sample: StackSample? = null
        val visitedSns = HashSet<Int>()
        val visitedSnRes = HashSet<Int>()
        var maxStep = 0
        val entryIterator = mapSnode.entries.iterator()
        while (entryIterator.hasNext()) {
            val entry = entryIterator.next()
            val snKey = entry.key
            if(visitedSns.contains(snKey)) {
                continue
            }
            val sn = entry.value
            // 只处理采样数不小于 3 且不小于当前最大采样数的堆栈
            if (sn == null || sn.count < 3 || sn.count < maxStep) {
                continue
            }
            // maxStep is raised before the root check, so even a node whose root fails sets the
            // bar for later nodes.
            maxStep = sn.count
            // 根据堆栈的根节点来选择有效case
            val visitedRoot = resolveRoot(sn, mapSnode, visitedSns)
            if(visitedRoot == -1) {
                continue
            }
            // The node's children are marked visited, so later entries with those keys are not
            // candidates.
            mapSnode[sn.key]?.children?.keys?.let { visitedSns.addAll(it) }

            // The latest accepted node overwrites sample, possibly with null.
            sample = pickSample(visitedSnRes, mapSnode[visitedRoot], mapSnode, samps)
        }
        var result: StackSample? = null
        // Fallback is the middle sample: 7 samples give index 3; with 0 samples offset 0 is not
        // below 0, nothing is reported and onResult is not called.
        val offset = samps.size / 2
        if(sample != null) {
            result = sample
        } else if(offset < samps.size) {
            result = samps[offset]
        }
        if(result != null) {
            callback?.onResult(result.stackTrace, result.stage, endTime)
        }
        visitedSns.clear()
        visitedSnRes.clear()
        mapSnode.clear()
    }

    /**
     * 解决堆栈的根
     */
    private fun resolveRoot(sNode: StackNode?, mapSnode: LinkedHashMap<Int, StackNode?>, visitedSns: HashSet<Int>): Int {
        // Follows children from sNode. A sole -1 child means a leaf and a fork means a branch
        // point; either returns that node's key. A single real child is followed recursively, and
        // reaching an already visited key yields -1. In a chain A→B where B's only child is -1,
        // B's key is returned.
        if(sNode == null) return -1
        val downLinks = sNode.children
        if (downLinks.size == 1 && downLinks.containsKey(-1)) {
            return sNode.key
        } else if(downLinks.size > 1) {
            visitedSns.add(sNode.key)
            return sNode.key
        } else {
            // With no children, next stays 0 and the lookup continues under key 0.
            var next = 0
            for (dKey in downLinks.keys) {
                next = dKey
            }
            if(visitedSns.contains(next)) {
                return -1
            }
            visitedSns.add(next)
            return resolveRoot(mapSnode[next], mapSnode, visitedSns)
        }
    }

    /**寻找采样密度最大的堆栈*/
    private fun pickSample(visitedSnRes: HashSet<Int>, sNode: StackNode?, mapSnode: LinkedHashMap<Int, StackNode?>, samps: Vector<StackSample>): StackSample? {
        if(sNode != null) {
            val partiMap = sNode.children
            var partiKey = -1
            var partiValue = -1
            var maxCountStack = true
            // Each child (or -1 for sNode itself) whose sample indexes are not all already used
            // claims them; the child with the largest stored value wins.
            for (key in partiMap.keys) {
                var sIndex: ArrayList<Int> ? = null
                if(key == -1) {
                    sIndex = sNode.sampleIndexes
                } else {
                    val snTemp = mapSnode[key]
                    if (snTemp != null) {
                        sIndex = snTemp.sampleIndexes
                    }
                }
                if (sIndex != null && !visitedSnRes.containsAll(sIndex)) {
                    visitedSnRes.addAll(sIndex)
                } else {
                    continue
                }
                val value = partiMap[key]
                if(value != null && partiValue < value) {
                    partiValue = value!!
                    partiKey = key
                    maxCountStack = false
                }
            }
            // Every child's samples were already taken by earlier picks.
            if (maxCountStack) {
                return null
            }
            var currentIndex: List<Int> ? = null
            if(partiKey != -1) {
                val node = mapSnode[partiKey]
                node?.let { currentIndex = it.sampleIndexes }
            } else {
                currentIndex = sNode.sampleIndexes
            }
            // Returns the sample at the first index in the winner's sampleIndexes list.
            currentIndex?.let { return samps[currentIndex!![0]] }
            return null

        } else {
            return null
        }
    }
}
