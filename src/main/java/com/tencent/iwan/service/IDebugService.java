/*
 * Raft-registered debug contract: an init hook, plus the Hippy debug flag exposed as both LiveData
 * and a BooleanKvValue.
 */
package com.tencent.iwan.service;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;

import com.tencent.iwan.kv.value.BooleanKvValue;
import com.tencent.raft.raftannotation.RaftService;

@Keep
@RaftService
public interface IDebugService {
    void init();

    LiveData<Boolean> hippyDebugLiveData();

    BooleanKvValue hippyDebugKV();
}
