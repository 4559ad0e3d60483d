/*
 * Holds a process-wide application id string that any code can read or reassign.
 */
package com.tencent.iwan.appconfig;

public class AppConfig {
    public static String appId = "YOUR_APP_ID";
}
