// Stand-in for the DT report SDK's WebView progress hook (DT is not served): the SDK injects its
// page-report script as a page loads; without the SDK there is nothing to inject.
package com.tencent.qqlive.module.videoreport.inject.webview.chrome;

public class ChromeProgressTracker {
    private static final ChromeProgressTracker instance = new ChromeProgressTracker();

    public static ChromeProgressTracker getInstance() {
        return instance;
    }

    public void onProgressChanged(android.webkit.WebView view, int progress) {
    }

    public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int progress) {
    }
}
