/*
 * Callback that CustomWebView hands to its inner view for overScrollBy calls, receiving every
 * argument and returning a boolean.
 */
package com.tencent.qqlive.module.jsapi.webview;

public interface ScrollByCallback {
    /**
     * scrollBy方法回调
     */
    boolean onOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                     int scrollRangeX, int scrollRangeY,
                     int maxOverScrollX, int maxOverScrollY,
                     boolean isTouchEvent);
}
