// Stand-in for the X5 browser engine's SSL error (X5 is not served): the app only passes it on.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
