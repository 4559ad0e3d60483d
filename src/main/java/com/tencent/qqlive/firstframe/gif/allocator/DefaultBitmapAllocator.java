package com.tencent.qqlive.firstframe.gif.allocator;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;

/**
 * Allocates fresh buffers on every call and keeps no pool, so the release methods have nothing to
 * return and leave the buffers alone.
 */
public class DefaultBitmapAllocator implements GifDecoder.BitmapProvider {
    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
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
    public void release(@NonNull Bitmap bitmap) {
        // ignore
    }

    @Override
    public void release(@NonNull byte[] bytes) {
    }

    @Override
    public void release(@NonNull int[] array) {
    }
}
