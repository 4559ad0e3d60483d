// Stand-in for the DT reporting SDK's media-to-page link (Tencent "DT" videoreport, not served):
// the page a media object plays on.
package com.tencent.qqlive.module.videoreport.feature.media.page;

public class PageHolder {
    private final Object page;

    public PageHolder(Object page) {
        this.page = page;
    }

    public Object getPage() {
        return page;
    }
}
