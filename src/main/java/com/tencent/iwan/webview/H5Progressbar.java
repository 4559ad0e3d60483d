/*
 * Frame that inflates a layout holding a ProgressBar and mirrors page progress into it. At 100 the
 * whole frame becomes invisible; any other value shows the frame and sets the bar. Calls are
 * ignored when the bar was not found in the layout.
 */
package com.tencent.iwan.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.iwan.basicapi.ui.ViewUtils;

public class H5Progressbar extends FrameLayout implements ProgressListener{

    private ProgressBar progressBar;

    public H5Progressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public H5Progressbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView(){
        View rootView = LayoutInflater.from(getContext())
            .inflate(R.layout.h5_progressbar, this);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
    }

    @Override
    public void onProgressChanged(int progress) {
        if (progressBar == null) {
            return;
        }
        if (progress == 100) {
            ViewUtils.setVisibilitySafely(this, View.INVISIBLE);
        } else {
            ViewUtils.setVisibilitySafely(this, View.VISIBLE);
        }
        progressBar.setProgress(progress);
    }

    @Override
    public void hide() {
        if (progressBar == null) {
            return;
        }
        // Only the inner bar is hidden here; later progress calls change the frame's visibility,
        // not the bar's.
        ViewUtils.setVisibilitySafely(progressBar, View.INVISIBLE);
    }
}
