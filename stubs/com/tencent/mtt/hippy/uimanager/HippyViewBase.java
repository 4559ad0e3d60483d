// Stand-in for the Hippy engine (not served): a native view that takes the gesture dispatcher
// the engine gives it.
package com.tencent.mtt.hippy.uimanager;

public interface HippyViewBase {
    NativeGestureDispatcher getGestureDispatcher();

    void setGestureDispatcher(NativeGestureDispatcher dispatcher);
}
