// Stand-in for Beacon's reporter (Tencent analytics, not served): there is no report server, so
// once started each event is written to logcat and taken; before start it is refused. The Qimei
// device id comes from the Qimei stand-in of the same app key.
package com.tencent.beacon.event.open;

import android.content.Context;
import android.util.Log;

import com.tencent.qimei.sdk.Qimei;
import com.tencent.qimei.sdk.QimeiSDK;

public class BeaconReport {
    private static final BeaconReport INSTANCE = new BeaconReport();

    private volatile String appKey;
    private String appVersion;
    private boolean logAble;

    public static BeaconReport getInstance() {
        return INSTANCE;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setLogAble(boolean logAble) {
        this.logAble = logAble;
    }

    public void start(Context context, String appKey, BeaconConfig config) {
        if (config.isNeedInitQimei()) {
            QimeiSDK.getInstance(appKey).init(context);
        }
        this.appKey = appKey;
    }

    public Qimei getQimei(String appKey) {
        return ((QimeiSDK) QimeiSDK.getInstance(appKey)).getQimei();
    }

    public EventResult report(BeaconEvent event) {
        if (appKey == null) {
            return new EventResult(false);
        }
        Log.i("BeaconReport", appVersion + " " + event);
        return new EventResult(true);
    }
}
