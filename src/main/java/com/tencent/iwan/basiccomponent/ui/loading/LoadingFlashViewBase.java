/*
 * Base for loading views that tie their animation to window attachment and visibility. Attaching
 * starts the animation when autoStart is true, detaching clears it, and every setVisibility call
 * starts it for VISIBLE and clears it for any other value. setRefreshing drives that same path,
 * notifying the stored OnRefreshListener before showing the view.
 */
package com.tencent.iwan.basiccomponent.ui.loading;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.iwan.basiccomponent.ui.BaseLottieAnimationView;

public abstract class LoadingFlashViewBase extends BaseLottieAnimationView {
    private OnRefreshListener refreshListener;
    private boolean autoStart = true;


    public LoadingFlashViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingFlashViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadComposition() {
        // The folder is set before super.loadComposition() so it is already in place when the base
        // loads.
        setImageAssetsFolder("loading/images/");
        super.loadComposition();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // autoStart defaults to true, so setAutoStart(false) only has effect if called before the
        // view is attached.
        if (autoStart) {
            startAnimation(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnimation();
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;

    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            refreshListener.onRefresh(1003);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility == VISIBLE) {
            startAnimation(null);

        } else {
            clearAnimation();
        }
    }
}
