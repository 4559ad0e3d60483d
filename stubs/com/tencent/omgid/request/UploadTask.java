// Replacement for the OMGID SDK's report base (omgid, not served): a report builds its payload
// and posts it to the configured report URL; with no URL set nothing is sent. The ids it carries
// come from the holder it was given.
package com.tencent.omgid.request;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.omgid.OmgidConfig;
import com.tencent.omgid.device.HttpReporter;
import com.tencent.omgid.device.Logger2;
import com.tencent.omgid.env.CheckResult;

public abstract class UploadTask implements Runnable {
    protected final Context context;
    private final String name;
    private final CheckResult results;

    protected UploadTask(Context context, String name, CheckResult results) {
        this.context = context;
        this.name = name;
        this.results = results;
    }

    protected abstract byte[] buildPayload();

    protected String getLocalId() {
        return results != null && results.omgidItem != null ? results.omgidItem.getId() : "";
    }

    protected String getRemoteId() {
        return results != null && results.otheridItem != null ? results.otheridItem.getId() : "";
    }

    @Override
    public void run() {
        String url = OmgidConfig.getBossReportUrl();
        if (TextUtils.isEmpty(url)) {
            Logger2.debug(name + ": no report url");
            return;
        }
        try {
            HttpReporter.post(context, buildPayload(), url);
        } catch (Exception e) {
            Logger2.warnWithError(name, e);
        }
    }
}
