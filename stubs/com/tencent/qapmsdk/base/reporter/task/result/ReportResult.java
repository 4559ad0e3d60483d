// Stand-in for QAPM's file report (Tencent QAPM, not served): the JSON sent beside the file, the
// report's id and the extra text its failure report carries.
package com.tencent.qapmsdk.base.reporter.task.result;

import org.json.JSONObject;

public class ReportResult {
    private final JSONObject params;
    private final int dbId;
    private final String extraInfo;

    public ReportResult(JSONObject params, int dbId, String extraInfo) {
        this.params = params;
        this.dbId = dbId;
        this.extraInfo = extraInfo;
    }

    public JSONObject getParams() {
        return params;
    }

    public int getDbId() {
        return dbId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
