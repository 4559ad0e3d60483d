/*
 * Finishes the remote collection started by OmgidManager.fetchRemoteOmgid. On success it moves
 * fetchState from 1 to 2 and reports cachedGuid together with the returned value. On failure it
 * resets fetchState from 1 to 0.
 */
package com.tencent.omgid;

import android.text.TextUtils;

import com.tencent.omgid.request.ResultCallback;

class BossFetchCallback implements ResultCallback {

    final OmgidManager manager;

    BossFetchCallback(OmgidManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Boolean status, String devGuid) {
        if (status) {
            // The compare-and-set lets only the first success pass while the state is still 1, so
            // a repeated callback reports nothing.
            if (manager.fetchState.compareAndSet(1, 2)) {
                if (!TextUtils.isEmpty(this.manager.cachedGuid)) {
                    manager.hasPendingGuid.compareAndSet(false, true);
                }
                this.manager.reportGuid(this.manager.cachedGuid, devGuid);
            }
        } else {
            manager.fetchState.compareAndSet(1, 0);
        }
    }
}
