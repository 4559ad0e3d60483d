// Stand-in for the DT report SDK's reporting WebView base (DT is not served): the SDK hooks page
// reporting into it; without the SDK it is the plain platform WebView.
package com.tencent.qqlive.module.videoreport.inject.webview.dtwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DtWebView extends WebView {
    public DtWebView(Context context) {
        super(context);
    }

    public DtWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
