// Stand-in for the OMGID SDK's device-environment collector (omgid, not served): the environment
// data it adds to a fetch request is not collected, so the request goes without it.
package com.tencent.omgid.env;

import android.content.Context;

import org.json.JSONObject;

public class EnvCollector {
    private final Context context;

    public EnvCollector(Context context) {
        this.context = context;
    }

    public void encode(JSONObject payload) {
    }
}
