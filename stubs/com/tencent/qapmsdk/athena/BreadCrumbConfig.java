// Stand-in for QAPM's breadcrumb settings (Tencent QAPM, not served): the upload mode (3: local
// log and realtime), the upload interval in minutes, and the channels set before the start.
package com.tencent.qapmsdk.athena;

public class BreadCrumbConfig {
    public static byte UPLOAD_MODE = 3;
    public static int UPLOAD_MIN_INTERVAL = 1;
    public static String INSTALL_CHANNEL = "";
    public static String OPEN_CHANNEL = "";
}
