/*
 * Chrome client for the SDK WebView that sends page file picks to a replaceable FileChooserHelper
 * and otherwise keeps its base class's injected JS API behavior. Both picker callbacks either pass
 * the callback to the helper or answer it at once with null, so the page is never left waiting on
 * a picker nobody answers.
 */
package com.tencent.iwan.webview.sdk;

import android.content.Context;
import android.net.Uri;

import com.tencent.iwan.webview.FileChooserHelper;
import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class SdkChromeClient extends com.tencent.qqlive.module.jsapi.smtt.InjectedSmttChromeClient {

    protected FileChooserHelper fileChooserHandler;

    /**
     * context, sw and swj go to the base class; the helper may be null.
     */
    public SdkChromeClient(Context context, String sw, BaseJsApi swj, FileChooserHelper fileChooserHandler) {
        super(context, sw, swj);
        this.fileChooserHandler = fileChooserHandler;
    }

    /**
     * The helper may be swapped at any time; with null, later file picks are answered at once with no file.
     */
    public void setFileChooserHandler(FileChooserHelper fileChooserHandler) {
        this.fileChooserHandler = fileChooserHandler;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Always returns true, so the WebView treats the callback as taken and the helper must
        // answer it later. Multi-select is on only when the page asked for MODE_OPEN_MULTIPLE, for
        // example a file input with the multiple attribute.
        if (null != fileChooserHandler) {
            boolean mutiselect = fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE;
            fileChooserHandler.chooseFiles(filePathCallback, fileChooserParams.getAcceptTypes(), mutiselect);
        } else {
            filePathCallback.onReceiveValue(null);
        }
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // This is the single-file form of the picker; the capture hint is not passed on.
        if (null != fileChooserHandler) {
            fileChooserHandler.chooseFile(valueCallback, acceptType);
        } else {
            valueCallback.onReceiveValue(null);
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        com.tencent.qqlive.module.videoreport.t.a.c.a.d().i(webView, progress);
        super.onProgressChanged(webView, progress);
    }

}
