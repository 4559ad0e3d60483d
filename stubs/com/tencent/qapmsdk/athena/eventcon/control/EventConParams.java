// Stand-in for QAPM's event-center parameters (Tencent QAPM, not served): the user id, and the
// storage folder (null keeps the default).
package com.tencent.qapmsdk.athena.eventcon.control;

public abstract class EventConParams {

    public abstract String getUserId();

    public String getStoragePath() {
        return null;
    }
}
