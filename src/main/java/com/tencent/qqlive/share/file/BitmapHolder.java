/*
 * Wraps a loaded bitmap; the url argument is accepted but not stored.
 */
package com.tencent.qqlive.share.file;

import android.graphics.Bitmap;

public class BitmapHolder {

    public Bitmap bitmap;

    public BitmapHolder(Bitmap bitmap, String url) {
        this.bitmap = bitmap;
    }
}
