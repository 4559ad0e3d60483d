/*
 * Chrome client for the platform WebView that sends page file picks to a replaceable
 * FileChooserHelper and keeps its base class's injected JS API behavior. With no helper, the
 * picker callback is answered with null at once.
 */
package com.tencent.iwan.webview.system;

import android.annotation.TargetApi;
import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.iwan.webview.FileChooserHelper;
import com.tencent.qqlive.module.jsapi.api.BaseJsApi;

public class SystemChromeClient extends com.tencent.qqlive.module.jsapi.webkit.InjectedWebkitChromeClient {
    protected FileChooserHelper fileChooserHandler;

    public SystemChromeClient(Activity activity, String sw, BaseJsApi swj, FileChooserHelper fileChooserHandler) {
        super(activity, sw, swj);
        this.fileChooserHandler = fileChooserHandler;
    }

    /**
     * The helper may be swapped at any time; with null, later file picks are answered at once with no file.
     */
    public void setFileChooserHandler(FileChooserHelper fileChooserHandler) {
        this.fileChooserHandler = fileChooserHandler;
    }

    @Override
    @TargetApi(21)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Always returns true, so the helper now owns filePathCallback and must answer it;
        // multi-select is on only for MODE_OPEN_MULTIPLE. This callback exists only from API 21,
        // which is why it carries the annotation.
        if (null != fileChooserHandler) {
            boolean mutiselect = fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE;
            fileChooserHandler.chooseFiles(filePathCallback, fileChooserParams.getAcceptTypes(), mutiselect);
        } else {
            filePathCallback.onReceiveValue(null);
        }
        return true;
    }


    @Override
    public void onProgressChanged(WebView webView, int progress) {
        com.tencent.qqlive.module.videoreport.t.a.c.a.d().i(webView, progress);
        super.onProgressChanged(webView, progress);
    }

}
