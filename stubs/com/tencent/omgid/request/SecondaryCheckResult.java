// Replacement for the OMGID SDK's check of the other id in one store (omgid, not served).
package com.tencent.omgid.request;

import com.tencent.omgid.storage.OmgIdManager;

public class SecondaryCheckResult extends OmgidCheckResult {

    public SecondaryCheckResult(OmgIdManager manager, int storeType) {
        super(manager, storeType, 1);
    }
}
