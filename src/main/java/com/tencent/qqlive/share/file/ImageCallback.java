/*
 * Reports an image load as either a holder on success or an error message.
 */
package com.tencent.qqlive.share.file;

public interface ImageCallback {

    void onImageLoaded(BitmapHolder holder);

    void onImageFailed(String error);
}
