/*
 * Initializes the OMG id SDK with the app id, mid, guid and the QQ or WeChat open id from an
 * OMGInitBean, then requests the id asynchronously. On a zero result code it stores any non-empty
 * omgid and business id in BusinessConfigKeys and notifies the ListenerRegistry listeners.
 */
package com.tencent.iwan.config.omgid;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.iwan.bean.OMGInitBean;
import com.tencent.iwan.config.defaults.BusinessConfigKeys;
import com.tencent.omgid.OmgidCallback;
import com.tencent.omgid.OmgidManager;

public class OmgIdInitializer {
    public static Context appContext;

    public static void init(Context context, OMGInitBean omgInitBean) {
        appContext = context.getApplicationContext();
        OmgidManager.init(appContext, omgInitBean.appId, omgInitBean.mid, omgInitBean.guid, omgInitBean.qq, omgInitBean.wx);
        OmgidManager.getInstance().getOmgid(new OmgidCallback() {
            @Override
            public void onResult(int code, String omgid, String businessId) {
                // A nonzero code drops the result without storing anything or notifying listeners.
                if (code != 0) {
                    return;
                }
                // Empty values are skipped so previously stored ids are kept, but listeners are
                // still notified.
                if (!TextUtils.isEmpty(omgid)) {
                    BusinessConfigKeys.omgIdKv.write(omgid);
                }
                if (!TextUtils.isEmpty(businessId)) {
                    BusinessConfigKeys.businessIdKv.write(businessId);
                }
                ListenerRegistry.getInstance().notifyListeners();
            }
        });
    }
}
