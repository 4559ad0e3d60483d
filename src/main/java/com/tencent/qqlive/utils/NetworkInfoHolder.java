/*
 * A plain holder for one network reading. state starts as UN_DETECT, and the names start as empty
 * strings rather than null.
 */
package com.tencent.qqlive.utils;

import android.net.NetworkInfo;

public class NetworkInfoHolder {

    public int type;
    public boolean connected;
    public NetworkType state = NetworkType.UN_DETECT;
    public String apnName = "";
    public String carrierName = "";
    public NetworkInfo networkInfo;
}
