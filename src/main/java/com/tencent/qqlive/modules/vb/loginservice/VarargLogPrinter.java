/*
 * Log sink taking a tag and any number of message parts.
 */
package com.tencent.qqlive.modules.vb.loginservice;

public interface VarargLogPrinter {
    void report(String tag, String ... msg);
}
