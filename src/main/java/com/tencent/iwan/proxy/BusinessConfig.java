package com.tencent.iwan.proxy;

/**
 * The app's business settings (QMF ids, OMG and business ids, GUID, QQ and WeChat app ids,
 * platform id), registered in ServiceRegistry by BusinessProxyHelper and implemented by
 * BusinessConfigImpl.
 */
public interface BusinessConfig {

    int getQmfAppId();

    byte getQmfPlatform();

    String getOmgId();

    String fetchGuid();

    String getBusinessId();

    String getGuid();

    String getQqAppId();

    String getWxAppId();

    int getPlatformId();

    String getServiceName();
}
