/*
 * Sends a byte payload to a URL as a single HTTP POST and logs the status code. No connection is
 * opened when the network is unavailable or the payload is null or empty; in that case the method
 * just returns. The connection is passed through QAPMInstrumentation.openConnection before use.
 * The output stream is closed and the connection disconnected on both the normal and the failure
 * path, and any failure is rethrown to the caller.
 */
package com.tencent.omgid.device;

import android.content.Context;

import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@QAPMInstrumented
public class HttpReporter {
    public static void post(Context context, byte[] queryContent, String path) throws IOException {
        OutputStream wr = null;
        HttpURLConnection con = null;
        HttpURLConnection connection2;
        try {
            if (!NetworkUtil.isNetworkAvailable(context)) {
                // connection2 stays null on both skip paths, so the disconnect after the if-chain
                // is not run.
                connection2 = null;
            } else if (queryContent == null || queryContent.length == 0) {
                connection2 = null;
            } else {
                con = (HttpURLConnection) QAPMInstrumentation.openConnection(new URL(path).openConnection());
                // Timeouts are in milliseconds: 20 seconds to connect and 30 seconds to read the
                // reply.
                con.setConnectTimeout(20000);
                con.setRequestProperty("Content-Encoding", "application/x-www-form-urlencoded");
                con.setRequestMethod("POST");
                con.setReadTimeout(30000);
                con.setUseCaches(false);
                con.setRequestProperty("Connection", "close");
                con.setDoInput(true);
                con.setDoOutput(true);
                con.setInstanceFollowRedirects(true);
                con.connect();
                wr = con.getOutputStream();
                wr.write(queryContent);
                wr.flush();
                // getResponseCode blocks until the server answers, so the POST has completed by
                // the time the status is logged.
                Logger2.debug("boss report ret code = " + con.getResponseCode());
                connection2 = con;
            }
            CommonUtils.close(wr);
            if (connection2 != null) {
                connection2.disconnect();
            }
        } catch (Throwable th) {
            // Cleanup is repeated here because the normal-path cleanup is skipped when any step
            // throws.
            CommonUtils.close(wr);
            if (con != null) {
                con.disconnect();
            }
            throw th;
        }
    }
}
