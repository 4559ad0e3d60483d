/*
 * Creates ProgressBar views for Hippy. Their indeterminate tint starts as the loadingGray color
 * resource and can be replaced through the "strokeColor" prop.
 */
package com.tencent.iwan.hippy.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;

import com.tencent.iwan.basiccomponent.R;
import com.tencent.iwan.hippy.view.wrapper.HippyProgressBar;
import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.uimanager.HippyViewController;

@HippyController(name = "ProgressBar")
public final class ProgressBarController extends HippyViewController<HippyProgressBar> {

    @Override
    protected HippyProgressBar createViewImpl(Context context) {
        HippyProgressBar bar = new HippyProgressBar(context);
        bar.setIndeterminateTintList(
                ColorStateList.valueOf(context.getResources().getColor(R.color.loadingGray))
        );
        return bar;
    }

    @HippyControllerProps(name = "strokeColor", defaultType = "string")
    public final void setStrokeColor(HippyProgressBar hippyProgressBar, String colorStr) {
        // Color.parseColor accepts forms such as "#FF0000" (opaque red) or "#80FF0000", and throws
        // IllegalArgumentException for a string it cannot parse.
        hippyProgressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(colorStr)));
    }
}
