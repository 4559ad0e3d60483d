/*
 * Callback contract that passes a success flag together with a result string.
 */
package com.tencent.omgid.request;

public interface ResultCallback {

    public void onResult(Boolean success, String result);
}
