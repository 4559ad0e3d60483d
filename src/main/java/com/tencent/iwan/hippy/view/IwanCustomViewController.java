/*
 * Adds "pageParams" and "elementParams" props to Hippy's custom-props controller and sends each
 * map to the shared ReportHandler from HippyReportHelper. A null map is skipped. Otherwise the
 * view must be non-null.
 */
package com.tencent.iwan.hippy.view;

import android.view.View;

import com.tencent.iwan.hippy.report.HippyReportHelper;
import com.tencent.iwan.hippy.report.ReportHandler;
import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.views.custom.HippyCustomPropsController;

import java.util.Objects;

@HippyController(name = "CustomProps")
public final class IwanCustomViewController extends HippyCustomPropsController {

    @HippyControllerProps(name = "pageParams", defaultType = "map")
    public final void setDtPageParams(View view, HippyMap pageParams) {
        if (pageParams == null) return;

        ReportHandler handler = HippyReportHelper.INSTANCE.getHandler();
        // A null view throws NullPointerException here, before the handler runs.
        Objects.requireNonNull(view);
        handler.reportPage(view, pageParams);
    }

    @HippyControllerProps(name = "elementParams", defaultType = "map")
    public final void setDtElementParams(View view, HippyMap elementParams) {
        if (elementParams == null) return;

        ReportHandler handler = HippyReportHelper.INSTANCE.getHandler();
        Objects.requireNonNull(view);
        handler.reportElement(view, elementParams);
    }
}
