// Stand-in for QAPM's user-action hooks (not served): the calls its build plugin put around click,
// long-click, key and page-change handlers. Without the monitor nothing is recorded.
package com.tencent.qapmsdk.impl.instrumentation;

import android.view.View;

public class QAPMActionInstrumentation {

    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickEventExit() {
    }

    public static void onLongClickEventEnter(View view, Object listener) {
    }

    public static void onLongClickEventExit() {
    }

    public static void onKeyDownAction(int keyCode, String activityName) {
    }

    public static void onPageSelectedEnter(int position, Object listener) {
    }

    public static void onPageSelectedExit() {
    }
}
