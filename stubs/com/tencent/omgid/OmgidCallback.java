// Replacement for the OMGID SDK's result callback (omgid, not served): receives the result code,
// the OMGID and the business id.
package com.tencent.omgid;

public interface OmgidCallback {
    void onResult(int code, String omgid, String businessId);
}
