// Stand-in for the DT reporting SDK's media page registry (Tencent "DT" videoreport, not served):
// the SDK's page tracking binds media objects to pages; without it none is bound.
package com.tencent.qqlive.module.videoreport.feature.media.page;

public class PageRegistry {
    private static final PageRegistry INSTANCE = new PageRegistry();

    public static PageRegistry getInstance() {
        return INSTANCE;
    }

    public PageHolder getPageHolder(Object target) {
        return null;
    }

    public boolean isBound(Object target) {
        return false;
    }
}
