package com.tencent.iwan.app;

import android.content.Context;

import com.didichuxing.doraemonkit.kit.webdoor.WebDoorManager;
import com.tencent.iwan.framework.AppRouter;

/**
 * Wraps the router handed over in IWanApplicaiton.onCreate. The field is public and set only once.
 */
public final class FrameworkAdapter implements WebDoorManager.WebDoorCallback {
    public final AppRouter framework;

    public FrameworkAdapter(AppRouter framework) {
        this.framework = framework;
    }

    /**
     * A URL entered in the debug tool's web door opens in the app's own web page.
     */
    @Override
    public void overrideUrlLoading(Context context, String url) {
        framework.openUrl(context, url);
    }
}
