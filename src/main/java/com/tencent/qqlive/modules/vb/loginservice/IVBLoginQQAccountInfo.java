package com.tencent.qqlive.modules.vb.loginservice;

/**
 * A QQ account: the QQ grant the session was made from.
 */
public interface IVBLoginQQAccountInfo extends IVBLoginBaseAccountInfo {
    String getQQAccessToken();

    String getQQAuthCode();

    long getQQExpireTime();

    String getQQOpenId();
}
