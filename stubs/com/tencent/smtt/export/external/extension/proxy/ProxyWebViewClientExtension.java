// Stand-in for the X5 core's client-extension base class (X5 is not served): an X5 core would
// call these for the view's touch and scroll events; without one the defaults leave them
// unhandled.
package com.tencent.smtt.export.external.extension.proxy;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;

public class ProxyWebViewClientExtension {
    public void computeScroll(View view) {
    }

    public boolean dispatchTouchEvent(MotionEvent event, View view) {
        return false;
    }

    public boolean onInterceptTouchEvent(MotionEvent event, View view) {
        return false;
    }

    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
    }

    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
    }

    public boolean onTouchEvent(MotionEvent event, View view) {
        return false;
    }

    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                boolean isTouchEvent, View view) {
        return false;
    }

    public void onHitTestResultForPluginFinished(IX5WebViewExtension extension,
                                                 IX5WebViewBase.HitTestResult result, Bundle bundle) {
    }
}
