/*
 * Turns the decoded result of a Fresco image request into a Hippy image callback.
 * IwanImageLoader.fetchImage creates one subscriber per request, passing the style, blur flag and
 * url it parsed. Failures go straight to the callback, and results are handled by format. A GIF
 * either has its first frame rendered and handed to deliverBitmap for blurring, or is served from
 * the cached file. A static bitmap is copied and passed to deliverBitmap. The image reference is
 * closed after each result.
 */
package com.tencent.iwan.hippy.adapter;

import android.graphics.Bitmap;

import com.tencent.iwan.imageloader.ImageLoader;
import com.tencent.mtt.hippy.adapter.image.HippyDrawable;
import com.tencent.mtt.hippy.adapter.image.HippyImageLoader;
import com.tencent.mtt.hippy.common.HippyMap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imageformat.DefaultImageFormats;
import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.animated.base.AnimatedImageFrame;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;

import java.util.Map;
import java.util.Objects;

public final class ImageRequestSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {
  /**
   * Set when the style asked for a Gaussian blur; it chooses between the GIF branches and is
   * passed on to deliverBitmap.
   */
  final boolean blurFlag;
  final IwanImageLoader loader;
  final HippyMap style;
  final HippyImageLoader.Callback callback;
  final String url;

  ImageRequestSubscriber(boolean blurFlag, IwanImageLoader loader, HippyMap style,
      HippyImageLoader.Callback callback, String url) {
    this.blurFlag = blurFlag;
    this.loader = loader;
    this.style = style;
    this.callback = callback;
    this.url = url;
  }

  @Override
  protected void onFailureImpl(
      DataSource<CloseableReference<CloseableImage>> dataSource) {
    callback.onRequestFail(dataSource.getFailureCause(), null);
  }

  @Override
  protected void onNewResultImpl(
      DataSource<CloseableReference<CloseableImage>> dataSource) {
    CloseableReference<CloseableImage> imageReference = dataSource.getResult();
    CloseableImage imageInfo = null;
    try {
      Map extras = dataSource.getExtras();
      // The pipeline reports the source format in its extras under "image_format"; with no extras
      // the format is null and the GIF branch is never taken.
      Object format = extras == null ? null : extras.get("image_format");
      if (imageReference != null) {
        imageInfo = imageReference.get();
      }
      if (Objects.equals(format, DefaultImageFormats.GIF.getName())) {
        if (blurFlag) {
          if (imageInfo instanceof CloseableAnimatedImage) {
            // A blurred GIF becomes a still image: frame 0 is drawn at the image's full size into
            // a new ARGB_8888 bitmap, and a blank bitmap is still delivered if the image or frame
            // is missing.
            Bitmap bitmap = Bitmap.createBitmap(((CloseableAnimatedImage) imageInfo).getWidth(),
                ((CloseableAnimatedImage) imageInfo).getHeight(),
                Bitmap.Config.ARGB_8888);
            AnimatedImage
                imageResult =
                ((CloseableAnimatedImage) imageInfo).getImage();
            if (imageResult != null) {
              AnimatedImageFrame imageFrame =
                  imageResult.getFrame(0);
              if (imageFrame != null) {
                imageFrame.renderFrame(((CloseableAnimatedImage) imageInfo).getWidth(),
                    ((CloseableAnimatedImage) imageInfo).getHeight(), bitmap);
              }
            }
            loader.deliverBitmap(bitmap, style, blurFlag, callback);
          }
        } else {
          HippyDrawable hippyTarget = new HippyDrawable();
          //加载本地图片文件路径
          hippyTarget.setData(ImageLoader.INSTANCE.getCacheFile(url), true);
          // Success is posted to the main thread through the loader's shared handler.
          loader.getMainHandler().post(() -> notifyRequestSuccess(callback, hippyTarget));
        }
      } else if (imageInfo instanceof CloseableBitmap) {
        Bitmap bitmap = ((CloseableBitmap) imageInfo).getUnderlyingBitmap();
        if (!(bitmap == null || bitmap.isRecycled())) {
          // Copied because the reference is closed in finally, which may release the decoded
          // bitmap while deliverBitmap still needs it.
          bitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
          // A null or recycled bitmap or any other image type leads to neither a success nor a
          // failure callback.
          loader.deliverBitmap(bitmap, style, blurFlag, callback);
        }
      }
    } catch (Exception | OutOfMemoryError e) {
      e.printStackTrace();
      callback.onRequestFail(e, null);
    } finally {
      if (imageReference != null) {
        imageReference.close();
      }
    }
  }

  private static final void notifyRequestSuccess(HippyImageLoader.Callback requestCallback,
      HippyDrawable hippyTarget) {
    requestCallback.onRequestSuccess(hippyTarget);
  }
}
