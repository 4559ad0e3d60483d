// Stand-in for the Hippy engine (not served): a controller that creates no view; its setters
// take props of any component that the component's own controller does not set.
package com.tencent.mtt.hippy.views.custom;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.uimanager.HippyViewController;

public class HippyCustomPropsController extends HippyViewController<View> {
    @Override
    protected View createViewImpl(Context context) {
        return null;
    }
}
