/*
 * Holds the Hippy debug flag as one persisted boolean, keyed hippyDebugKv and false by default. A
 * live data holder carries change notifications; both are static and reached through the single
 * INSTANCE. init registers a new lifecycle callback on every call.
 */
package com.tencent.iwan.debug.entry;

import androidx.lifecycle.MutableLiveData;

import com.tencent.iwan.kv.value.BooleanKvValue;
import com.tencent.iwan.lifecycle.AppLifecycleManager;

public final class DebugHelper {

    public static final DebugHelper INSTANCE = new DebugHelper();

    private static final BooleanKvValue hippyDebugKv = new BooleanKvValue("hippyDebugKv", false);
    /**
     * Starts with no value; DebugActivity sets it when its debug switch changes.
     */
    private static final MutableLiveData<Boolean> hippyDebugLiveData = new MutableLiveData<>();

    public BooleanKvValue getHippyDebugKv() {
        return hippyDebugKv;
    }

    public MutableLiveData<Boolean> getHippyDebugLiveData() {
        return hippyDebugLiveData;
    }

    private DebugHelper() {
    }

    /**
     * 初始化
     */
    public final void init() {
        HippyEngineLifecycle listener = new HippyEngineLifecycle();
        AppLifecycleManager.getInstance().addCallback(listener);
    }

}
