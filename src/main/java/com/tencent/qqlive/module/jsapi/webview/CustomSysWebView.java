/*
 * Extends the system web view to record the last touch point, pass touch events to an optional
 * listener, and report scroll and over-scroll movement to optional callbacks. It mirrors the X5
 * view, but through ordinary View overrides rather than hook methods. Each constructor removes
 * three named JavaScript interfaces right after the base constructor runs.
 */
package com.tencent.qqlive.module.jsapi.webview;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.module.videoreport.inject.webview.dtwebview.DtWebView;

public class CustomSysWebView extends DtWebView {

    private OnScrollChangedCallback scrollChangedCallback;
    private ScrollByCallback scrollByCallback;
    private int touchX;
    private int touchY;

    public CustomSysWebView(Context context) {
        super(context);
        //已知风险，移除addJavascriptInterface导致的安全问题的代码
        removeUnsafeJavascriptInterfaces();
    }

    //已知风险，移除addJavascriptInterface导致的安全问题的代码
    private void removeUnsafeJavascriptInterfaces() {
        // One try block covers all three removals. A failure on an earlier name skips the later
        // ones, but the view is still built.
        try {
            removeJavascriptInterface("searchBoxJavaBridge_");
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View.OnTouchListener touchListener = null;
    public void setTouchListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public Point getTouchPoint() {
        // Each call makes a new Point from the last recorded touch, or (0,0) if no touch event has
        // arrived yet.
        return new Point(touchX, touchY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedCallback != null) {
            // The callback gets movement since the last scroll: for example, t=500 and oldt=520
            // report a vertical delta of -20.
            scrollChangedCallback.onScroll(l - oldl, t - oldt);
        }
    }

    public CustomSysWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //已知风险，移除addJavascriptInterface导致的安全问题的代码
        removeUnsafeJavascriptInterfaces();
    }

    public CustomSysWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //已知风险，移除addJavascriptInterface导致的安全问题的代码
        removeUnsafeJavascriptInterfaces();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The listener sees the event before its coordinates are stored. Its return value is
        // ignored, so the default handling always runs.
        if (touchListener != null) {
            touchListener.onTouch(this,event);
        }
        touchX = (int) event.getX();
        touchY = (int) event.getY();
        return super.onTouchEvent(event);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // The callback is told first, and the result always comes from the default overScrollBy.
        if (scrollByCallback != null) {
            scrollByCallback.onOverScrollBy(deltaX,deltaY,scrollX,scrollY,scrollRangeX,scrollRangeY,maxOverScrollX,maxOverScrollY,isTouchEvent);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.scrollChangedCallback = callback;
    }

    public void setScrollByCallBack(ScrollByCallback callback) {
        this.scrollByCallback = callback;
    }
}
