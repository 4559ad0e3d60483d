package com.tencent.iwan.imageloader

import android.graphics.Bitmap
import android.net.Uri
import com.facebook.imagepipeline.c.e_2
import com.facebook.imagepipeline.d.k
import com.tencent.qqlive.utils.v
import e.a.b.a.i
import java.io.File

object ImageLoader {

    /**
     * A null uri gives a null request.
     */
    private fun buildRequest(uri: Uri?, disableMemoryCache: Boolean, callback: e_2?) = if (uri == null) {
        null
    } else {
        // True for uris ending exactly in .jpg or .jpeg, or when disableMemoryCache is set. A
        // query string or upper-case suffix does not match.
        val showAnimated = (uri.toString().endsWith(".jpg") || uri.toString().endsWith(".jpeg") || disableMemoryCache)
        val config = com.facebook.imagepipeline.c.b.b().apply {
            if (showAnimated) {
                m(Bitmap.Config.RGB_565)
            }
        }
        com.facebook.imagepipeline.l.b.r(uri).apply {
            y(showAnimated)
            B(callback)
            u(config.a())
        }.a()
    }

    /**
     * 同步加载Bitmap
     */
    @JvmStatic
    fun loadBitmapSync(uri: Uri): Bitmap? {
        // Returns null without building a request when this check fails.
        if (!k.l().j().j(uri)) {
            return null
        }

        val request = com.facebook.imagepipeline.l.a.a(uri)
        var reference: e.a.d.h.a<com.facebook.imagepipeline.i.c_2>? = null
        val imageCloseableReference = k.l().j().e(request, null)

        var imageBitmap: Bitmap? = null
        try {
            reference = imageCloseableReference.e()
            // Only d_2 results yield a bitmap. Anything else returns null.
            if (reference != null && reference.L() is com.facebook.imagepipeline.i.d_2) {
                val image = reference.L() as com.facebook.imagepipeline.i.d_2
                imageBitmap = image.v()
            }
        } finally {
            // Both the data source and the reference are closed, even when reading throws.
            imageCloseableReference.close()
            if (reference != null) {
                reference.close()
            }
        }
        return imageBitmap
    }

    fun getCacheFile(path: String?): File? {
        // Two lookups are tried in order. Only an e.a.a.b result yields a file, otherwise null.
        var resource = com.facebook.drawee.backends.pipeline.c_2.b().n().b(i(path))
        if (resource is e.a.a.b) {
            return (resource as e.a.a.b).c()
        } else {
            resource = com.facebook.drawee.backends.pipeline.c_2.b().t().b(i(path))
            if (resource is e.a.a.b) {
                return (resource as e.a.a.b).c()
            }
        }
        return null
    }

    @JvmStatic
    fun loadUrl(url: String?, listener: ImageLoadListener?) {
        // A null url does nothing, and the listener is never called.
        url?.let { loadImage(Uri.parse(it), listener, false) }
    }

    fun loadImage(
        uri: Uri?,
        listener: ImageLoadListener?,
        disableMemoryCache: Boolean = false,
        callback: e_2? = null
    ) {
        val request = buildRequest(uri, disableMemoryCache, callback)
        com.facebook.drawee.backends.pipeline.c_2.a()
            .a(request, null)
            .f(ImageLoadSubscriber(listener, uri), v.b().c())
    }

    class ImageLoadSubscriber(private val listener: ImageLoadListener?, private val uri: Uri?) :
        com.facebook.imagepipeline.e.b() {
        override fun a(dataSource: e.a.e.c_2<e.a.d.h.a<com.facebook.imagepipeline.i.c_2>>) {
            super.a(dataSource)
            listener?.onComplete(uri?.toString())
        }

        override fun e(dataSource: e.a.e.c_2<e.a.d.h.a<com.facebook.imagepipeline.i.c_2>>) {
            val throwable = dataSource.c()
            listener?.onFailure(uri?.toString(), throwable)
        }

        override fun g(bitmap: Bitmap?) {
            // A null or recycled bitmap is dropped silently. An exception from the copy or the
            // callback is only printed, so onSuccess may never fire.
            try {
                // 回调前先复制 bitmap
                if (bitmap != null && !bitmap.isRecycled) {
                    val copiedBitmap = bitmap.copy(bitmap.config, bitmap.isMutable)
                    listener?.onSuccess(copiedBitmap, uri?.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
