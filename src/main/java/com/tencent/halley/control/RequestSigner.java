/*
 * Produces a signature string from six request inputs.
 */
package com.tencent.halley.control;

public interface RequestSigner {
    String sign(String str, int i, String str2, String str3, String str4, String str5);
}
