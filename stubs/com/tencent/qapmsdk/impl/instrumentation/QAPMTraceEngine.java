// Stand-in for QAPM's trace engine (not served): its build plugin starts a trace at each
// instrumented Activity's onCreate. Without the monitor nothing is traced.
package com.tencent.qapmsdk.impl.instrumentation;

public class QAPMTraceEngine {

    public static void startTracing(String name) {
    }
}
