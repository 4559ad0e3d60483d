// Stand-in for QAPM's OkHttp hooks (the QAPM SDK is not served): the calls its build plugin
// inserted where the app makes OkHttp clients and calls. Without the monitor they build the plain
// client and call; the one thing added to each client is the local-server redirect
// (com.tencent.iwan.localserver.HostRedirect), which does nothing unless its setting is on.
package com.tencent.qapmsdk.impl.instrumentation;

import com.tencent.iwan.localserver.HostRedirect;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class QAPMOkHttp3Instrumentation {

    public static OkHttpClient.Builder builderInit() {
        return new OkHttpClient.Builder().addInterceptor(new HostRedirect());
    }

    public static Call newCall(OkHttpClient client, Request request) {
        return client.newCall(request);
    }
}
