/*
 * Decodes only the first frame of GIF data into a Bitmap, or into PNG bytes, using Glide's GIF
 * header parser and StandardGifDecoder. decodeFirstFrame parses the header, picks a power-of-two
 * sample size from the requested size, and renders one frame into fresh buffers from
 * DefaultBitmapAllocator. decodeFirstFrameAsPng re-encodes that frame.
 */
package com.tencent.qqlive.firstframe.gif.decoder;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.tencent.qqlive.firstframe.gif.allocator.DefaultBitmapAllocator;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class GifFrameDecoder {
    public static Bitmap decodeFirstFrame(byte[] data, int width, int height){
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        GifHeaderParser parser = new GifHeaderParser();
        parser.setData(byteBuffer);
        GifHeader gifHeader = parser.parseHeader();
        // A header with no frames or a non-OK parse status returns null before any decoder is
        // built.
        if (gifHeader.getNumFrames() <= 0 || gifHeader.getStatus() != GifDecoder.STATUS_OK) {
            return null;
        }
        int sampleSize = calculateSampleSize(gifHeader, width, height);
        final GifDecoder gifDecoder = new StandardGifDecoder(new DefaultBitmapAllocator(), gifHeader, byteBuffer, sampleSize);
        gifDecoder.setDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
        // advance() must run before getNextFrame() so that the decoder is positioned on the first
        // frame.
        gifDecoder.advance();
        return gifDecoder.getNextFrame();
    }

    public static byte[] decodeFirstFrameAsPng(byte[] data, int width, int height) {
        Bitmap bitmap = decodeFirstFrame(data, width, height);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * A width or height of -1 keeps the image's own size on that axis. For a 400x300 GIF and a
     * 100x100 target, the ratios are 4 and 3 and the minimum is 3, so highestOneBit gives 2. A
     * target larger than the image gives ratio 0, which becomes 1.
     */
    private static int calculateSampleSize(GifHeader header, int width, int height) {
        int targetHeight;
        int targetWidth = width == -1 ? header.getWidth() : width;
        targetHeight = height == -1 ? header.getHeight() : height;
        int heightRatio = header.getHeight() / targetHeight;
        int widthRatio = header.getWidth() / targetWidth;
        int sampleImageSize = Math.min(widthRatio, heightRatio);
        int sampleFactor = sampleImageSize == 0 ? 0 : Integer.highestOneBit(sampleImageSize);
        return Math.max(1, sampleFactor);
    }
}
