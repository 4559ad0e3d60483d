// Replacement for the DT reporting SDK's context holder (Tencent "DT" videoreport, not served):
// the application given to VideoReport.init, and new report ids.
package com.tencent.qqlive.module.videoreport.utils;

import android.content.Context;

import com.tencent.qqlive.module.videoreport.core.ReportContext;

import java.util.UUID;

public class AppContext {

    public static Context getContext() {
        return ReportContext.getInstance().getApplication();
    }

    /** A new unique id for one report session. */
    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
