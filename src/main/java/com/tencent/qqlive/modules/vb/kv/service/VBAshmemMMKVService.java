/*
 * Ashmem-backed service. The empty init keeps the parent constructor from fetching a registry
 * adapter, then doInit sets mVBMMKV, which is left null when the store is not ready, as isValid
 * reports.
 */
package com.tencent.qqlive.modules.vb.kv.service;

import android.content.Context;

import com.tencent.qqlive.modules.vb.kv.adapter.MMKVRegistry;

class VBAshmemMMKVService extends VBMMKVService implements IVBAshmemMMKVService {

    VBAshmemMMKVService(Context context, String name) {
        super(name);
        doInit(context, name);
    }

    private void doInit(Context context, String name) {
        mVBMMKV = MMKVRegistry.createAshmem(context, name);
    }

    public boolean isValid() {
        return mVBMMKV != null;
    }

    @Override
    protected void init(String name) {
        // do nothing
    }
}
