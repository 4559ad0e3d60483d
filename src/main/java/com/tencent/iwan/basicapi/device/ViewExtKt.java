/*
 * View helpers for dp-to-pixel conversion, visibility and inflating. Conversions that take a View
 * use its context's display density and add 0.5. The System variants use the system Resources
 * through TypedValue and add no offset.
 */
package com.tencent.iwan.basicapi.device;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewExtKt {
    public static final int dpToPx(View $this$dpToPx, float dp) {
        Intrinsics.checkNotNullParameter($this$dpToPx, "<this>");
        float density = $this$dpToPx.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) ((dp * density) + 0.5f);
    }

    public static final float dpToPxFloat(View $this$dpToPxFloat, float dp) {
        Intrinsics.checkNotNullParameter($this$dpToPxFloat, "<this>");
        // Unlike dpToPx, the 0.5 stays in the float result: 10 dp at density 2.0 returns 20.5;
        // dpIntToPx behaves the same way.
        return (dp * $this$dpToPxFloat.getContext().getResources().getDisplayMetrics().density) + 0.5f;
    }

    public static final float dpIntToPx(View $this$dpIntToPx, int dp) {
        Intrinsics.checkNotNullParameter($this$dpIntToPx, "<this>");
        float density = $this$dpIntToPx.getContext().getResources().getDisplayMetrics().density;
        return (dp * density) + 0.5f;
    }

    public static final float dpToPxSystem(float value) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is value times the system density:
        // 10 at density 3.0 gives 30.0.
        return TypedValue.applyDimension(1, value, Resources.getSystem().getDisplayMetrics());
    }

    public static final float dpIntToPxSystem(int value) {
        return TypedValue.applyDimension(1, value, Resources.getSystem().getDisplayMetrics());
    }

    public static final void hide(View $this$hide) {
        Intrinsics.checkNotNullParameter($this$hide, "<this>");
        // 8 is View.GONE, so the view also gives up its layout space.
        $this$hide.setVisibility(8);
    }

    public static final LayoutInflater getInflater(View $this$inflater) {
        Intrinsics.checkNotNullParameter($this$inflater, "<this>");
        LayoutInflater from = LayoutInflater.from($this$inflater.getContext());
        Intrinsics.checkNotNullExpressionValue(from, "from(context)");
        return from;
    }

    public static final void setVisible(View $this$visible, boolean value) {
        Intrinsics.checkNotNullParameter($this$visible, "<this>");
        // 0 is View.VISIBLE and 8 is View.GONE; false never yields INVISIBLE.
        $this$visible.setVisibility(value ? 0 : 8);
    }

    public static final void show(View $this$show) {
        Intrinsics.checkNotNullParameter($this$show, "<this>");
        $this$show.setVisibility(0);
    }
}
