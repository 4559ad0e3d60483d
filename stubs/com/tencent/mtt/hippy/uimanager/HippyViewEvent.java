// Stand-in for the Hippy engine (not served): an event a native view sends to its script
// component. No script runs, so the event is written to logcat.
package com.tencent.mtt.hippy.uimanager;

import android.util.Log;
import android.view.View;

public class HippyViewEvent {
    private final String eventName;

    public HippyViewEvent(String eventName) {
        this.eventName = eventName;
    }

    public void send(View view, Object params) {
        Log.i("hippy", "view event " + eventName + " from " + view + ": " + params);
    }
}
