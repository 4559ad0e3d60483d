/*
 * Concrete loading view whose only addition is the JSON name returned by getAssertJsonName;
 * construction, attach/detach and visibility handling all come from LoadingFlashViewBase.
 */
package com.tencent.iwan.basiccomponent.ui.loading;

import android.content.Context;
import android.util.AttributeSet;

public class LoadingFlashView extends LoadingFlashViewBase {


    public LoadingFlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingFlashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getAssertJsonName() {
        return "pull_loading_view.json";
    }
}
