package com.tencent.iwan.hippy.report;

import android.text.TextUtils;
import android.view.View;

import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.qqlive.module.videoreport.j;
import com.tencent.qqlive.module.videoreport.l;
import com.tencent.qqlive.module.videoreport.o.a;
import com.tencent.qqlive.module.videoreport.o.c_2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Singleton holder for one stateless handler shared by every caller.
 */
public final class HippyReportHelper {

    public static final HippyReportHelper INSTANCE = new HippyReportHelper();

    private static final ReportHandler handler = new ReportHandler() {

        @Override
        public void reportPage(View page, HippyMap hippyMap) {
            // Without a non-empty "pgid" nothing is reported. A null map throws here.
            String pgId = hippyMap.getString("pgid");
            if (!TextUtils.isEmpty(pgId)) {
                Set<Map.Entry<String, Object>> entrySet = hippyMap.entrySet();
                Map<String, Object> reportParams = new HashMap<>();
                for (Map.Entry<String, Object> entry : entrySet) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // "pgid" is passed on its own to l.p, so it is left out of the map given to
                    // l.q.
                    if ("pgid".equals(key)) continue;
                    reportParams.put(key, value);
                }
                l.p(page, pgId);
                l.q(page, new j(reportParams));
            }
        }

        @Override
        public void reportElement(View element, HippyMap hippyMap) {
            String egId = hippyMap.getString("eid");
            if (!TextUtils.isEmpty(egId)) {
                // Click and exposure settings change only when their key is present. An absent key
                // leaves whatever was set on the view before.
                if (hippyMap.containsKey("needClick")) {
                    if (hippyMap.getBoolean("needClick")) {
                        l.i(element, a.REPORT_ALL);
                    }
                    else {
                        l.i(element, a.REPORT_NONE);
                    }
                }

                if (hippyMap.containsKey("needExposure")) {
                    if (hippyMap.getBoolean("needExposure")) {
                        l.j(element, c_2.REPORT_ALL);
                    }
                    else {
                        l.j(element, c_2.REPORT_NONE);
                    }
                }

                Set<Map.Entry<String, Object>> entrySet = hippyMap.entrySet();
                Map<String, Object> reportParams = new HashMap<>();
                for (Map.Entry<String, Object> entry : entrySet) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // The three control keys are left out. Every other entry goes to l.m
                    // unchanged.
                    if ("eid".equals(key)) continue;
                    if ("needClick".equals(key)) continue;
                    if ("needExposure".equals(key)) continue;
                    reportParams.put(key, value);
                }
                l.k(element, egId);
                l.m(element, reportParams);
            }
        }
    };

    private HippyReportHelper() { }

    public final ReportHandler getHandler() {
        return handler;
    }
}
