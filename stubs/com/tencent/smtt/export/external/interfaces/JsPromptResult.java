// Stand-in for the X5 browser engine's JS prompt result (X5 is not served).
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult extends JsResult {
    void confirm(String result);
}
