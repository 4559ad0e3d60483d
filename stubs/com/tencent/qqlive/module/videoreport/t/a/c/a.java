// Stand-in for the DT reporting SDK's WebView hooks (Tencent "DT" videoreport, not served), under
// its decompiled name: its build plugin calls them when a page finishes and as it loads. The SDK's
// H5 bridge is not there, so they do nothing.
package com.tencent.qqlive.module.videoreport.t.a.c;

public class a {
    private static final a INSTANCE = new a();

    public static a d() {
        return INSTANCE;
    }

    /** A page finished loading in the web view. */
    public void h(Object webView) {
    }

    /** The web view's load progress changed. */
    public void i(Object webView, int progress) {
    }
}
