/*
 * Hippy image loader that fetches images through Fresco and post-processes them according to the
 * element's style. fetchImage reads the style map and its gaussianBlur flag from the request
 * parameters. It then subscribes an ImageRequestSubscriber on the TaskRunner executor. That
 * subscriber calls back into deliverBitmap, which can blur the bitmap and round its corners, then
 * posts success through the shared main handler.
 */
package com.tencent.iwan.hippy.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.iwan.basicapi.device.BlurUtils;
import com.tencent.mtt.hippy.adapter.image.HippyDrawable;
import com.tencent.mtt.hippy.adapter.image.HippyImageLoader;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.qqlive.utils.TaskRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class IwanImageLoader extends HippyImageLoader {

  /**
   * Main-looper handler; success callbacks from this class and from ImageRequestSubscriber are
   * posted through it.
   */
  private Handler mainHandler;

  public IwanImageLoader(Context context) {
    this.mainHandler = new Handler(Looper.getMainLooper());
  }

  Handler getMainHandler() {
    return mainHandler;
  }

  final void deliverBitmap(Bitmap bitmap, HippyMap hippyMap, boolean blurFlag,
      Callback requestCallback) {
    int blurRadius;
    int bottomRightCorner;
    // blurRadius is only a 0/1 flag for whether the style sets "blurRadius"; the radius itself
    // goes into bottomRightCorner, so a style value of 5 blurs with 5 and an unset one blurs with
    // 12.
    blurRadius = hippyMap != null && !hippyMap.isNull("blurRadius") ? 1 : 0;
    if (blurRadius != 0) {
      bottomRightCorner = hippyMap.getInt("blurRadius");
    } else {
      bottomRightCorner = 12;
    }
    HippyDrawable hippyTarget = new HippyDrawable();
    if (bitmap != null) {
      Bitmap resultBitmap;
      if (blurFlag) {
        resultBitmap = BlurUtils.blur(bitmap, bottomRightCorner);
      } else {
        resultBitmap = bitmap;
      }
      // With no style map, the possibly blurred bitmap is used as is. With a style, corners are
      // applied unless the blur returned null, in which case the drawable gets null data.
      hippyTarget.setData(hippyMap != null ? resultBitmap != null ? applyRoundCorners(resultBitmap,
          hippyMap) : null : resultBitmap);
      mainHandler.post(() -> notifyRequestSuccess(requestCallback, hippyTarget));
    } else {
      // A null bitmap fails at once on the calling thread, not through the main handler.
      requestCallback.onRequestFail(new Exception("bitmap null"), null);
    }
  }

  private final Bitmap applyRoundCorners(Bitmap resultBitmap, HippyMap hippyMap) {
    // A nonzero roundCorner overrides the per-corner values. Otherwise radii are applied only if
    // some corner is nonzero, each value repeated as an x,y pair: topLeftCorner 10 with the rest 0
    // gives {10,10,0,0,0,0,0,0}.
    int roundCorner = hippyMap.getInt("roundCorner");
    if (roundCorner != 0) {
      resultBitmap = BlurUtils.roundCorners(resultBitmap, roundCorner);
    } else {
      int topLeftCorner = hippyMap.getInt("topLeftCorner");
      int topRightCorner = hippyMap.getInt("topRightCorner");
      int bottomLeftCorner = hippyMap.getInt("bottomLeftCorner");
      int bottomRightCorner = hippyMap.getInt("bottomRightCorner");
      if ((topLeftCorner == 0 ? 1 : 0) == 0 || (topRightCorner == 0 ? 1 : 0) == 0 || (bottomLeftCorner == 0 ? 1 : 0) == 0 ||
          (bottomRightCorner == 0 ? 1 : 0) == 0) {
        resultBitmap = BlurUtils.roundCornersWithRadii(resultBitmap,
            new float[]{topLeftCorner, topLeftCorner, topRightCorner, topRightCorner,
                bottomLeftCorner, bottomLeftCorner, bottomRightCorner, bottomRightCorner});
      }
    }
    return resultBitmap;
  }

  private static final void notifyRequestSuccess(Callback requestCallback,
      HippyDrawable hippyTarget) {
    requestCallback.onRequestSuccess(hippyTarget);
  }

  @Override
  public void fetchImage(String url, Callback requestCallback, Object param) {
    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();

    boolean blurFlag = false;
    HippyMap style = null;
    // Style and blur are read only when param is a HashMap whose "props" is a HippyMap; otherwise
    // the image is fetched with no style and no blur.
    if (param instanceof HashMap) {
      Object obj = ((Map) param).get("props");
      if (obj != null && obj instanceof HippyMap) {
        style = ((HippyMap) obj).getMap("style");
        blurFlag = Objects.equals(style == null ? null : style.getString("gaussianBlur"), "true");
      }
    }
    Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null)
        .subscribe(new ImageRequestSubscriber(blurFlag, this, style, requestCallback, url),
            TaskRunner.getInstance().getExecutor());
  }

  @Override
  public void destroyIfNeed() {
  }
}
