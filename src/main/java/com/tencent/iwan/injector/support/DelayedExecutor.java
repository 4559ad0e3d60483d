/*
 * Contract for running a Runnable after a given delay; marked deprecated.
 */
package com.tencent.iwan.injector.support;

@Deprecated
public interface DelayedExecutor {
    void postDelayed(Runnable runnable, long delay);
}
