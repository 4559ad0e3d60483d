// Stand-in for the Hippy engine (not served): passes a native view's touches to the script's
// gesture listeners. No script runs, so no touch is consumed here.
package com.tencent.mtt.hippy.uimanager;

import android.view.MotionEvent;

public class NativeGestureDispatcher {
    public boolean handleTouchEvent(MotionEvent event) {
        return false;
    }
}
