// Stand-in for the DT report SDK's WebView client hooks (DT is not served): the SDK injects its
// page-report script on page start and progress; without the SDK there is nothing to inject.
package com.tencent.qqlive.module.videoreport.inject.webview.client;

import android.webkit.WebView;

public class WebViewReporter {
    private static final WebViewReporter instance = new WebViewReporter();

    public static WebViewReporter getInstance() {
        return instance;
    }

    public void onPageStarted(WebView view) {
    }

    public void onProgressChanged(WebView view, int progress) {
    }
}
