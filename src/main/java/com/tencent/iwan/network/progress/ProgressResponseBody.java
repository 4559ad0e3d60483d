/*
 * Wraps a ResponseBody so that every read from its source reports the running byte total and the
 * wrapped body's content length to a ProgressListener. source() builds the counting stream on
 * first use and caches it, while contentType and contentLength come straight from the wrapped
 * body.
 */
package com.tencent.iwan.network.progress;

import androidx.annotation.NonNull;

import com.tencent.iwan.network.api.RequestBuilder.ProgressListener;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

public class ProgressResponseBody extends ResponseBody {

    private final ProgressListener progressListener;
    private final ResponseBody     delegateBody;

    /**
     * Built lazily by source(); once set, the same buffered, counting stream is returned on every
     * later call.
     */
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody delegateBody, ProgressListener progressListener) {
        this.delegateBody = delegateBody;
        this.progressListener = progressListener;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            // The running total lives in this one wrapped source, so it counts only bytes read
            // through it.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);

                // -1 marks end of stream and is not added, but the listener still gets one more
                // call with the unchanged total. Example: reads of 8192, 1808 and then -1 report
                // 8192, 10000 and 10000.
                if (bytesRead != -1) {
                    totalBytesRead += bytesRead;
                }

                if (progressListener != null) {
                    // contentLength can be -1 when the length is unknown, so a listener cannot
                    // always compute a fraction.
                    progressListener.onProgress(totalBytesRead, delegateBody.contentLength());
                }

                return bytesRead;
            }
        };
    }

    @Override
    @NonNull
    public BufferedSource source() {
        // Wrapping only once keeps a single buffer and counter; wrapping again on each call would
        // start the count from zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(delegateBody.source()));
        }

        return bufferedSource;
    }

    @Override
    public MediaType contentType() {
        return delegateBody.contentType();
    }

    @Override
    public long contentLength() {
        return delegateBody.contentLength();
    }

}
