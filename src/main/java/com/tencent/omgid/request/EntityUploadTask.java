/*
 * Persists a server-issued ID result when run, usually on the fetcher's executor: each non-null
 * record in the given CheckResult is written to every store through the OmgIdManager singleton,
 * using the fetcher's context.
 */
package com.tencent.omgid.request;

import com.tencent.omgid.env.CheckResult;
import com.tencent.omgid.storage.OmgIdManager;

class EntityUploadTask
        implements Runnable {

    private CheckResult entity;
    final OmgIdFetcher fetcher;

    protected EntityUploadTask(OmgIdFetcher fetcher, CheckResult entity) {
        this.fetcher = fetcher;
        this.entity = entity;
    }

    public void run() {
        // A null entity makes run a no-op, and either record may be absent on its own.
        if (entity != null) {
            if (entity.omgidItem != null) {
                OmgIdManager.getInstance(fetcher.context)
                        .writeAllStores(entity.omgidItem);
            }
            if (entity.otheridItem != null) {
                OmgIdManager.getInstance(fetcher.context).writeAllStores(
                        entity.otheridItem);
            }
        }
    }
}
