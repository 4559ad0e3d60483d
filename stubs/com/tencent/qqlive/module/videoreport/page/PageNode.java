// Stand-in for the DT reporting SDK's page node (Tencent "DT" videoreport, not served): one page
// object in the page tree.
package com.tencent.qqlive.module.videoreport.page;

public class PageNode {
    private final Object page;

    public PageNode(Object page) {
        this.page = page;
    }

    public Object getPage() {
        return page;
    }
}
