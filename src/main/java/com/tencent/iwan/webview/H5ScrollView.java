/*
 * Web view container that tracks the scroll position of its content as 1 (top), 2 (bottom) or 3
 * (middle). onScrollBy records top or middle from the scroll deltas. A touch listener on the inner
 * web view feeds a SwipeDetector and moves a stored top or bottom state to middle when the
 * detector reports the matching direction.
 */
package com.tencent.iwan.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.iwan.basicapi.ui.SwipeDetector;
import com.tencent.iwan.injector.log.Logger2;

public class H5ScrollView extends H5BaseView {

    // Scroll position: 1 = top, 2 = bottom, 3 = middle
    protected int scrollPos = 1;
    private SwipeDetector touchTracker;

    public H5ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchListener();
    }

    public H5ScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchListener();
    }

    private void initTouchListener() {
        touchTracker = new SwipeDetector(getContext());

        // Returning false lets the web view still handle every touch itself.
        getCustomWebView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchTracker.onTouchEvent(event);

                // Top changes to middle only on direction 1, and bottom only on direction 2; other
                // combinations leave the position unchanged.
                if (getScrollPos() == 1 && touchTracker.getDirection() == 1) {
                    Logger2.traceDebug("H5ScrollView", "", "onTouchEvent() top clear, middle");
                    setScrollPos(3);
                } else if (getScrollPos() == 2 && touchTracker.getDirection() == 2) {
                    Logger2.traceDebug("H5ScrollView", "", "bottom clear, middle");
                    setScrollPos(3);
                }

                return false;
            }
        });
    }

    @Override
    public void onScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
            int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

        // Scrolling upward while already at scrollY 0 marks the top.
        if (deltaY < 0 && scrollY == 0) {
            Logger2.traceDebug("H5ScrollView", "", "overScrollBy: on top ---");
            setScrollPos(1);
        } else if (deltaY > 0 && scrollY != 0) {
            Logger2.traceDebug("H5ScrollView", "", "overScrollBy: on bottom +++");
            setScrollPos(3);
        } else {
            setScrollPos(3);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger2.traceInfo("H5ScrollView", "", "dispatchTouchEvent()   y : " + getScrollY());
        return super.dispatchTouchEvent(ev);
    }

    public int getScrollPos() {
        return scrollPos;
    }

    public void setScrollPos(int pos) {
        scrollPos = pos;
    }
}
