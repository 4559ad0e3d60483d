/*
 * Lets a host take over JavaScript alerts, for the platform WebView or the SDK WebView; when it
 * returns true, the alert clients cancel the result and show nothing.
 */
package com.tencent.iwan.webview.listener;

import android.webkit.JsResult;
import android.webkit.WebView;

/**
 * JS弹窗监听
 */

public interface JsDialogListener {

    boolean onJsAlert(WebView webview, String url, String message, JsResult result);

    boolean onJsAlertSdk(com.tencent.smtt.sdk.WebView webView, String url, String message, com.tencent.smtt.export.external.interfaces.JsResult result);
}
