/*
 * Receives a byte payload with two strings, or a pair of strings.
 */
package com.tencent.halley.control;

public interface ReportCallback {
    void reportData(String str, byte[] bArr, String str2);

    void reportEvent(String str, String str2);
}
