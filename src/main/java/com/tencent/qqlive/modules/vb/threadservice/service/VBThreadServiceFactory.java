/*
 * Returns one lazily created VBThreadService, built with double-checked locking on a volatile
 * field. Every call after the first returns that same instance, which wraps ThreadManagerHolder's
 * shared manager.
 */
package com.tencent.qqlive.modules.vb.threadservice.service;

import com.tencent.qqlive.modules.vb.threadservice.core.ThreadManagerHolder;

public class VBThreadServiceFactory {

    private static volatile IVBThreadService threadService;

    public static IVBThreadService create() {
        if (threadService == null) {
            synchronized (VBThreadServiceFactory.class) {
                if (threadService == null) {
                    threadService = new VBThreadService(ThreadManagerHolder.getInstance());
                }
            }
        }
        return threadService;
    }
}
