/*
 * Hooks a host can use to steer navigation and SSL errors, with separate SSL forms for the
 * platform WebView and the SDK WebView.
 */
package com.tencent.iwan.webview.listener;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public interface WebViewClientListener {
    /**
     * Returning false makes the web view clients skip their own url checks and pass the url
     * straight to the base handling.
     */
    boolean shouldOverrideUrl(String url);
    boolean onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError);
    boolean onReceivedSslErrorSdk(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.export.external.interfaces.SslErrorHandler sslErrorHandler,
                                  com.tencent.smtt.export.external.interfaces.SslError sslError);
}
