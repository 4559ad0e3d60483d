/*
 * A WebView client for PrivacyWebActivity that extends the instrumented QAPMWebViewClient; it
 * keeps the default URL handling and adds one call when a page starts.
 */
package com.tencent.iwan.privacy;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMWebViewClient;
import com.tencent.qqlive.module.videoreport.t.a.c.a;

@QAPMInstrumented
public final class PrivacyWebClient extends QAPMWebViewClient {

    PrivacyWebClient() {
        super(0);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        // a.d().h receives the WebView before the superclass handles the page start.
        a.d().h(webView);
        super.onPageStarted(webView, s, bitmap);
    }
}
