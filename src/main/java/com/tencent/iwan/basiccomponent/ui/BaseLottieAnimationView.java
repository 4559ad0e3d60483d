/*
 * Lottie view whose animation file, named by the subclass, loads asynchronously from assets when
 * the view is constructed. Until the composition arrives, playback requests are held as a single
 * pending action and progress updates are ignored. The load listener is cancelled on detach, and
 * the load is restarted on the next attach if it never completed.
 */
package com.tencent.iwan.basiccomponent.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.OnCompositionLoadedListener;

public abstract class BaseLottieAnimationView extends LottieAnimationView {
    /**
     * Set only after a composition has been applied; it gates clearAnimation, setPullProgress and
     * startAnimation.
     */
    private boolean animationReady;
    /**
     * Holds at most one deferred request: a later startAnimation replaces it and clearAnimation
     * drops it.
     */
    private Runnable pendingAction;
    private GuardedLottieListener listenerHolder;

    public BaseLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadComposition();
    }

    protected void loadComposition() {
        // loading may fail with IllegalStateException, which is ignored
        try {
            listenerHolder = new GuardedLottieListener(new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition composition) {
                    // Runs when the asset load succeeds. The composition is applied before the
                    // ready flag is set, so the pending action can start playback at once.
                    setComposition(composition);
                    animationReady = true;
                    if (pendingAction != null) {
                        pendingAction.run();
                        pendingAction = null;
                    }
                }
            });
            LottieCompositionFactory.fromAsset(getContext(), getAssertJsonName())
                    .addListener(listenerHolder);
        } catch (IllegalStateException ignored) {
        }
    }

    public abstract String getAssertJsonName();

    public void setTheme(boolean isNightMode) {
        // do nothing
    }

    @Override
    public void clearAnimation() {
        pendingAction = null;
        if (!animationReady) {
            return;
        }
        if (!isAnimating()) {
            return;
        }
        cancelAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a load whose listener was cancelled by a detach, and which never delivered a
        // composition, is retried; a view that already loaded keeps its composition.
        if (!animationReady && null != listenerHolder && listenerHolder.cancelled) {
            loadComposition();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(null != listenerHolder) {
            // Cancelling cuts the view's callback off from the running load, so a result that
            // arrives while the view is detached is dropped.
            listenerHolder.cancel();
        }
    }

    public void setPullProgress(float progress) {
        if (!animationReady) {
            return;
        }
        if (isAnimating()) {
            cancelAnimation();
        }

        // Keeps only the fractional part, then clamps values below zero. Example: 1.25 gives 0.25,
        // while -1.5 gives -0.5, which becomes 0.
        float currProgress = progress - (int) progress;
        if (currProgress > 1) {
            currProgress = 1;
        } else if (currProgress < 0) {
            currProgress = 0;
        }
        setProgress(currProgress);
    }

    @Override
    public void startAnimation(Animation animation) {
        // The Animation argument is not used. The view instead loops its Lottie animation,
        // deferring that until the composition is ready.
        if (!animationReady) {
            // not ready, pending action.
            pendingAction = new Runnable() {
                @Override
                public void run() {
                    loop(true);
                    playAnimation();
                }
            };
            return;
        }
        if (isAnimating()) {
            return;
        }
        loop(true);
        playAnimation();
    }

    public BaseLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadComposition();
    }

    private static final class GuardedLottieListener implements LottieListener<LottieComposition> {
        private OnCompositionLoadedListener delegate;

        private boolean cancelled = false;

        /**
         * Also releases the delegate, so this listener stops referencing the view's callback.
         */
        public void cancel() {
            cancelled = true;
            delegate = null;
        }

        @Override
        public void onResult(LottieComposition result) {
            if (cancelled) {
                return;
            }
            if (delegate != null) {
                delegate.onCompositionLoaded(result);
            }
        }

        private GuardedLottieListener(OnCompositionLoadedListener delegate) {
            this.delegate = delegate;
        }
    }
}
