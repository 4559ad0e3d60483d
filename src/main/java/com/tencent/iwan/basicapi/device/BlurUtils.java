package com.tencent.iwan.basicapi.device;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Bitmap blur done in Java (a horizontal and a vertical box pass over a mutable copy), and corner
 * rounding.
 */
public final class BlurUtils {

    private BlurUtils() {
    }

    /**
     * Returns a blurred copy; the source is left unchanged. A radius below 1 returns a plain copy.
     */
    public static Bitmap blur(Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] pass = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, pass, width, height, radius, true);
        boxBlur(pass, pixels, width, height, radius, false);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int length = horizontal ? width : height;
        int lines = horizontal ? height : width;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[horizontal ? line * width + k : k * width + line];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[horizontal ? line * width + i : i * width + line] =
                        ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    /** Returns a copy with all four corners rounded by radius pixels. */
    public static Bitmap roundCorners(Bitmap source, int radius) {
        return roundCornersWithRadii(source, new float[]{radius, radius, radius, radius,
                radius, radius, radius, radius});
    }

    /**
     * Returns a copy with rounded corners; radii holds an x and a y radius for the top-left,
     * top-right, bottom-left and bottom-right corner, in that order.
     */
    public static Bitmap roundCornersWithRadii(Bitmap source, float[] radii) {
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        // Path takes the corners clockwise: top-left, top-right, bottom-right, bottom-left.
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()),
                new float[]{radii[0], radii[1], radii[2], radii[3], radii[6], radii[7], radii[4], radii[5]},
                Path.Direction.CW);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }
}
