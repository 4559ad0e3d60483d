package com.tencent.iwan.basicapi.ui;

import android.os.Build;
import android.view.View;

@Deprecated
public class ViewUtils {

    static {
        int defTableMarginTop = DensityUtils.toPixels(6);

        int sdk = Build.VERSION.SDK_INT;
    }

    /**
     * Optimize visibility set if denoted as the same as previous state.
     * Leave subsequent logic to consider whether to call {@link android.view.View#requestLayout() } or
     * {@link android.view.View#invalidate() } accordingly in specific scene.
     */
    public final static void setVisibilitySafely(View target, int visibility) {
        // A null target is ignored. setVisibility is called only when the value changes and is
        // VISIBLE, INVISIBLE or GONE. Layout or redraw requests are left to the caller.
        if (null == target) return;
        if (target.getVisibility() == visibility) return;
        if (!isValidVisibility(visibility)) return;
        target.setVisibility(visibility);
    }

    private static boolean isValidVisibility(int visibility) {
        return visibility == View.VISIBLE
                || visibility == View.GONE
                || visibility == View.INVISIBLE;
    }
}
