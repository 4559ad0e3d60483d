// Stand-in for QAPM's stack-sampling agents (Tencent QAPM, not served): lag (looper), page and
// start-up monitoring.
package com.tencent.qapmsdk.base.looper

enum class AgentType {
    AGENT_LOOPER,
    AGENT_PAGE,
    AGENT_START_UP
}
