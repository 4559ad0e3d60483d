// Stand-in for the X5 browser engine's chrome client interface (X5 is not served): only its
// custom-view callback type is used, and only as a parameter.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
    }
}
