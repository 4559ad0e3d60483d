package com.tencent.iwan.imageloader;

import android.graphics.Bitmap;

/**
 * Listener for callers that only want the loaded bitmap; failure and cancel are ignored.
 */
public abstract class BitmapCallback implements ImageLoadListener {
    public abstract void onBitmapLoaded(Bitmap bitmap, String url);

    @Override
    public void onLoadSucceed(Bitmap bitmap, String url) {
        onBitmapLoaded(bitmap, url);
    }

    @Override
    public void onLoadFailed(String url, Throwable t) {
    }

    @Override
    public void onLoadCancelled(String url) {
    }
}
