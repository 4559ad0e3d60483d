package com.tencent.iwan.imageloader;

import android.graphics.Bitmap;

/**
 * A bitmap transformation applied to a loaded image before it is shown; the name keys the result
 * in the image cache.
 */
public interface ImageTransformation {
    Bitmap transform(Bitmap source);

    String getName();
}
