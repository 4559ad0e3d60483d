/*
 * Contract for applying report data from a Hippy map to a page or element view.
 */
package com.tencent.iwan.hippy.report;

import android.view.View;

import com.tencent.mtt.hippy.common.HippyMap;

public interface ReportHandler {

    void reportPage(View page, HippyMap hippyMap);

    void reportElement(View element, HippyMap hippyMap);
}
