/*
 * Decodes only the first frame of WebP data into a Bitmap, or into PNG bytes, with Glide's WebP
 * integration. decodeFirstFrame builds a WebpImage from a copy of the bytes, picks a power-of-two
 * sample size, renders one frame through WebpDecoder with DefaultBitmapAllocator buffers, and
 * always clears the decoder afterwards.
 */
package com.tencent.qqlive.firstframe.webp;

import android.graphics.Bitmap;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.integration.webp.WebpImage;
import com.bumptech.glide.integration.webp.decoder.WebpDecoder;
import com.tencent.qqlive.firstframe.gif.allocator.DefaultBitmapAllocator;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class WebpFrameDecoder {

    @RequiresApi(api = 12)
    public static Bitmap decodeFirstFrame(byte[] data, int width, int height){
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        // WebpImage.create takes a plain byte array, so the wrapped buffer's remaining bytes are
        // copied out first.
        byte[] buf = new byte[byteBuffer.remaining()];
        byteBuffer.get(buf, 0, buf.length);
        WebpImage webpImage = WebpImage.create(buf);
        // An image with no frames is disposed right away and returns null, because no decoder will
        // own it.
        if (webpImage.getFrameCount() == 0) {
			webpImage.dispose();
			return null;
		}
        int sampleSize = calculateSampleSize(webpImage.getWidth(), webpImage.getHeight(), width, height);
        final WebpDecoder webpDecoder = new WebpDecoder(new DefaultBitmapAllocator(), webpImage, byteBuffer, sampleSize);
        try {
            webpDecoder.advance();
            return webpDecoder.getNextFrame();
        } finally {
            webpDecoder.clear();
        }
    }

    @RequiresApi(api = 12)
    public static byte[] decodeFirstFrameAsPng(byte[] data, int width, int height) {
        Bitmap bitmap = decodeFirstFrame(data, width, height);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 is ignored for lossless PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * -1 keeps the image's own size on that axis. For a 1000x500 image and a 200x200 target, the
     * ratios are 5 and 2 and the minimum is 2, so highestOneBit gives 2. Ratios of 0, when the
     * target exceeds the image, become 1.
     */
    private static int calculateSampleSize(int imageWidth, int imageHeight, int width, int height) {
        int targetHeight;
        int targetWidth = width == -1 ? imageWidth : width;
        targetHeight = height == -1 ? imageHeight : height;
        int heightRatio = imageHeight / targetHeight;
        int widthRatio = imageWidth / targetWidth;
        int sampleImageSize = Math.min(widthRatio, heightRatio);
        int sampleFactor = sampleImageSize == 0 ? 0 : Integer.highestOneBit(sampleImageSize);
        return Math.max(1, sampleFactor);
    }
}
