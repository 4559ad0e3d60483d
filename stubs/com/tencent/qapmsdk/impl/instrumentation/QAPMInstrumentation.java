// Stand-in for QAPM's URLConnection hook (not served): its build plugin wraps each opened
// connection; without the monitor the connection is returned as it is.
package com.tencent.qapmsdk.impl.instrumentation;

import java.net.URLConnection;

public class QAPMInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
