/*
 * WeChat login settings; unlike the QQ config, the app id is already a string.
 */
package com.tencent.qqlive.modules.vb.loginservice;

public interface IVBWXLoginConfig {
    String getScope();
    String getAppID();
}
