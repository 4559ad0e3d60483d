// Replacement for the OMGID SDK's check of the OMGID in one store (omgid, not served).
package com.tencent.omgid.request;

import com.tencent.omgid.storage.OmgIdManager;

public class PrimaryCheckResult extends OmgidCheckResult {

    public PrimaryCheckResult(OmgIdManager manager, int storeType) {
        super(manager, storeType, 0);
    }
}
