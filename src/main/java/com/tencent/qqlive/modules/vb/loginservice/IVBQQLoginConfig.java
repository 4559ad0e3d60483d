/*
 * QQ login settings; QQLoginRequestHandler turns getAppID into a string for every token and
 * account it builds.
 */
package com.tencent.qqlive.modules.vb.loginservice;

public interface IVBQQLoginConfig {
    String getAuthorities();
    String getScope();
    long getAppID();
    boolean isServerSide();
}
