// Replacement for the DT reporting SDK's context holder (Tencent "DT" videoreport, not served):
// the application given to VideoReport.init.
package com.tencent.qqlive.module.videoreport.utils;

import android.content.Context;

import com.tencent.qqlive.module.videoreport.core.ReportContext;

public class AppContext {

    public static Context getContext() {
        return ReportContext.getInstance().getApplication();
    }
}
