// Stand-in for the X5 browser engine's entry point (X5 is not served): there is no X5 core to
// download or load, so its settings are kept and nothing else happens; pages run on the
// platform WebView.
package com.tencent.smtt.sdk;

import java.util.HashMap;
import java.util.Map;

public class QbSdk {
    private static final Map<String, Object> tbsSettings = new HashMap<>();

    public static void initTbsSettings(Map<String, Object> settings) {
        if (settings != null) {
            tbsSettings.putAll(settings);
        }
    }
}
