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
        if (entity != null) {
            if (entity.omgidRecord != null) {
                OmgIdManager.getInstance(fetcher.context)
                        .writeAllStores(entity.omgidRecord);
            }
            if (entity.bizRecord != null) {
                OmgIdManager.getInstance(fetcher.context).writeAllStores(
                        entity.bizRecord);
            }
        }
    }
}
