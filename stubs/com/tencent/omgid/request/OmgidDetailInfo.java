// Replacement for the OMGID SDK's fetch statistics (omgid, not served): what one fetch took and
// how it ended, for OmgidDetailRequest.
package com.tencent.omgid.request;

public class OmgidDetailInfo {
    public int errorCode;
    public String errorMessage = "";
    public int errorState;
    public long randMs;
    public long verifyMs;
    public long requestMs;
    public long totalMs;
    public int resultCode;
}
