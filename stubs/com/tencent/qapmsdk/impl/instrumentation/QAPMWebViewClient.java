// Stand-in for QAPM's WebView client (not served): the base class its build plugin gives the app's
// WebViewClients to time page loads. Without the monitor it is the plain WebViewClient.
package com.tencent.qapmsdk.impl.instrumentation;

import android.webkit.WebViewClient;

public class QAPMWebViewClient extends WebViewClient {
    // The argument is the plugin's flag for the instrumented client; nothing reads it here.
    public QAPMWebViewClient(int flag) {
    }
}
