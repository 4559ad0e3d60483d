package com.tencent.iwan.imageloader;

import android.graphics.Bitmap;

/**
 * Result of a bitmap load started through ImageLoader.
 */
public interface ImageLoadListener {
    void onLoadSucceed(Bitmap bitmap, String url);

    void onLoadFailed(String url, Throwable t);

    void onLoadCancelled(String url);

    /**
     * Called once the pipeline has delivered a result, after onLoadSucceed.
     */
    default void onComplete(String url) {
    }
}
