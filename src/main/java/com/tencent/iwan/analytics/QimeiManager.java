/*
 * Reads device identifiers (Qimei16 and Qimei36) from the Beacon SDK and starts the Qimei SDK and
 * Beacon reporting. initQimei passes the current privacy consent to initQimeiSdk, which sets every
 * collection switch to that flag and, only when consent is given, registers user ids, initializes
 * Qimei and then starts Beacon. The two getters ask Beacon for a Qimei and keep the result in
 * static fields shared by every caller.
 */
package com.tencent.iwan.analytics;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.beacon.event.open.BeaconConfig;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.privacy.PrivacyManager;
import com.tencent.iwan.proxy.BusinessConfig;
import com.tencent.iwan.proxy.ServiceRegistry;
import com.tencent.qimei.sdk.IQimeiSDK;
import com.tencent.qimei.sdk.Qimei;
import com.tencent.qimei.sdk.QimeiSDK;

public final class QimeiManager {
    public static final QimeiManager INSTANCE = new QimeiManager();

    private static String cachedQimei16 = "";
    private static String cachedQimei36 = "";

    private QimeiManager(){

    }

    private final void initBeacon(Application application) {
        // Beacon is told not to set up Qimei itself, because initQimeiSdk initializes the Qimei
        // SDK just before calling this method.
        BeaconConfig build = BeaconConfig.builder().setNeedInitQimei(false).build();
        BeaconReport instance = BeaconReport.getInstance();
        instance.setAppVersion(AppContext.versionName);
        instance.setLogAble(AppContext.isDebug());
        instance.start(application,"YOUR_BEACON_APP_KEY",build);
    }

    /**
     * 通过Beacon 获取
     */
    public final String getQimei16() {
        // An empty cached value counts as missing, so each call queries Beacon again until it gets
        // a non-empty id; after that the value stays fixed for the life of the process.
        if (!TextUtils.isEmpty(cachedQimei16)) {
            return cachedQimei16;
        }
        Qimei qimei = BeaconReport.getInstance().getQimei("YOUR_BEACON_APP_KEY");
        String str = "";
        // A null Qimei or a null field both end up as the empty string, so callers never receive
        // null.
        if (qimei != null) {
            String qimei16 = qimei.getQimei16();
            if (qimei16 != null) {
                str = qimei16;
            }
        }
        cachedQimei16 = str;
        return str;
    }

    public final String getQimei36() {
        if (!TextUtils.isEmpty(cachedQimei36)) {
            return cachedQimei36;
        }
        Qimei qimei = BeaconReport.getInstance().getQimei("YOUR_BEACON_APP_KEY");
        String str = "";
        if (qimei != null) {
            String qimei36 = qimei.getQimei36();
            if (qimei36 != null) {
                str = qimei36;
            }
        }
        cachedQimei36 = str;
        return str;
    }

    public final void initQimei() {
        initQimeiSdk(PrivacyManager.instance.isPrivacyAgreed());
    }

    public final void initQimeiSdk(boolean enabled) {
        IQimeiSDK instance = QimeiSDK.getInstance("YOUR_BEACON_APP_KEY");
        // All switches take the same flag, so without consent every collection option is turned
        // off before anything is initialized.
        instance.getStrategy().enableOAID(enabled).enableIMEI(enabled).enableIMSI(enabled).enableAndroidId(enabled).enableMAC(enabled).enableCid(enabled).enableProcessInfo(enabled).enableBuildModel(enabled);
        // Without consent neither Qimei init nor Beacon start happens; a later call with true
        // performs both.
        if (enabled) {
            BusinessConfig businessConfig = ServiceRegistry.getInstance(BusinessConfig.class);
            String omgId = businessConfig.getOmgId();
            instance.addUserId("GUID", businessConfig.getGuid()).addUserId("OMGID", omgId).setAppVersion(AppContext.versionName).init(AppContext.getApplication());
            // Beacon starts only after Qimei init, and only on the consent path.
            initBeacon(AppContext.getApplication());
        }
    }

}
