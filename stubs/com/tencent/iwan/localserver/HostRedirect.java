// Part of the local stand-in for the app's servers (see LocalServer): the one setting that points
// the app's hosts at it. While the system property iwan.localserver holds "127.0.0.1:PORT", every
// OkHttp request to one of the app's hosts (the *.example names and the TEST-NET address
// 203.0.113.26 the code names) is sent as plain HTTP to that address instead, with the original
// host in the Host header; the code's URLs stay as written. Without the property nothing changes.
package com.tencent.iwan.localserver;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HostRedirect implements Interceptor {

    public static final String PROPERTY = "iwan.localserver";

    public static boolean isAppHost(String host) {
        return host.endsWith(".example") || host.equals("203.0.113.26");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String target = System.getProperty(PROPERTY);
        HttpUrl url = request.url();
        if (target == null || !isAppHost(url.host())) {
            return chain.proceed(request);
        }
        int colon = target.lastIndexOf(':');
        HttpUrl local = url.newBuilder()
                .scheme("http")
                .host(target.substring(0, colon))
                .port(Integer.parseInt(target.substring(colon + 1)))
                .build();
        return chain.proceed(request.newBuilder().url(local).header("Host", url.host()).build());
    }
}
