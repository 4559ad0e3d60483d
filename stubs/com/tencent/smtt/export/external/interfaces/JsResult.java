// Stand-in for the X5 browser engine's JS dialog result (X5 is not served).
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
