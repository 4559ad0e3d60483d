package com.tencent.qqlive.firstframe.gif.allocator;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.tencent.qqlive.firstframe.gif.gifdecoder.GifDecoder;

/**
 * Allocates fresh buffers on every call and keeps no pool, so releaseBitmap has nothing to return
 * and leaves the bitmap alone.
 */
public class DefaultBitmapAllocator implements GifDecoder.BitmapProvider {
    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public Bitmap obtainBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public int[] obtainIntArray(int size) {
        return new int[size];
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public byte[] obtainByteArray(int size) {
        return new byte[size];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void releaseBitmap(@NonNull Bitmap bitmap) {
        // ignore
    }
}
