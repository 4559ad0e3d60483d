/*
 * Builds a vertical translation animator for a view, reusing one ObjectAnimator per view kept in
 * the view's view_animation_transY_tag tag slot. The animator is configured but not started; the
 * caller starts it.
 */
package com.tencent.iwan.basicapi.device;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.tencent.iwan.basicapi.R;

public class TranslationAnimator {

    private static final Interpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    public static Animator animateTranslationY(View view, int fromY, int toY, long animationDuration) {
        ObjectAnimator valueAnimator = (ObjectAnimator) view.getTag(R.id.view_animation_transY_tag);
        if (valueAnimator == null) {
            valueAnimator = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
            view.setTag(R.id.view_animation_transY_tag, valueAnimator);
        } else {
            // A reused animator has its start delay reset, so a delay set by an earlier caller
            // does not carry over.
            valueAnimator.setStartDelay(0);
        }
        // A running animation is cancelled and its listeners dropped, so listeners from the
        // previous run do not fire for this one; a reused animator that is idle keeps its
        // listeners.
        if (valueAnimator.isRunning()) {
            valueAnimator.cancel();
            valueAnimator.removeAllListeners();
        }
        // The values are set even for a new animator, so from and to always match this call.
        valueAnimator.setFloatValues(fromY, toY);
        valueAnimator.setInterpolator(DECELERATE_INTERPOLATOR);
        valueAnimator.setDuration(animationDuration);
        return valueAnimator;
    }
}
