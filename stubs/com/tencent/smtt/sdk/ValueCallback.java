// Stand-in for the X5 browser engine's value callback (X5 is not served): the same contract as
// the platform's, so one callback serves both cores.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
