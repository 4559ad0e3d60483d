package com.tencent.iwan.framework.livedata.gift;

import androidx.lifecycle.MutableLiveData;

/**
 * State of the gift page that its Hippy script drives through BaseModule and IAppService, and
 * that GiftFragment observes. Values may be posted from any thread.
 */
public final class GiftLiveData {

    private static final MutableLiveData<Boolean> showHippyLoading = new MutableLiveData<>();
    private static final MutableLiveData<Boolean> showHippyError = new MutableLiveData<>();
    private static final MutableLiveData<Boolean> showFastScrollIcon = new MutableLiveData<>();
    private static final MutableLiveData<Double> scrollPage = new MutableLiveData<>();
    private static final MutableLiveData<Boolean> reloadEvent = new MutableLiveData<>();

    private GiftLiveData() {
    }

    public static MutableLiveData<Boolean> getShowHippyLoading() {
        return showHippyLoading;
    }

    public static MutableLiveData<Boolean> getShowHippyError() {
        return showHippyError;
    }

    public static MutableLiveData<Boolean> getShowFastScrollIcon() {
        return showFastScrollIcon;
    }

    /** Scroll offset of the page in pixels. */
    public static MutableLiveData<Double> getScrollPage() {
        return scrollPage;
    }

    /** True asks the page to rebuild its engine. */
    public static MutableLiveData<Boolean> getReloadEvent() {
        return reloadEvent;
    }
}
