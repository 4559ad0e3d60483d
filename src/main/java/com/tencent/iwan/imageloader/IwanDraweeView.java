/*
 * Each image URI is loaded in one of two ways, chosen at each setImageURI call. With a
 * transformation set and a non-null URI, a new Fresco controller is built whose request carries a
 * postprocessor that runs the transformation. Otherwise the plain SimpleDraweeView path is taken.
 * The postprocessor's name and its cache key both come from the transformation's getName, so two
 * transformations with the same name are cached as one result for the same URI.
 */
package com.tencent.iwan.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * The app's image view: a Fresco drawee that can run an ImageTransformation on each image it
 * loads.
 */
public class IwanDraweeView extends SimpleDraweeView {

    private ImageTransformation transformation;

    public IwanDraweeView(Context context) {
        super(context);
    }

    public IwanDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IwanDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Applies to the images set after this call.
     */
    public void setTransformation(ImageTransformation transformation) {
        this.transformation = transformation;
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        // The field is copied into a final local so the anonymous postprocessor keeps the
        // transformation of this call, even if setTransformation replaces the field before the
        // pipeline runs.
        final ImageTransformation current = transformation;
        if (current == null || uri == null) {
            super.setImageURI(uri, callerContext);
            return;
        }
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setPostprocessor(new BasePostprocessor() {
                    @Override
                    public String getName() {
                        return current.getName();
                    }

                    @Override
                    public CacheKey getPostprocessorCacheKey() {
                        return new SimpleCacheKey(current.getName());
                    }

                    @Override
                    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
                        // The pipeline returns a bitmap that its factory makes from the
                        // transformed one, so the transformed bitmap, not the source, is what the
                        // view shows.
                        return bitmapFactory.createBitmap(current.transform(sourceBitmap));
                    }
                });
        // Passing the current controller as the old one lets Fresco reuse it where it can, rather
        // than starting from nothing on every call.
        setController(Fresco.newDraweeControllerBuilder()
                .setCallerContext(callerContext)
                .setOldController(getController())
                .setImageRequest(request.build())
                .build());
    }
}
