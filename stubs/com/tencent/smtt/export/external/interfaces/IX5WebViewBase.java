// Stand-in for the X5 browser engine's core view interface (X5 is not served): only its
// hit-test result type is used; results come from an X5 core only, so none is made here.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebViewBase {
    abstract class HitTestResult {
        public abstract Object getData();
    }
}
