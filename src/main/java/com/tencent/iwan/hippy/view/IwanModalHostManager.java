/*
 * Makes the Modal controller build ReportingModalHostView hosts and stores the "pageParams" map on
 * them as a plain Map.
 */
package com.tencent.iwan.hippy.view;

import android.content.Context;

import com.tencent.iwan.hippy.util.HippyMapKt;
import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.views.modal.HippyModalHostManager;
import com.tencent.mtt.hippy.views.modal.HippyModalHostView;

import java.util.Map;

@HippyController(name = "Modal")
public final class IwanModalHostManager extends HippyModalHostManager {

    @Override
    protected HippyModalHostView createModalHostView(Context context) {
        return new ReportingModalHostView(context);
    }

    @HippyControllerProps(name = "pageParams", defaultType = "map")
    public final void setPageParams(ReportingModalHostView view, HippyMap pageParams) {
        if (pageParams == null) return;

        Map<String, Object> reportParams = HippyMapKt.toMap(pageParams);
        // This only stores the map; the view applies it in createDialog. A map set after the
        // dialog exists is therefore not reported until a new dialog is created.
        view.setReportParams(reportParams);
    }
}
