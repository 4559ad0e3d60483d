/*
 * Encodes a solid red 8x6 image as a GIF with the JDK's ImageIO and decodes its first frame with
 * GifFrameDecoder. The frame must keep the image's own size and colour, and bytes that are not a
 * GIF must give null.
 */
package com.tencent.qqlive.firstframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.tencent.iwan.RunningApp;
import com.tencent.qqlive.firstframe.gif.decoder.GifFrameDecoder;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public class GifFrameDecoderTest extends RunningApp {

    @Test
    public void theFirstFrameOfAGifIsDecodedAtItsOwnSize() throws Exception {
        BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 6; y++) {
                image.setRGB(x, y, 0xFF0000);
            }
        }
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        ImageIO.write(image, "gif", gif);

        // Both size arguments are -1; the test expects that to leave the frame at the GIF's own 8
        // by 6.
        Bitmap frame = GifFrameDecoder.decodeFirstFrame(gif.toByteArray(), -1, -1);

        assertEquals(8, frame.getWidth());
        assertEquals(6, frame.getHeight());
        // 0xFF0000 is RGB red with no alpha byte, while Color.RED is 0xFFFF0000, so the pixel must
        // come back fully opaque.
        assertEquals(Color.RED, frame.getPixel(3, 2));
        // a header that does not parse gives no frame
        assertNull(GifFrameDecoder.decodeFirstFrame("not a gif".getBytes(StandardCharsets.US_ASCII), -1, -1));
    }
}
