// Stand-in for QAPM's shared state (Tencent QAPM, not served): the application, the report token
// and the user and app description its reporters send. Nothing fills it without the SDK's start,
// so the values stay at these defaults.
package com.tencent.qapmsdk.base.meta;

import android.app.Application;
import android.content.SharedPreferences;

public class BaseInfo {
    public static Application app;
    public static String token = "";
    public static SharedPreferences sharePreference;
    public static SharedPreferences.Editor editor;
    public static final UserMeta userMeta = new UserMeta();

    public static class UserMeta {
        public String appKey = "";
        public int appId;
        public String userId = "";
        public String version = "";
        public String buildId = "";
        public String deviceId = "";
        public String model = android.os.Build.MODEL;
        public String os = String.valueOf(android.os.Build.VERSION.SDK_INT);
        public String sdkVersion = "";
    }
}
