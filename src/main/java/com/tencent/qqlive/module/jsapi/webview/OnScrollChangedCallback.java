/*
 * Callback that CustomWebView hands to its inner view to report scroll changes.
 */
package com.tencent.qqlive.module.jsapi.webview;

/**
 * webview滚动回调
 */
public interface OnScrollChangedCallback {
    void onScroll(int dx, int dy);
}
