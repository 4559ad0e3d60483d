/*
 * An image view that applies a bitmap arriving as a LoadedBitmap message on the main looper, but
 * only when the message's key matches pendingKey.
 */
package com.tencent.iwan.framework.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class TXSimpleImageView extends AppCompatImageView {

    public static class ScaleTypeConfig {
        public ImageView.ScaleType scaleType;
    }
    /**
     * Pairs a bitmap with the key it was loaded for, so results that arrive late can be matched or
     * ignored.
     */
    static class LoadedBitmap {
        Bitmap bitmap;
        String key;
    }
    private Bitmap bitmap;
    private String pendingKey;
    /**
     * When non-null, its scale type is applied before each bitmap is shown.
     */
    private ScaleTypeConfig scaleConfig = null;

    public TXSimpleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TXSimpleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHandler();
    }

    private void initHandler() {
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 0) {
                    Object obj = message.obj;
                    if (obj == null) return;
                    LoadedBitmap loadedBitmap = (LoadedBitmap) obj;
                    // The bitmap is stored even on a key mismatch; only a match updates the image
                    // and clears pendingKey, so a second message for the same key is ignored.
                    bitmap = loadedBitmap.bitmap;
                    if (bitmap == null || bitmap.isRecycled()) return;
                    if (loadedBitmap.key.equals(pendingKey)) {
                        setImageWithBitmap(bitmap);
                        pendingKey = null;
                    }
                }
            }
        };
    }

    private void setImageWithBitmap(Bitmap bitmap) {
        if (isValidBitmap(bitmap)) {
            if (scaleConfig != null) {
                setScaleType(scaleConfig.scaleType);
            }
            setImageBitmap(bitmap);
        } else {
            // A null or recycled bitmap clears the image instead of drawing it.
            setImageBitmap(null);
        }
    }

    protected final boolean isValidBitmap(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }
}
