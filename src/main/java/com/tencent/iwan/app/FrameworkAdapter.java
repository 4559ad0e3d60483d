package com.tencent.iwan.app;

import com.tencent.iwan.framework.AppRouter;

/**
 * Wraps the router handed over in IWanApplicaiton.onCreate. The field is public and set only once.
 */
public final class FrameworkAdapter implements com.didichuxing.doraemonkit.b.b.a {
    public final AppRouter framework;

    public FrameworkAdapter(AppRouter framework) {
        this.framework = framework;
    }
}
