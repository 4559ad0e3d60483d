/*
 * Image-loader transformation that blurs a bitmap with BlurUtils at a fixed radius, 12 by default.
 */
package com.tencent.iwan.basiccomponent.blur;

import android.graphics.Bitmap;

import androidx.annotation.IntRange;

import com.tencent.iwan.basicapi.device.BlurUtils;
import com.tencent.iwan.imageloader.ImageTransformation;

public class BlurTransformation implements ImageTransformation {
    /**
     * The 0 to 25 range is a lint annotation only and is not checked at runtime.
     */
    private @IntRange(from = 0, to = 25)
    int blurRadius;

    public BlurTransformation() {
        this(12);
    }

    public BlurTransformation(@IntRange(from = 0, to = 25) int radius) {
        blurRadius = radius;
    }

    @Override
    public Bitmap transform(Bitmap mSource) {
        return BlurUtils.blur(mSource, blurRadius);
    }

    @Override
    public String getName() {
        // The name carries the radius, for example "blur-image-radius:12".
        return "blur-image-radius:" + blurRadius;
    }
}
