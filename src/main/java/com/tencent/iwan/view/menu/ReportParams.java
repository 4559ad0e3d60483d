package com.tencent.iwan.view.menu;

import java.util.HashMap;
import java.util.Map;

/**
 * Report params of one menu tab: the tab title.
 */
public class ReportParams {
    private final Map<String, Object> params = new HashMap<>();

    public ReportParams(String title) {
        params.put("iwan_mod_title", title);
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
