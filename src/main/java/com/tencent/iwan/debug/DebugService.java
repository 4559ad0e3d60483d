/*
 * Exposes the debug module as a singleton service that hands out the Hippy debug flag's persisted
 * key-value and its live data, both owned by DebugHelper, and whose init forwards to DebugHelper
 * to register its app lifecycle callback.
 */
package com.tencent.iwan.debug;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;

import com.tencent.iwan.debug.entry.DebugHelper;
import com.tencent.iwan.kv.value.BooleanKvValue;
import com.tencent.iwan.service.IDebugService;
import com.tencent.raft.raftannotation.RaftScope;
import com.tencent.raft.raftannotation.RaftService;

@Keep
@RaftService
@RaftScope("Singleton")
public final class DebugService implements IDebugService {

    @Override
    public BooleanKvValue hippyDebugKV() {
        return DebugHelper.INSTANCE.getHippyDebugKv();
    }

    @Override
    public LiveData<Boolean> hippyDebugLiveData() {
        return DebugHelper.INSTANCE.getHippyDebugLiveData();
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        DebugHelper.INSTANCE.init();
    }
}
