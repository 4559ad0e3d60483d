/*
 * Adapter that hands each fetch status to OmgidManager.onFetchResult, which advances the state and
 * schedules retries.
 */
package com.tencent.omgid;

import com.tencent.omgid.request.StatusCallback;

class StateResultCallback implements StatusCallback {

    final OmgidManager manager;

    StateResultCallback(OmgidManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStatus(boolean status) {
        this.manager.onFetchResult(status);
    }
}
