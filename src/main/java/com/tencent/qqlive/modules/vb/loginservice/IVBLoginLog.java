/*
 * Logging sink with debug, error and info levels, each taking two strings.
 */
package com.tencent.qqlive.modules.vb.loginservice;

public interface IVBLoginLog {
    void d(String v, String msg);

    void e(String v, String msg);

    void i(String v, String msg);
}
