// Stand-in for the OMGID SDK's installed-apps report (omgid, not served): the list of installed
// apps is not collected, so the report carries only the app id and the ids of the holder.
package com.tencent.omgid.request;

import android.content.Context;

import com.tencent.omgid.OmgidManager;
import com.tencent.omgid.env.CheckResult;

public class InstalledAppUploadTask extends UploadTask {

    public InstalledAppUploadTask(Context context, CheckResult results) {
        super(context, "installed apps", results);
    }

    @Override
    protected byte[] buildPayload() {
        return ("appid=" + OmgidManager.getAppId() + "&omgid=" + getLocalId() + "&omgbizid=" + getRemoteId()).getBytes();
    }
}
