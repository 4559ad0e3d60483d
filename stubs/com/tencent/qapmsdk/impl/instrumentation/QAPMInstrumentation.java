// Stand-in for QAPM's URLConnection hook (not served): its build plugin wraps each opened
// connection; without the monitor the connection is returned as it is, except that a connection
// to one of the app's hosts goes to the local server while its setting is on (the same redirect
// the OkHttp hook adds, com.tencent.iwan.localserver.HostRedirect).
package com.tencent.qapmsdk.impl.instrumentation;

import com.tencent.iwan.localserver.HostRedirect;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLConnection;

public class QAPMInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        String target = System.getProperty(HostRedirect.PROPERTY);
        URL url = connection.getURL();
        if (target == null || !HostRedirect.isAppHost(url.getHost())) {
            return connection;
        }
        int colon = target.lastIndexOf(':');
        try {
            URL local = new URL("http", target.substring(0, colon),
                    Integer.parseInt(target.substring(colon + 1)), url.getFile());
            URLConnection redirected = local.openConnection();
            redirected.setRequestProperty("Host", url.getHost());
            return redirected;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
