// Stand-in for the Hippy engine (not served): the view one loaded script component renders into.
// No script runs, so it stays empty.
package com.tencent.mtt.hippy;

import android.content.Context;
import android.widget.FrameLayout;

public class HippyRootView extends FrameLayout {
    public HippyRootView(Context context) {
        super(context);
    }
}
