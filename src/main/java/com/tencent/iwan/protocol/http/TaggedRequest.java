/*
 * Exposes NetEventListener's constructor within the package. Both handlers' createTraceInfo use it
 * with the request id and the resolved URL.
 */
package com.tencent.iwan.protocol.http;

import androidx.annotation.NonNull;

import com.tencent.iwan.network.trace.NetEventListener;

class TaggedRequest extends NetEventListener {
    TaggedRequest(@NonNull String tag, @NonNull String url) {
        super(tag, url);
    }
}
