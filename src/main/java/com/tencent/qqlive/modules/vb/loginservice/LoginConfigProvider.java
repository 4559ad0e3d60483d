/*
 * Exposes getters for a VarargLogPrinter and the two login configuration objects.
 */
package com.tencent.qqlive.modules.vb.loginservice;

public interface LoginConfigProvider {
    VarargLogPrinter getAccountService();

    IVBQQLoginConfig getQqLoginConfig();

    IVBWXLoginConfig getWxLoginConfig();
}
