/*
 * Loading animation driven by page progress: it turns invisible at 100 (keeping its layout space)
 * and visible at any other value, while hide() removes it from layout with GONE.
 */
package com.tencent.iwan.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.iwan.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.iwan.basicapi.ui.ViewUtils;

public class H5LoadAnimView extends LoadingFlashView implements ProgressListener {

    public H5LoadAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public H5LoadAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onProgressChanged(int progress) {
        if (progress == 100) {
            ViewUtils.setVisibilitySafely(this, View.INVISIBLE);
        } else {
            ViewUtils.setVisibilitySafely(this, View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        ViewUtils.setVisibilitySafely(this, View.GONE);
    }
}
