/*
 * Wraps the Fresco image pipeline: builds decode requests, reads the bitmap memory cache
 * synchronously, looks up cached files on disk and loads images asynchronously, reporting to an
 * ImageLoadListener. Asynchronous loads go from loadUrl through loadImage and buildRequest into
 * the pipeline, and ImageLoadSubscriber receives the result on the TaskRunner executor. Each
 * bitmap handed out is a copy, so callers own it apart from Fresco's references.
 */
package com.tencent.iwan.imageloader

import android.graphics.Bitmap
import android.net.Uri
import com.facebook.binaryresource.FileBinaryResource
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.tencent.qqlive.utils.TaskRunner
import java.io.File

object ImageLoader {

    private fun buildRequest(uri: Uri?, disableMemoryCache: Boolean, callback: ResizeOptions?) = if (uri == null) {
        null
    } else {
        // The suffix test is case-sensitive and runs on the whole URI string, so ".JPG" or a query
        // after ".jpg" does not match. A match, or a disabled memory cache, selects RGB_565 (2
        // bytes per pixel instead of 4 for ARGB_8888) and progressive rendering.
        val showAnimated = (uri.toString().endsWith(".jpg") || uri.toString().endsWith(".jpeg") || disableMemoryCache)
        val config = ImageDecodeOptions.newBuilder().apply {
            if (showAnimated) {
                setBitmapConfig(Bitmap.Config.RGB_565)
            }
        }
        ImageRequestBuilder.newBuilderWithSource(uri).apply {
            if (disableMemoryCache) {
                this.disableMemoryCache()
            }
            setProgressiveRenderingEnabled(showAnimated)
            // A null value leaves the image at its decoded size.
            setResizeOptions(callback)
            setImageDecodeOptions(config.build())
        }.build()
    }

    /**
     * 同步加载Bitmap
     */
    @JvmStatic
    fun loadBitmapSync(uri: Uri): Bitmap? {
        // Returns null unless the bitmap is already in the memory cache, so this call starts no
        // network or disk load.
        if (!ImagePipelineFactory.getInstance().getImagePipeline().isInBitmapMemoryCache(uri)) {
            return null
        }

        val request = ImageRequest.fromUri(uri)
        var reference: CloseableReference<CloseableImage>? = null
        val imageCloseableReference = ImagePipelineFactory.getInstance().getImagePipeline().fetchImageFromBitmapCache(request, null)

        var imageBitmap: Bitmap? = null
        try {
            // getResult gives a reference the caller must close, which the finally block does even
            // when copying fails.
            reference = imageCloseableReference.getResult()
            // Only CloseableStaticBitmap results yield a bitmap. Anything else returns null.
            if (reference != null && reference.get() is CloseableStaticBitmap) {
                val image = reference.get() as CloseableStaticBitmap
                val underlying = image.getUnderlyingBitmap()
                // The copy outlives the closed references; a null bitmap config makes !! throw,
                // with both references still closed by finally.
                imageBitmap = underlying.copy(underlying.config!!, underlying.isMutable)
            }
        } finally {
            imageCloseableReference.close()
            if (reference != null) {
                reference.close()
            }
        }
        return imageBitmap
    }

    fun getCacheFile(path: String?): File? {
        // Two lookups are tried in order. Only a FileBinaryResource result yields a file, otherwise null.
        var resource = Fresco.getImagePipelineFactory().getMainFileCache().getResource(SimpleCacheKey(path!!))
        if (resource is FileBinaryResource) {
            return (resource as FileBinaryResource).getFile()
        } else {
            resource = Fresco.getImagePipelineFactory().getSmallImageFileCache().getResource(SimpleCacheKey(path))
            if (resource is FileBinaryResource) {
                return (resource as FileBinaryResource).getFile()
            }
        }
        return null
    }

    @JvmStatic
    fun loadUrl(url: String?, listener: ImageLoadListener?) {
        // A null url is ignored and the listener is never called.
        url?.let { loadImage(Uri.parse(it), listener, false) }
    }

    fun loadImage(
        uri: Uri?,
        listener: ImageLoadListener?,
        disableMemoryCache: Boolean = false,
        callback: ResizeOptions? = null
    ) {
        val request = buildRequest(uri, disableMemoryCache, callback)
        // Callbacks run on TaskRunner's executor, not necessarily the main thread.
        Fresco.getImagePipeline()
            .fetchDecodedImage(request, null)
            .subscribe(ImageLoadSubscriber(listener, uri), TaskRunner.getInstance().executor)
    }

    class ImageLoadSubscriber(private val listener: ImageLoadListener?, private val uri: Uri?) :
        BaseBitmapDataSubscriber() {
        override fun onNewResult(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            // onComplete follows the superclass dispatch, so it comes after onLoadSucceed when a
            // bitmap is delivered and is still called when none is.
            super.onNewResult(dataSource)
            listener?.onComplete(uri?.toString())
        }

        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            // The failure cause may be null and is passed on as is.
            val throwable = dataSource.getFailureCause()
            listener?.onLoadFailed(uri?.toString(), throwable)
        }

        override fun onNewResultImpl(bitmap: Bitmap?) {
            // A null or recycled bitmap is dropped silently. A failed copy or callback is reported
            // through onLoadFailed.
            try {
                // 回调前先复制 bitmap
                if (bitmap != null && !bitmap.isRecycled) {
                    // Fresco releases the incoming bitmap after this method returns, so the
                    // listener gets a copy it can keep.
                    val copiedBitmap = bitmap.copy(bitmap.config!!, bitmap.isMutable)
                    listener?.onLoadSucceed(copiedBitmap, uri?.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                listener?.onLoadFailed(uri?.toString(), e)
            } catch (e: OutOfMemoryError) {
                listener?.onLoadFailed(uri?.toString(), e)
            }
        }
    }
}
