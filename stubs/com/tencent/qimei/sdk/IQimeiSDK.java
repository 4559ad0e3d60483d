// Stand-in for the Qimei device-id SDK's interface (Tencent, not served).
package com.tencent.qimei.sdk;

import android.content.Context;

public interface IQimeiSDK {
    Strategy getStrategy();

    IQimeiSDK addUserId(String key, String value);

    IQimeiSDK setAppVersion(String appVersion);

    boolean init(Context context);

    /** Which device data the SDK may read. */
    interface Strategy {
        Strategy enableOAID(boolean enabled);

        Strategy enableIMEI(boolean enabled);

        Strategy enableIMSI(boolean enabled);

        Strategy enableAndroidId(boolean enabled);

        Strategy enableMAC(boolean enabled);

        Strategy enableCid(boolean enabled);

        Strategy enableProcessInfo(boolean enabled);

        Strategy enableBuildModel(boolean enabled);
    }
}
