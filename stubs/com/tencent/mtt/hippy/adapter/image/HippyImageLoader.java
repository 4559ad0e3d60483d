// Stand-in for the Hippy engine (not served): the app's image fetcher for the script's image
// views; the engine calls destroyIfNeed when it is destroyed.
package com.tencent.mtt.hippy.adapter.image;

public abstract class HippyImageLoader {

    public abstract void fetchImage(String url, Callback callback, Object param);

    public abstract void destroyIfNeed();

    public interface Callback {
        void onRequestSuccess(HippyDrawable drawable);

        void onRequestFail(Throwable throwable, String source);
    }
}
