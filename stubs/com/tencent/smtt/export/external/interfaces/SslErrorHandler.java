// Stand-in for the X5 browser engine's SSL error handler (X5 is not served).
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void cancel();
}
