/*
 * Draws a gradient background for a FrameLayout and forwards touches to Hippy. The single
 * GradientDrawable is created and installed as the background in the constructor. Each setter
 * stores its value in a field, pushes it to that drawable, then calls invalidate. Each getter
 * returns the last stored value rather than reading the drawable.
 */
package com.tencent.iwan.hippy.view.gradient;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tencent.mtt.hippy.uimanager.HippyViewBase;
import com.tencent.mtt.hippy.uimanager.NativeGestureDispatcher;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GradientLayout extends FrameLayout implements HippyViewBase {
    /**
     * Owned by this view for its whole life; every setter mutates this same instance instead of
     * replacing the background.
     */
    private final GradientDrawable gradientDrawable;
    private NativeGestureDispatcher gestureDispatcher;
    /**
     * Null until setColors is first called; the constructor sets no colors on the drawable.
     */
    private int[] colors;
    private int gradientType;
    private GradientDrawable.Orientation orientation;

    public final int[] getColors() {
        return colors;
    }

    public final void setColors(int[] colors) {
        this.colors = colors;
        gradientDrawable.setColors(colors);
        invalidate();
    }

    public final int getGradientType() {
        return gradientType;
    }

    public final void setGradientType(int gradientType) {
        this.gradientType = gradientType;
        gradientDrawable.setGradientType(gradientType);
        invalidate();
    }

    public final GradientDrawable.Orientation getOrientation() {
        return orientation;
    }

    public final void setOrientation(GradientDrawable.Orientation value) {
        orientation = value;
        gradientDrawable.setOrientation(value);
        invalidate();
    }

    @Override
    public NativeGestureDispatcher getGestureDispatcher() {
        return gestureDispatcher;
    }

    @Override
    public void setGestureDispatcher(NativeGestureDispatcher gestureDispatcher) {
        this.gestureDispatcher = gestureDispatcher;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The non-short-circuit | runs the Hippy dispatcher even when the framework already
        // handled the event; the result is true if either side handled it.
        return super.onTouchEvent(event) | (gestureDispatcher != null ? gestureDispatcher.handleTouchEvent(event) : false);
    }

    public GradientLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gradientDrawable = new GradientDrawable();
        // Type 0 is GradientDrawable.LINEAR, so a fresh view draws a linear top-to-bottom gradient
        // until the props change it.
        gradientType = 0;
        orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        gradientDrawable.setGradientType(gradientType);
        gradientDrawable.setOrientation(orientation);
        setBackground(gradientDrawable);
    }

    // Default-arguments constructor: bit 2 defaults attrs to null, bit 4 defaults defStyleAttr to 0.
    public GradientLayout(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public GradientLayout(Context context, AttributeSet attrs) {
        // Mask 4 defaults only defStyleAttr to 0 and keeps the given attrs.
        this(context, attrs, 0, 4, null);
    }
}
