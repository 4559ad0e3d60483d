/*
 * Holds one shared ReportHandler that turns Hippy maps into VideoReport settings on a view.
 * reportPage needs a non-empty "pgid" and reportElement needs a non-empty "eid"; a map without its
 * id is ignored entirely. Every other entry is copied into a fresh HashMap and set as page or
 * element params. Callers reach the handler through INSTANCE.getHandler.
 */
package com.tencent.iwan.hippy.report;

import android.text.TextUtils;
import android.view.View;

import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.qqlive.module.videoreport.ReportParams;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.policy.ElementClickPolicy;
import com.tencent.qqlive.module.videoreport.policy.ElementExposePolicy;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class HippyReportHelper {

    /**
     * The private constructor keeps this the only instance; it exists only to give access to
     * getHandler.
     */
    public static final HippyReportHelper INSTANCE = new HippyReportHelper();

    private static final ReportHandler handler = new ReportHandler() {

        @Override
        public void reportPage(View page, HippyMap hippyMap) {
            String pgId = hippyMap.getString("pgid");
            // A missing or empty pgid makes the whole call a no-op, so the params are not applied
            // either.
            if (!TextUtils.isEmpty(pgId)) {
                Set<Map.Entry<String, Object>> entrySet = hippyMap.entrySet();
                Map<String, Object> reportParams = new HashMap<>();
                for (Map.Entry<String, Object> entry : entrySet) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // "pgid" is passed on its own to setPageId, so it is left out of the map given to
                    // setPageParams.
                    if ("pgid".equals(key)) continue;
                    reportParams.put(key, value);
                }
                VideoReport.setPageId(page, pgId);
                VideoReport.setPageParams(page, new ReportParams(reportParams));
            }
        }

        @Override
        public void reportElement(View element, HippyMap hippyMap) {
            String egId = hippyMap.getString("eid");
            if (!TextUtils.isEmpty(egId)) {
                // When the key is absent the view's current click policy is left as it is; only an
                // explicit true or false changes it.
                if (hippyMap.containsKey("needClick")) {
                    if (hippyMap.getBoolean("needClick")) {
                        VideoReport.setElementClickPolicy(element, ElementClickPolicy.REPORT_ALL);
                    }
                    else {
                        VideoReport.setElementClickPolicy(element, ElementClickPolicy.REPORT_NONE);
                    }
                }

                // Same three-way rule as needClick: absent leaves the expose policy unchanged,
                // true reports all, false reports none.
                if (hippyMap.containsKey("needExposure")) {
                    if (hippyMap.getBoolean("needExposure")) {
                        VideoReport.setElementExposePolicy(element, ElementExposePolicy.REPORT_ALL);
                    }
                    else {
                        VideoReport.setElementExposePolicy(element, ElementExposePolicy.REPORT_NONE);
                    }
                }

                Set<Map.Entry<String, Object>> entrySet = hippyMap.entrySet();
                Map<String, Object> reportParams = new HashMap<>();
                for (Map.Entry<String, Object> entry : entrySet) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // The three control keys are left out. Every other entry goes to setElementParams
                    // unchanged.
                    if ("eid".equals(key)) continue;
                    if ("needClick".equals(key)) continue;
                    if ("needExposure".equals(key)) continue;
                    reportParams.put(key, value);
                }
                // The id and params are applied only after both policies, and only inside the
                // non-empty eid branch.
                VideoReport.setElementId(element, egId);
                VideoReport.setElementParams(element, reportParams);
            }
        }
    };

    private HippyReportHelper() { }

    public final ReportHandler getHandler() {
        return handler;
    }
}
