/*
 * A bottom-menu tab cell built from menu_icon_layout_lottie: an icon, a title and a Lottie view,
 * plus a fast-scroll-to-top icon that is looked up lazily. Selecting with animation hides the
 * static icon and plays the Lottie clip; deselecting rewinds the clip and shows the icon again.
 * animateToggle slides, scales and fades the icon against the fast-scroll icon, and does nothing
 * until that icon has been found. currentState holds the last state animateToggle applied, while
 * selectedState is only written by calls made without animation.
 */
package com.tencent.iwan.view.menu;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.iwan.R;
import com.tencent.qqlive.module.videoreport.VideoReport;

public class MenuIconView extends FrameLayout {
    private boolean currentState;
    private String animationPath;
    private LottieAnimationView lottieView;
    /**
     * Written only by animateToggle when animate is false; the animated callers pass it back in as
     * their target state.
     */
    private boolean selectedState;
    private TextView titleText;
    private ImageView iconImage;
    private ImageView fastScrollIcon;

    public MenuIconView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.menu_icon_layout_lottie, this, true);
        iconImage = (ImageView) view.findViewById(R.id.image);
        titleText = (TextView) view.findViewById(R.id.text);
        lottieView = (LottieAnimationView) view.findViewById(R.id.lottie_anim);
    }

    public void setSelectedAnimated(boolean selected) {
        if (selected) {
            // 选中
            iconImage.setVisibility(View.GONE);
            lottieView.setVisibility(View.VISIBLE);
            lottieView.playAnimation();
            // Passes selectedState rather than true, so the fast-scroll swap follows the state
            // last set without animation, not this selection.
            animateToggle(selectedState, true, false); 
        } else {
            // 未选中
            lottieView.setProgress(0);
            lottieView.cancelAnimation();
            iconImage.setVisibility(View.VISIBLE);
            lottieView.setVisibility(View.GONE);
            animateToggle(false, true, false);
        }
        iconImage.setSelected(selected);
        titleText.setSelected(selected);
    }

    public void bind(String title, int icon, String animationPath) {
        titleText.setText(title);
        iconImage.setImageResource(icon);
        // A null or empty path keeps whatever animation an earlier bind set.
        if (!TextUtils.isEmpty(animationPath)) {
            this.animationPath = animationPath;
            lottieView.setAnimation(animationPath);
        }
        iconImage.setVisibility(View.VISIBLE);
    }

    public void animateToggle(boolean selected, boolean animate, boolean smooth) {
        // currentState starts false, so a first call with false returns here, and repeated calls
        // with the same state never restart the animation.
        if (currentState == selected) {
            return;
        }
        if (!animate) {
            selectedState = selected;
        }

        // The lookup happens once and only while selectedState is true; until then every call
        // returns at the next check.
        if (selectedState && fastScrollIcon == null) {
            fastScrollIcon = (ImageView) findViewById(R.id.image_fast_scroll_to_top);
            fastScrollIcon.setImageResource(R.drawable.ic_scroll_top);
        }
        if (fastScrollIcon == null) {
            return;
        }

        // 重新显示
        iconImage.setVisibility(View.VISIBLE);
        fastScrollIcon.setVisibility(View.VISIBLE);

        if (lottieView != null) {
            lottieView.setVisibility(View.GONE);
        }
        iconImage.clearAnimation();
        fastScrollIcon.clearAnimation();

        // With smooth false the duration is 0, so the animators jump straight to their end values.
        long duration = smooth ? 300 : 0;
        AnimatorSet set = new AnimatorSet();
        int iconImageHeight = iconImage.getHeight();
        // Half the icon height is the slide distance, e.g. a 48 px icon slides 24 px; before
        // layout the height is 0 and nothing slides.
        int offset = iconImageHeight / 2;
        ObjectAnimator iconAnimator1;
        ObjectAnimator fastScrollAnimator1;

        ObjectAnimator iconAnimatorY1;
        ObjectAnimator fastScrollAnimatorY1;
        ObjectAnimator iconAnimatorY2;
        ObjectAnimator fastScrollAnimatorY2;


        ObjectAnimator iconAnimatorAlpha;
        ObjectAnimator fastScrollAnimatorAlpha;
        // Selecting moves the icon up by offset as it shrinks and fades out, while the fast-scroll
        // icon rises from offset to 0 as it grows and fades in; deselecting plays the reverse.
        if (selected) {
            iconAnimator1 = ObjectAnimator.ofFloat(iconImage, "translationY", new float[]{0f, (float) -offset});
            fastScrollAnimator1 = ObjectAnimator.ofFloat(fastScrollIcon, "translationY", new float[]{(float) offset, 0f});

            iconAnimatorY1 = ObjectAnimator.ofFloat(iconImage, "scaleY", 1f, 0f);
            fastScrollAnimatorY1 = ObjectAnimator.ofFloat(fastScrollIcon, "scaleY", 0f, 1f);
            iconAnimatorY2 = ObjectAnimator.ofFloat(iconImage, "scaleY", 1f, 0f);
            fastScrollAnimatorY2 = ObjectAnimator.ofFloat(fastScrollIcon, "scaleY", 0f, 1f);

            iconAnimatorAlpha = ObjectAnimator.ofFloat(iconImage, "alpha", 1f, 0f);
            fastScrollAnimatorAlpha = ObjectAnimator.ofFloat(fastScrollIcon, "alpha", 0f, 1f);

        } else {
            iconAnimator1 = ObjectAnimator.ofFloat(iconImage, "translationY", new float[]{(float) -offset, 0f});
            fastScrollAnimator1 = ObjectAnimator.ofFloat(fastScrollIcon, "translationY", new float[]{0f, (float) offset});

            iconAnimatorY1 = ObjectAnimator.ofFloat(iconImage, "scaleY", 0f, 1f);
            fastScrollAnimatorY1 = ObjectAnimator.ofFloat(fastScrollIcon, "scaleY", 1f, 0f);
            iconAnimatorY2 = ObjectAnimator.ofFloat(iconImage, "scaleY", 0f, 1f);
            fastScrollAnimatorY2 = ObjectAnimator.ofFloat(fastScrollIcon, "scaleY", 1f, 0f);

            iconAnimatorAlpha = ObjectAnimator.ofFloat(iconImage, "alpha", 0f, 1f);
            fastScrollAnimatorAlpha = ObjectAnimator.ofFloat(fastScrollIcon, "alpha", 1f, 0f);
        }

        set.playTogether(iconAnimator1, fastScrollAnimator1, iconAnimatorY1, fastScrollAnimatorY1, iconAnimatorY2, fastScrollAnimatorY2,iconAnimatorAlpha,fastScrollAnimatorAlpha);
        set.setDuration(duration);
        set.start();
        currentState = selected;
    }

    public void setIconSelectedInvisible(final boolean selected) {
        // INVISIBLE keeps the title and icon's space in the layout, unlike the GONE used for the
        // Lottie view.
        titleText.setVisibility(selected ? View.INVISIBLE : View.VISIBLE);
        iconImage.setVisibility(selected ? View.INVISIBLE : View.VISIBLE);
        lottieView.setVisibility(View.GONE);
    }

    public void setIconSelectedNoAnim(final boolean selected) {
        iconImage.setSelected(selected);
        titleText.setSelected(selected);
        iconImage.setVisibility(View.VISIBLE);
        lottieView.setVisibility(View.GONE);
        // Without the fast-scroll icon animateToggle would return early, so the call is skipped.
        if (fastScrollIcon != null) {
            if (selected) {
                animateToggle(selectedState, true, false);
            } else {
                animateToggle(false, true, false);
            }
        }
    }

    public void setReportParams(ReportParams reportParams) {
        VideoReport.setElementId(this, "icon");
        VideoReport.setElementParams(this, reportParams.getParams());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    public void setTextColor(int resId) {
        // resId must name a color state list so the title color can follow the selected state.
        titleText.setTextColor(getResources().getColorStateList(resId));
    }

    public MenuIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }
}
