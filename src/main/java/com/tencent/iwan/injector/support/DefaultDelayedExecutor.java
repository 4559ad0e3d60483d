/*
 * DelayedExecutor whose postDelayed returns at once and never runs the runnable.
 */
package com.tencent.iwan.injector.support;

public class DefaultDelayedExecutor implements DelayedExecutor {
    @Override
    public void postDelayed(Runnable runnable, long delay) {

    }
}
