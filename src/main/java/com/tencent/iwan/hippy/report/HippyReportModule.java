package com.tencent.iwan.hippy.report;

import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.annotation.HippyMethod;
import com.tencent.mtt.hippy.annotation.HippyNativeModule;
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase;
import com.tencent.qqlive.module.videoreport.VideoReport;

@HippyNativeModule(name = "ReportModule")
public final class HippyReportModule extends HippyNativeModuleBase {

    public HippyReportModule(HippyEngineContext context) {
        super(context);
    }

    /**
     * The script name "reportClickView" differs from the Java name. The id goes through
     * mContext.getInstance and is passed to VideoReport.reportEvent with the event key "clck".
     */
    @HippyMethod(name = "reportClickView")
    public final void reportClick(int id) {
        VideoReport.reportEvent("clck", mContext.getInstance(id), null);
    }
}
