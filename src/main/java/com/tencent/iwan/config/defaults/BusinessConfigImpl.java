/*
 * Supplies the BusinessConfig values. The QMF app id and platform, the OMG id and the business id
 * come from the key-value entries in BusinessConfigKeys. Guids come from GUIDManager, and the app
 * ids, platform id and service name are constants.
 */
package com.tencent.iwan.config.defaults;

import com.tencent.iwan.business.config.guid.GUIDManager;
import com.tencent.iwan.proxy.BusinessConfig;

public class BusinessConfigImpl implements BusinessConfig {
    @Override
    public int getQmfAppId() {
        return BusinessConfigKeys.qmfAppIdKv.get();
    }

    @Override
    public byte getQmfPlatform() {
        // Narrows the stored int to a byte, so values outside -128..127 wrap; for example, 300
        // becomes 44.
        return (byte) BusinessConfigKeys.qmfPlatformKv.get().intValue();
    }

    @Override
    public String getOmgId() {
        return BusinessConfigKeys.omgIdKv.get();
    }

    @Override
    public String fetchGuid() {
        return GUIDManager.getInstance().fetchGuid();
    }

    @Override
    public String getBusinessId() {
        return BusinessConfigKeys.businessIdKv.get();
    }

    @Override
    public String getGuid() {
        return GUIDManager.getInstance().getGuid();
    }

    @Override
    public String getQqAppId() {
        return  "101941586";
    }

    @Override
    public String getWxAppId() {
        return "YOUR_WX_APP_ID";
    }

    @Override
    public int getPlatformId() {
        return 1200019;
    }

    @Override
    public String getServiceName() {
        // No service name is configured; the classic frame pads the field with zeros.
        return "";
    }
}
