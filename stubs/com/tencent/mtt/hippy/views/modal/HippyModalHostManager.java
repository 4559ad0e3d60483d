// Stand-in for the Hippy engine (not served): the controller of the script's Modal component.
package com.tencent.mtt.hippy.views.modal;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.uimanager.HippyViewController;

public class HippyModalHostManager extends HippyViewController<HippyModalHostView> {
    @Override
    protected View createViewImpl(Context context) {
        return createModalHostView(context);
    }

    protected HippyModalHostView createModalHostView(Context context) {
        return new HippyModalHostView(context);
    }
}
