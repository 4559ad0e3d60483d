/*
 * ConstraintLayout that passes every touch event to a SwipeDetector first. While the detector
 * reports a swipe, it returns false instead of dispatching, so neither the children nor this view
 * receive that event.
 */
package com.tencent.iwan.basiccomponent.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.iwan.basicapi.ui.SwipeDetector;

public class EasyConstraintLayout extends ConstraintLayout {
    private SwipeDetector touchGuard;

    public EasyConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchGuard();
    }

    private void initTouchGuard() {
        touchGuard = new SwipeDetector(getContext());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees each event before the check, including the event that begins a swipe.
        touchGuard.onTouchEvent(event);
        if (touchGuard.isSwiping()) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    public EasyConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchGuard();
    }
}
