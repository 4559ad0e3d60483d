/*
 * Package-private transport API that forwards every call to the TransportManager instance fetched
 * once at construction. Each send overload picks a different manager submit method by request and
 * listener type. Each returns the manager's request ID, which is the value cancel takes.
 */
package com.tencent.qqlive.modules.vb.transportservice.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.transportservice.api.listener.BytesListener;
import com.tencent.qqlive.modules.vb.transportservice.api.listener.JsonListener;
import com.tencent.qqlive.modules.vb.transportservice.api.listener.StringListener;
import com.tencent.qqlive.modules.vb.transportservice.api.request.BytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.api.request.JsonRequest;
import com.tencent.qqlive.modules.vb.transportservice.api.request.MapRequest;
import com.tencent.qqlive.modules.vb.transportservice.impl.TransportManager;

class VBTransportService implements IVBTransportService {

    private TransportManager mTransportManager;

    VBTransportService(){
        mTransportManager = TransportManager.getInstance();
    }

    @Override
    public void cancel(long requestId) {
        mTransportManager.cancel(requestId);
    }

    @Override
    public void reset() {
        mTransportManager.reset();
    }

    @Override
    public long sendRequestWithForm(@NonNull final MapRequest request, @Nullable final JsonListener listener) {
        // Overloads are chosen by the listener's compile-time type, so a bare null listener is
        // ambiguous between the JsonListener and StringListener versions and needs a cast.
        return mTransportManager.submitCallRequest(request, listener);
    }

    @Override
    public long sendRequestWithForm(@NonNull final MapRequest request, @Nullable final StringListener listener) {
        // The same form request with a StringListener goes to submitStreamRequest instead of
        // submitCallRequest.
        return mTransportManager.submitStreamRequest(request, listener);
    }

    @Override
    public long sendRequestWithJson(@NonNull final JsonRequest request, @Nullable final JsonListener listener) {
        return mTransportManager.submitUploadRequest(request, listener);
    }

    @Override
    public long sendRequestWithJson(@NonNull final JsonRequest request, @Nullable final StringListener listener) {
        // A JSON request goes to submitUploadRequest with a JsonListener but to
        // submitDownloadRequest with a StringListener.
        return mTransportManager.submitDownloadRequest(request, listener);
    }

    @Override
    public long sendRequestWithBytes(@NonNull BytesRequest request, @Nullable BytesListener listener) {
        return mTransportManager.submitRequest(request, listener);
    }
}
