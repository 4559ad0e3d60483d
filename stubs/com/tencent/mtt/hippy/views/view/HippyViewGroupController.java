// Stand-in for the Hippy engine (not served): the controller of the plain container component,
// which app controllers extend to create their own container view.
package com.tencent.mtt.hippy.views.view;

import android.view.View;

import com.tencent.mtt.hippy.uimanager.HippyViewController;

public abstract class HippyViewGroupController extends HippyViewController<View> {
}
