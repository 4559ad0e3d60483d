// Replacement for the OMGID SDK's per-store check (omgid, not served): reads the id of one type
// from one store and says whether it is there (0 empty, 1 valid, 2 present but not valid); the
// newest id can be written back to the store.
package com.tencent.omgid.request;

import android.util.SparseArray;

import com.tencent.omgid.env.OmgidRecord;
import com.tencent.omgid.storage.OmgIdManager;

public abstract class OmgidCheckResult {
    private final OmgIdManager manager;
    private final int storeType;
    private final OmgidRecord localResult;

    protected OmgidCheckResult(OmgIdManager manager, int storeType, int idType) {
        this.manager = manager;
        this.storeType = storeType;
        this.localResult = manager.readIdFromStore(storeType, idType);
    }

    /** The codes of the checks in key order, joined by commas. */
    public static String join(SparseArray results) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < results.size(); i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(((OmgidCheckResult) results.valueAt(i)).getCheckResult());
        }
        return builder.toString();
    }

    public OmgidRecord getLocalResult() {
        return localResult;
    }

    public String getLocalId() {
        return localResult == null || localResult.getId() == null ? "" : localResult.getId();
    }

    public int getCheckResult() {
        if (localResult == null || localResult.getId() == null || localResult.getId().isEmpty()) {
            return 0;
        }
        return localResult.isValid() ? 1 : 2;
    }

    public boolean isValid() {
        return getCheckResult() == 1;
    }

    /** Writes the newest record to this store unless it already holds that id. */
    public void rewrite(OmgidRecord newest) {
        if (newest == null || (localResult != null && localResult.compare(newest) == 0)) {
            return;
        }
        manager.writeId(storeType, newest);
    }
}
