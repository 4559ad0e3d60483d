/*
 * Queued by initOmgId behind a running load or fetch, so that checkAndFetch(null) decides on the
 * state later on the same executor.
 */
package com.tencent.omgid;

class StateCheckTask implements Runnable {

    final OmgidManager manager;

    StateCheckTask(OmgidManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.checkAndFetch(null);
    }
}
