/*
 * Exposes GradientLayout to Hippy under the name "GradientLayout" and maps three props onto it. A
 * colors array of color strings is parsed into ints, gradientType is passed through as a number,
 * and orientation is looked up by enum name. Each setter forwards to the matching GradientLayout
 * setter, which updates the background drawable and redraws.
 */
package com.tencent.iwan.hippy.view.gradient;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.uimanager.HippyViewController;

import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

import java.util.Iterator;

@HippyController(name = "GradientLayout")
public final class GradientController extends HippyViewController<GradientLayout> {

    @Override
    protected View createViewImpl(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0; the null and
        // 0 passed in those slots are ignored.
        return new GradientLayout(context, null, 0, 6, null);
    }

    @HippyControllerProps(defaultType = "array", name = "colors")
    public final void setColors(GradientLayout gradientLayout, HippyArray colors) {
        // Any failure, such as an unparseable string or a null array, is caught and printed before
        // setColors runs, so the view keeps its previous colors.
        try {
            int[] intArray = new int[colors.size()];
            // Walks indexes 0 until size, so a 3-element array yields 0, 1 and 2, one parsed color
            // per slot.
            Iterator<Integer> it = RangesKt.until(0, colors.size()).iterator();
            while (it.hasNext()) {
                int nextInt = ((IntIterator) it).nextInt();
                intArray[nextInt] = Color.parseColor(colors.getString(nextInt));
            }
            gradientLayout.setColors(intArray);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @HippyControllerProps(defaultNumber = 0.0d, name = "gradientType")
    public final void setGradientType(GradientLayout gradientLayout, int value) {
        gradientLayout.setGradientType(value);
    }

    @HippyControllerProps(defaultString = "TOP_BOTTOM", name = "orientation")
    public final void setOrientation(GradientLayout gradientLayout, String value) {
        // The string must match a GradientDrawable.Orientation constant name exactly, such as
        // "LEFT_RIGHT"; valueOf throws on anything else and this method does not catch it.
        gradientLayout.setOrientation(GradientDrawable.Orientation.valueOf(value));
    }
}
