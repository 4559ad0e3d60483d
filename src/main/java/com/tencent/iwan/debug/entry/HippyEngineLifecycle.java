/*
 * Shows the debug float window when the app enters the foreground and hides it on entering the
 * background, via DebugFloatController.
 */
package com.tencent.iwan.debug.entry;

import com.tencent.iwan.lifecycle.AppLifecycleManager;

public final class HippyEngineLifecycle extends AppLifecycleManager.Callback {

    HippyEngineLifecycle() {
        super();
    }

    @Override
    public void onAppForeground() {
        DebugFloatController.INSTANCE.showFloatWindow();
    }

    @Override
    public void onAppBackground() {
        DebugFloatController.INSTANCE.hideFloatWindow();
    }

}
