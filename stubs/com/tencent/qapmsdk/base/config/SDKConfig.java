// Stand-in for QAPM's switches (Tencent QAPM, not served): not the SDK's own build (so no token
// is fetched before a report), reports encrypted.
package com.tencent.qapmsdk.base.config;

public class SDKConfig {
    public static boolean PURE_QAPM = false;
    public static boolean USE_ENCRYPT = true;
}
