package com.tencent.iwan.hippy.view.wrapper;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ProgressBar;

import com.tencent.mtt.hippy.uimanager.HippyViewBase;
import com.tencent.mtt.hippy.uimanager.NativeGestureDispatcher;

/**
 * Wraps ProgressBar as a Hippy view. It keeps the dispatcher Hippy assigns and, in onTouchEvent,
 * runs the bar's handling and the dispatcher with a non-short-circuit |. The event counts as
 * handled if either side handled it.
 */
public final class HippyProgressBar extends ProgressBar implements HippyViewBase {
    /**
     * Null until Hippy assigns it; until then only ProgressBar's handling runs.
     */
    private NativeGestureDispatcher gestureDispatcher;

    @Override
    public NativeGestureDispatcher getGestureDispatcher() {
        return this.gestureDispatcher;
    }

    @Override
    public void setGestureDispatcher(NativeGestureDispatcher nativeGestureDispatcher) {
        this.gestureDispatcher = nativeGestureDispatcher;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean handled = super.onTouchEvent(motionEvent);
        NativeGestureDispatcher nativeGestureDispatcher = this.gestureDispatcher;
        boolean dispatched = false;
        if (nativeGestureDispatcher != null) {
            dispatched = nativeGestureDispatcher.handleTouchEvent(motionEvent);
        }
        return handled | dispatched;
    }

    public HippyProgressBar(Context context) {
        super(context);
    }
}
