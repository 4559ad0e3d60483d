// Stand-in for QAPM's report (Tencent QAPM, not served): one report's JSON body and how it is to
// be sent: compressed, encrypted here or already carrying its encrypted payload.
package com.tencent.qapmsdk.base.reporter.upload.data;

import com.tencent.qapmsdk.base.meta.EncryptedPayload;

import org.json.JSONObject;

public class ReportResult {
    private final int plugin;
    private final String reportType;
    private final boolean realtime;
    private final long eventTime;
    private final long dbId;
    private final JSONObject params;
    private boolean compress;
    private boolean encrypt;
    private final String userId;
    private EncryptedPayload encryptedPayload;

    public ReportResult(int plugin, String reportType, boolean realtime, long eventTime, long dbId,
                        JSONObject params, boolean compress, boolean encrypt, String userId) {
        this.plugin = plugin;
        this.reportType = reportType;
        this.realtime = realtime;
        this.eventTime = eventTime;
        this.dbId = dbId;
        this.params = params;
        this.compress = compress;
        this.encrypt = encrypt;
        this.userId = userId;
    }

    public JSONObject getParams() {
        return params;
    }

    public JSONObject getJsonObject() {
        return params;
    }

    public int getReportId() {
        return (int) dbId;
    }

    public String getReportType() {
        return reportType;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public boolean isEncrypted() {
        return encrypt;
    }

    public boolean needsEncrypt() {
        return encrypt;
    }

    public void setEncryptedPayload(EncryptedPayload payload) {
        this.encryptedPayload = payload;
    }

    public EncryptedPayload getPayload() {
        return encryptedPayload;
    }
}
