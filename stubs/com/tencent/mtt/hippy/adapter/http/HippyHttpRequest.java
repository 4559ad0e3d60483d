// Stand-in for the Hippy engine (not served): a request the script's fetch hands to the app's
// http adapter.
package com.tencent.mtt.hippy.adapter.http;

public class HippyHttpRequest {
    private String url;
    private String body;

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }
}
