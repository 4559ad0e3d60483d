package com.tencent.iwan.hippy.adapter;

import android.graphics.Bitmap;

import com.tencent.iwan.imageloader.ImageLoader;
import com.tencent.mtt.hippy.adapter.image.HippyDrawable;
import com.tencent.mtt.hippy.adapter.image.HippyImageLoader;
import com.tencent.mtt.hippy.common.HippyMap;

import e.a.d.h.a;
import e.a.e.b;

import java.util.Map;
import java.util.Objects;

/**
 * Receives the pipeline result for one fetchImage call and forwards it to the Hippy callback.
 */
public final class ImageRequestSubscriber extends b<a<com.facebook.imagepipeline.i.c_2>> {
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
  protected void e(
      e.a.e.c_2<a<com.facebook.imagepipeline.i.c_2>> dataSource) {
    // Failure is reported on the delivering executor thread.
    callback.onRequestFail(dataSource.c(), null);
  }

  @Override
  protected void f(
      e.a.e.c_2<a<com.facebook.imagepipeline.i.c_2>> dataSource) {
    // imageReference is closed in finally on every path, so only bitmaps created or copied here
    // are handed on.
    a<com.facebook.imagepipeline.i.c_2> imageReference = dataSource.e();
    com.facebook.imagepipeline.i.c_2 imageInfo = null;
    try {
      Map extras = dataSource.getExtras();
      Object format = extras == null ? null : extras.get("image_format");
      if (imageReference != null) {
        imageInfo = imageReference.L();
      }
      // For this format, with blur, frame 0 is drawn into a new ARGB_8888 bitmap of the image size
      // and then blurred. Without blur, the cached file for url is passed to Hippy.
      if (Objects.equals(format, e.a.h.b.c.a())) {
        if (blurFlag) {
          if (imageInfo instanceof com.facebook.imagepipeline.i.a) {
            Bitmap bitmap = Bitmap.createBitmap(((com.facebook.imagepipeline.i.a) imageInfo).getWidth(),
                ((com.facebook.imagepipeline.i.a) imageInfo).getHeight(),
                Bitmap.Config.ARGB_8888);
            com.facebook.imagepipeline.animated.a.c_2
                imageResult =
                ((com.facebook.imagepipeline.i.a) imageInfo).v();
            if (imageResult != null) {
              com.facebook.imagepipeline.animated.a.d_2 imageFrame =
                  imageResult.e(0);
              if (imageFrame != null) {
                imageFrame.a(((com.facebook.imagepipeline.i.a) imageInfo).getWidth(),
                    ((com.facebook.imagepipeline.i.a) imageInfo).getHeight(), bitmap);
              }
            }
            // If there is no frame result or frame 0 is null, the blank bitmap is still delivered.
            loader.deliverBitmap(bitmap, style, blurFlag, callback);
          }
        } else {
          HippyDrawable hippyTarget = new HippyDrawable();
          //加载本地图片文件路径
          hippyTarget.setData(ImageLoader.INSTANCE.getCacheFile(url), true);
          loader.getMainHandler().post(() -> notifyRequestSuccess(callback, hippyTarget));
        }
      } else if (imageInfo instanceof com.facebook.imagepipeline.i.b) {
        Bitmap bitmap = ((com.facebook.imagepipeline.i.b) imageInfo).v();
        if (!(bitmap == null || bitmap.isRecycled())) {
          // The copy stays independent of imageReference, which is closed below.
          bitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
          // A null or recycled bitmap, any other image type, or a caught exception leads to
          // neither a success nor a failure callback.
          loader.deliverBitmap(bitmap, style, blurFlag, callback);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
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
