/*
 * Trace listener for JCE calls: logBodyCode and logCmd append their value to the builder text from
 * NetEventListener and emit it as a warning through NetTracer under their own tags; ignoreBodyCode
 * records nothing, and requestTaskEnd only defers to the parent.
 */
package com.tencent.iwan.protocol.jcelog;

import androidx.annotation.NonNull;

import com.tencent.iwan.network.trace.NetEventListener;
import com.tencent.iwan.network.trace.NetTracer;

public class JceRequest extends NetEventListener {

    public JceRequest(@NonNull String callTag, @NonNull String host) {
        super(callTag, host);
    }

    @Override
    public void requestTaskEnd(long ts) {
        super.requestTaskEnd(ts);
    }

    public void logBodyCode(long bodyCode) {
        StringBuilder builder = getBuilder().append(", bodyCode=").append(bodyCode);
        NetTracer.warn("JceBodyCode", callTag, builder.toString());
    }

    public void ignoreBodyCode(long bodyCode) {
    }

    public void logCmd(int cmd) {
        StringBuilder builder = getBuilder().append(", cmd=").append(cmd);
        NetTracer.warn("JceCmd", callTag, builder.toString());
    }
}
