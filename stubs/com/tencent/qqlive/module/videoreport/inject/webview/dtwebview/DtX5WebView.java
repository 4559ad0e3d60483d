// Stand-in for the DT report SDK's reporting X5 WebView base (DT is not served): without the SDK
// it is the plain (stand-in) X5 WebView.
package com.tencent.qqlive.module.videoreport.inject.webview.dtwebview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class DtX5WebView extends WebView {
    public DtX5WebView(Context context) {
        super(context);
    }

    public DtX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
