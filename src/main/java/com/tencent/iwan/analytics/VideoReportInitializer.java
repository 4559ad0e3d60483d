/*
 * Sets up the videoreport SDK for the app. initVideoReport first initializes Qimei, which also
 * starts Beacon once privacy consent is given. It then builds a config from ReportInfoProvider, a
 * reporter that sends events through Beacon, and click and exposure policies, and initializes
 * videoreport with that config. The reporter checks consent on every event, so events raised
 * before consent are dropped.
 */
package com.tencent.iwan.analytics;

import android.app.Application;

import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventResult;
import com.tencent.beacon.event.open.EventType;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.log.IWanLog;
import com.tencent.iwan.privacy.PrivacyManager;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.VideoReportConfig;
import com.tencent.qqlive.module.videoreport.policy.ElementClickPolicy;
import com.tencent.qqlive.module.videoreport.policy.ElementEndExposePolicy;
import com.tencent.qqlive.module.videoreport.policy.ElementExposePolicy;
import com.tencent.qqlive.module.videoreport.r.b.c_2;

import java.util.Map;

/**
 * 初始化 DT SDK
 *
 */
public final class VideoReportInitializer {
    public static final VideoReportInitializer INSTANCE = new VideoReportInitializer();

    /**
     * a builds a Beacon event from the key and params and returns whether Beacon accepted it; b
     * returns true without sending anything.
     */
    private static final c_2 eventReporter = new c_2() {
        @Override
        public boolean a(Object obj, String eventKey, Map<String, String> params, boolean isRealtime) {
            // Consent is checked on each event rather than once at init, so consent granted later
            // takes effect without running this setup again.
            if (!PrivacyManager.instance.isPrivacyAgreed()) {
                return false;
            }
            BeaconEvent build = BeaconEvent.builder()
                    .withCode(eventKey)
                    .withParams(params)
                    .withType(isRealtime ? EventType.REALTIME : EventType.NORMAL)
                    .build();
            EventResult report = BeaconReport.getInstance().report(build);
            if (AppContext.isDebug()) {
                IWanLog.debug("DTInitHelper", "eventKey:" + eventKey + "\t" + params);
            }
            return report.isSuccess();
        }

        @Override
        public boolean b(Object obj, String eventKey, Map<String, String> params, boolean isRealtime, String extraInfo) {
            return true;
        }
    };

    private VideoReportInitializer(){

    }

    public final void initVideoReport(Application application){
        // Qimei must run first, because with consent it starts the Beacon instance that the
        // reporter uses.
        QimeiManager.INSTANCE.initQimei();
        VideoReportConfig.Builder initInfo =
                new VideoReportConfig.Builder().setParamProvider(new ReportInfoProvider());
        initInfo.setDebugEnable(AppContext.isDebug());
        initInfo.setReporter(eventReporter);
        initInfo.setElementClickPolicy(ElementClickPolicy.REPORT_ALL);
        initInfo.setElementExposePolicy(ElementExposePolicy.REPORT_ALL);
        // Clicks and exposures are all reported, while end of exposure is not reported.
        initInfo.setElementEndExposePolicy(ElementEndExposePolicy.REPORT_NONE);
        // 600 seconds, which is ten minutes between page reports.
        initInfo.setPageReportIntervalSec(600);
        VideoReportConfig config = initInfo.build();
        // The supplier returns the single config built above on every call.
        VideoReport.init(application, () -> config);
    }


}
