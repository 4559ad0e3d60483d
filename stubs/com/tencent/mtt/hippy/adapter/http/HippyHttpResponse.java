// Stand-in for the Hippy engine (not served): the answer the app's http adapter gives back to
// the script's fetch.
package com.tencent.mtt.hippy.adapter.http;

import java.io.InputStream;

public class HippyHttpResponse {
    private InputStream inputStream;
    private int statusCode;

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
