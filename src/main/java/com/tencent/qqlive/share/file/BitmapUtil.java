/*
 * Shrinks bitmaps for sharing. Two JPEG encoders lower the quality until the output fits a byte
 * budget, and the square variant also lowers the resolution. A resource loader decodes in two
 * passes: createDecodeOptions reads only the dimensions, then configureOptions and
 * computeSampleSize size a real decode, and the result is rescaled by screen density. One options
 * object is used for both passes, so the out fields from the bounds pass drive the sample size of
 * the second.
 */
package com.tencent.qqlive.share.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.tencent.qqlive.share.ShareSdk;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    /**
     * Encodes at quality 68, then retries up to eight times at 60, 52, and so on down to 4, while
     * the output exceeds maxSize. It returns the last encoding even if it is still too large, or
     * null if an exception occurs before any encoding is captured.
     */
    public static byte[] compressToMaxBytes(Bitmap bitmap, long maxSize) {
        byte[] result = null;
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int currentQuality = 68;
            int step = 8;
            int childCount = 0;
            bitmap.compress(Bitmap.CompressFormat.JPEG, currentQuality, outputStream);
            result = outputStream.toByteArray();
            while (result.length > maxSize && childCount < 8) {
                childCount = childCount + 1;
                outputStream.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, currentQuality - step * childCount, outputStream);
                result = outputStream.toByteArray();
            }
            outputStream.close();
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Center-crops to a square, then encodes JPEG at quality 80, 70 and down to 10 until the
     * result fits maxSize. If quality 10 is still too big, it keeps halving the resolution at
     * quality 70. Example: a 1200x800 input is cropped at x offset 200 to 800x800.
     */
    public static byte[] compressSquareToLimit(Bitmap bitmap, int maxSize) {
        byte[] result = null;
        if (bitmap == null || bitmap.isRecycled()) {
            Log.e("ShareBitmapUtil", "bmp is recycled");
            return null;
        }
        Matrix matrix = new Matrix();
        Bitmap squareBitmap;
        if (bitmap.getWidth() > bitmap.getHeight()) {
            squareBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - bitmap.getHeight()) / 2, 0, bitmap.getHeight(), bitmap.getHeight(), matrix, true);
        } else {
            squareBitmap = Bitmap.createBitmap(bitmap, 0, (bitmap.getHeight() - bitmap.getWidth()) / 2, bitmap.getWidth(), bitmap.getWidth(), matrix, true);
        }
        int count = 0;
        int quality = 80 - 10 * count;
        int length = Integer.MAX_VALUE;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The loop ends after the quality-10 attempt because the next computed value is 0.
        while (length > maxSize && quality > 0) {
            outputStream.reset();
            squareBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            result = outputStream.toByteArray();
            length = result.length;
            count = count + 1;
            quality = 80 - 10 * count;
        }
        while (length > maxSize) {
            // postScale accumulates on the same matrix, so each pass scales the full square by
            // 0.5, 0.25, 0.125 and so on, rather than scaling the previous result.
            matrix.postScale((float) 0.5, (float) 0.5);
            Bitmap smuthBitmap = Bitmap.createBitmap(squareBitmap, 0, 0,
                    squareBitmap.getWidth(), squareBitmap.getHeight(), matrix, true);
            outputStream.reset();
            smuthBitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
            result = outputStream.toByteArray();
            length = result.length;
            smuthBitmap.recycle();
        }
        // createBitmap can return the input itself, which belongs to the caller and must not be
        // recycled here.
        if (squareBitmap != bitmap) {
            squareBitmap.recycle();
        }
        try {
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the largest power of two that keeps both half-dimensions, once divided, above the
     * request. It returns 1 if either request is non-positive or the image already fits. Example:
     * 3000 wide, 4000 high, request 1000x1000: the halves 1500 and 2000 pass at 1, giving 2; at 2
     * the height gives 1000, which is not above 1000, so 2 is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (reqHeight > 0 && reqWidth > 0
                && (height > reqHeight || width > reqWidth)) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Returns null for a negative id, a missing application, a failed bounds read, or when both
     * decode attempts fail.
     */
    public static Bitmap loadScaledResource(int resourceId) {
        if (resourceId < 0 || ShareSdk.getApplication() == null) {
            return null;
        }
        Bitmap sourceBitmap = null;
        Bitmap finalBitmap = null;
        BitmapFactory.Options opt = createDecodeOptions();
        try {
            // This pass only fills outWidth and outHeight, because createDecodeOptions set
            // inJustDecodeBounds.
            BitmapFactory.decodeResource(ShareSdk.getApplication().getResources(), resourceId, opt);
        } catch (Throwable e) {
        }
        int actualWidth = opt.outWidth;
        int actualHeight = opt.outHeight;
        if (actualHeight > 0 && actualWidth > 0) {
            // The targets equal the real size, so computeSampleSize settles on a sample size of 1
            // for any positive dimensions and switches the options to a full decode.
            configureOptions(opt, actualWidth, actualHeight);
            try {
                sourceBitmap = BitmapFactory.decodeResource(ShareSdk.getApplication().getResources(), resourceId, opt);
            } catch (OutOfMemoryError e) {
                // After running out of memory, retries once at sample size 2, which halves each
                // dimension.
                opt.inSampleSize++;
                try {
                    sourceBitmap = BitmapFactory.decodeResource(ShareSdk.getApplication().getResources(), resourceId, opt);
                } catch (OutOfMemoryError ome) {
                }
            }
            if (sourceBitmap == null) {
                return null;
            }
            float density = ShareSdk.getApplication().getResources().getDisplayMetrics().density;
            // Below density 2 the image is scaled by density/2; for example, density 1.5 turns
            // 400x300 into 300x225. At density 2 or above, the decoded bitmap is returned
            // unchanged.
            if (density > 0 && density < 2) {
                actualHeight = (int) (actualHeight * density / 2);
                actualWidth = (int) (actualWidth * density / 2);
                try {
                    finalBitmap = Bitmap.createScaledBitmap(sourceBitmap, actualWidth, actualHeight, true);
                } catch (Throwable t) {
                    // A failed scale is tried once more with the same arguments; a second failure
                    // propagates to the caller.
                    finalBitmap = Bitmap.createScaledBitmap(sourceBitmap, actualWidth, actualHeight, true);
                }
                // createScaledBitmap may return the source when the sizes match, so only a
                // distinct copy lets the source be recycled.
                if (finalBitmap != sourceBitmap) {
                    sourceBitmap.recycle();
                }
            } else {
                finalBitmap = sourceBitmap;
            }
        }
        return finalBitmap;
    }

    /**
     * Always applies the non-fill rule of computeSampleSize, mutating and returning the same
     * options object.
     */
    public static BitmapFactory.Options configureOptions(BitmapFactory.Options options, int targetWidth, int targetHeight) {
        computeSampleSize(options, targetWidth, targetHeight, false);
        return options;
    }


    /**
     * Raises the sample size from 2, then steps back one. Without fill it stops at the first size
     * where either dimension falls below its target, giving the largest size that keeps both at or
     * above target (minimum 1). With fill it stops once both fall below, giving the last size
     * where at least one still reaches its target. Example without fill: 800x600 to 200x200 stops
     * at 4 (150 < 200) and returns 3.
     */
    private static BitmapFactory.Options computeSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight, boolean fill) {
        options.inJustDecodeBounds = false;

        int w = options.outWidth;
        int h = options.outHeight;

        options.inSampleSize = 2;

        if (fill == true) {
            while (true) {
                if (((w / options.inSampleSize) >= targetWidth)
                        || ((h / options.inSampleSize) >= targetHeight)) {
                    options.inSampleSize++;
                } else {
                    break;
                }
            }
        } else {
            while (true) {
                if (((w / options.inSampleSize) < targetWidth)
                        || (h / options.inSampleSize) < targetHeight) {
                    break;
                }
                options.inSampleSize++;
            }
        }
        options.inSampleSize--;

        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return options;
    }


    /**
     * Options for a bounds-only first pass; inJustDecodeBounds must be cleared before a pixel
     * decode, which computeSampleSize does.
     */
    public static BitmapFactory.Options createDecodeOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        return options;
    }


}
