package com.tencent.iwan.hippy.view.wrapper;

import android.content.Context;
import android.view.MotionEvent;

import com.tencent.mtt.hippy.uimanager.HippyViewBase;
import com.tencent.mtt.hippy.uimanager.NativeGestureDispatcher;
import com.tencent.uicomponent.game.GameItemLayout;

/**
 * Wraps GameItemLayout as a Hippy view. It holds the gesture dispatcher Hippy assigns and, in
 * onTouchEvent, runs the layout's own handling and then the dispatcher. The non-short-circuit |
 * combines the two results, so both always see every event.
 */
public final class HippyGameItem extends GameItemLayout implements HippyViewBase {
    /**
     * Null until Hippy assigns it; until then touches reach only the layout's own handling.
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

    public HippyGameItem(Context context) {
        // The second and third constructor arguments take their defaults.
        super(context, null, 0);
    }
}
