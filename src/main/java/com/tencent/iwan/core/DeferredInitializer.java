package com.tencent.iwan.core;

import com.tencent.iwan.init.AnrInit;
import com.tencent.iwan.privacy.PrivacyManager;

/**
 * Starts what the launch skips without privacy consent: AppDelegate runs AnrInit only when consent
 * was already given. PrivacyManager calls init when the user agrees, before the agreement is
 * saved, so a consent given before (and AnrInit already run) is still seen here.
 */
public final class DeferredInitializer {

    private DeferredInitializer() {
    }

    public static void init() {
        if (PrivacyManager.instance.isPrivacyAgreed()) {
            return;
        }
        AnrInit.init();
    }
}
