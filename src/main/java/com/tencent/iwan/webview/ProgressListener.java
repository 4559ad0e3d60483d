/*
 * Receives page-load progress values and a request to hide the progress indicator.
 */
package com.tencent.iwan.webview;

public interface ProgressListener {
    void onProgressChanged(int progress);

    void hide();
}
