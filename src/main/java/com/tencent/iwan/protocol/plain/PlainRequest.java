/*
 * A NetEventListener subclass that adds nothing and passes the call tag and host to the parent
 * constructor.
 */
package com.tencent.iwan.protocol.plain;

import androidx.annotation.NonNull;

import com.tencent.iwan.network.trace.NetEventListener;

public class PlainRequest extends NetEventListener {

    public PlainRequest(@NonNull String callTag, @NonNull String host) {
        super(callTag, host);
    }
}
