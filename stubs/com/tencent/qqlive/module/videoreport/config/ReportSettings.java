// Stand-in for the DT reporting SDK's remote settings (Tencent "DT" videoreport, not served): with
// no settings server, heartbeat sampling stays on as by default.
package com.tencent.qqlive.module.videoreport.config;

public class ReportSettings {
    private static final ReportSettings INSTANCE = new ReportSettings();

    public static ReportSettings getInstance() {
        return INSTANCE;
    }

    public boolean isSampleEnabled() {
        return true;
    }
}
