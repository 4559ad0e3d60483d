/*
 * Creates a new service on every call but runs dependency setup only once. The flag is set after
 * initDependencies returns, so a failed setup is retried on the next call, and locking keeps
 * concurrent first calls from initializing twice.
 */
package com.tencent.qqlive.modules.vb.personalize.service;

public class VBPersonalizeFactory {
    private static volatile boolean sIsInit = false;

    public static synchronized IVBPersonalizeService create() {
        IVBPersonalizeService personalizeServiceImpl;
        synchronized (VBPersonalizeFactory.class) {
            if (!sIsInit) {
                ServiceBindings.initDependencies();
                sIsInit = true;
            }
            personalizeServiceImpl = new PersonalizeServiceImpl();
        }
        return personalizeServiceImpl;
    }
}
