/*
 * Delayed retry posted after a failed first fetch: it moves state from 2 to 3 and starts a new
 * fetch, logging any exception instead of throwing it.
 */
package com.tencent.omgid;

import com.tencent.omgid.device.Logger2;

class FetchRetryTask implements Runnable {

    final OmgidManager manager;

    FetchRetryTask(OmgidManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            // If another path already left state 2, the compare-and-set fails and this retry does
            // nothing.
            if (this.manager.state.compareAndSet(2, 3)) {
                manager.fetchOmgid(null);
            }
        } catch (Exception e) {
            Logger2.error("", e);
        }
    }
}
