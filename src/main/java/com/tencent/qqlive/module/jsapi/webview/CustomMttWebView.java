/*
 * Extends the X5 web view so the app can watch touches and scrolling. It records the last touch
 * point, passes touch events to an optional listener, and reports scroll and over-scroll movement
 * to optional callbacks. Each constructor installs a WebViewClientExtension bound to this view and
 * removes three named JavaScript interfaces. The public methods ending in a View argument call the
 * base class's super_ methods, so default behaviour is kept, and listeners are notified around
 * that call as each method shows. In debug mode, drawChild also paints a label showing whether the
 * X5 or the system core is in use.
 */
package com.tencent.qqlive.module.jsapi.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.module.jsapi.util.JsApiUtils;
import com.tencent.qqlive.module.videoreport.inject.webview.dtwebview.DtX5WebView;

public class CustomMttWebView extends DtX5WebView {
    /**
     * The last touch coordinates in view pixels, truncated from the event's float values and read
     * by getTouchPoint. Both stay 0 until the first event passes through handleTouchEvent.
     */
    private int touchX;
    private int touchY;
    private  OnScrollChangedCallback scrollChangedCallback;
    private ScrollByCallback scrollByCallback;
    private View.OnTouchListener touchListener = null;

    public CustomMttWebView(Context context) {
        super(context);
        // Each of the three constructors repeats this step and the interface removal, so every way
        // of creating the view ends up configured alike.
        this.setWebViewClientExtension(new WebViewClientExtension(this));
        //已知风险，移除addJavascriptInterface导致的安全问题的代码
        removeUnsafeJavascriptInterfaces();
    }

    //已知风险，移除addJavascriptInterface导致的安全问题的代码
    private void removeUnsafeJavascriptInterfaces() {
        // All three removals share one try block. An exception on the first name skips the
        // remaining ones, but it never stops construction of the view.
        try {
            removeJavascriptInterface("searchBoxJavaBridge_");
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The debug path draws the child first and then the overlay, so the label sits on top of
        // the page content. The child's own return value is still the one returned.
        if (JsApiUtils.debugMode) {
            boolean ret = super.drawChild(canvas, child, drawingTime);
            canvas.save();
            Paint paint = new Paint();
            // This ARGB colour has alpha 0x7f, giving a roughly half-transparent red.
            paint.setColor(0x7fff0000);
            paint.setTextSize(24.f);
            paint.setAntiAlias(true);
            String infoStr = "MttInfo: ";
            // A non-null X5 extension means the X5 core is active, so the label shows its core and
            // SDK versions. Otherwise the label reads Sys Core.
            if (this.getX5WebViewExtension() != null) {
                infoStr += "X5 Core:" + com.tencent.smtt.sdk.WebView.getTbsCoreVersion(getContext())
                        + " SDK:" + com.tencent.smtt.sdk.WebView.getTbsSDKVersion(getContext());
            } else {
                infoStr += "Sys Core";
            }
            canvas.drawText(infoStr, 10, 50, paint);
            canvas.restore();
            return ret;
        } else {
            return super.drawChild(canvas, child, drawingTime);
        }
    }

    public CustomMttWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setWebViewClientExtension(new WebViewClientExtension(this));
        //已知风险，移除addJavascriptInterface导致的安全问题的代码
        removeUnsafeJavascriptInterfaces();
    }

    public CustomMttWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setWebViewClientExtension(new WebViewClientExtension(this));
        //已知风险，移除addJavascriptInterface导致的安全问题的代码
        removeUnsafeJavascriptInterfaces();
    }

    public Point getTouchPoint() {
        return new Point(touchX, touchY);
    }

    public void setTouchListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    //调用内核默认的computeScroll
    public void callSuperComputeScroll(View self) {
        // The self argument is never read. This only runs the base class's default computeScroll.
        this.super_computeScroll();
    }

    //调用内核默认的dispatchTouchEvent
    public boolean callSuperDispatchTouchEvent(MotionEvent ev, View self) {

        return this.super_dispatchTouchEvent(ev);
    }

    //调用内核默认的onInterceptTouchEvent(判断是否拦截点击事件)
    public boolean callSuperOnInterceptTouchEvent(MotionEvent ev, View self) {
        return this.super_onInterceptTouchEvent(ev);
    }

    //调用内核默认的onOverScrolled
    public void callSuperOnOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View self) {
        this.super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    //回调滚动监听到容器内
    public void notifyScrollChanged(int l, int t, int oldl, int oldt, View self) {
        // Default scroll handling runs before the callback. The callback receives deltas rather
        // than positions: for example, l=300 and oldl=100 report a horizontal delta of 200.
        this.super_onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedCallback != null) {
            scrollChangedCallback.onScroll(l - oldl, t - oldt);
        }
    }

    //事件中转分发
    public boolean handleTouchEvent(MotionEvent event, View self) {
        // The listener only observes the event, since its return value is ignored. The coordinates
        // are then stored, and the default touch handling always runs.
        if (touchListener != null) {
            touchListener.onTouch(this,event);
        }
        touchX = (int) event.getX();
        touchY = (int) event.getY();
        return this.super_onTouchEvent(event);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.scrollChangedCallback = callback;
    }


    public void setScrollByCallBack(ScrollByCallback callback) {
        this.scrollByCallback = callback;
    }

    public boolean handleOverScrollBy(int deltaX, int deltaY,
                                      int scrollX, int scrollY,
                                      int scrollRangeX, int scrollRangeY,
                                      int maxOverScrollX, int maxOverScrollY,
                                      boolean isTouchEvent,View self) {
        if (scrollByCallback != null) {
            scrollByCallback.onOverScrollBy(deltaX,deltaY,scrollX,scrollY,scrollRangeX,scrollRangeY,maxOverScrollX,maxOverScrollY,isTouchEvent);
        }
        // The callback hears about the over-scroll first but cannot change the outcome. The value
        // returned is always the base super_overScrollBy result.
        return this.super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
}
