package com.tencent.qqlive.modules.vb.loginservice;

/**
 * A WeChat account: the WeChat code the session was made from.
 */
public interface IVBLoginWXAccountInfo extends IVBLoginBaseAccountInfo {
    String getWXCode();
}
