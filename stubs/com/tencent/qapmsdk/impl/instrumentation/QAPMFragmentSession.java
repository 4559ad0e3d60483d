// Stand-in for QAPM's fragment-timing hooks (not served): the calls its build plugin put into
// instrumented fragments. Without the monitor nothing is timed.
package com.tencent.qapmsdk.impl.instrumentation;

public class QAPMFragmentSession {
    private static final QAPMFragmentSession INSTANCE = new QAPMFragmentSession();

    public static QAPMFragmentSession getInstance() {
        return INSTANCE;
    }

    public static void fragmentOnCreateViewBegin(String className, String name) {
    }

    public static void fragmentSessionResumeBegin(String className, String name) {
    }

    public void fragmentSessionStarted(String className, String name) {
    }
}
