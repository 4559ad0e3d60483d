/*
 * Wraps the custom param map as given, without copying it. pageParams and elementParams are never
 * assigned, so their getters return null.
 */
package com.tencent.qqlive.module.videoreport;

import java.util.Map;

public class ReportParams {
    private Map<String, ?> pageParams;
    private Map<String, ?> elementParams;
    private Map<String, ?> params;

    public ReportParams(Map<String, ?> params) {
        this.params = params;
    }

    public Map<String, ?> getParams() {
        return params;
    }

    public Map<String, ?> getPageParams() {
        return pageParams;
    }

    public Map<String, ?> getElementParams() {
        return elementParams;
    }
}
