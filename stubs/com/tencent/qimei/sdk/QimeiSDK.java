// Stand-in for the Qimei device-id SDK (Tencent, not served): the id can't be had from its
// server, so init makes a random one on first use and keeps it in the app's preferences; the
// switches and user ids are only kept.
package com.tencent.qimei.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps one instance per app key in a static map, under a lock. The 16-character form is derived
 * from the 36-character UUID by dropping its dashes and keeping the first 16 hex digits. The
 * strategy switches, user ids and app version are stored but never read, and every init returns
 * true.
 */
public class QimeiSDK implements IQimeiSDK {
    private static final Map<String, QimeiSDK> instances = new HashMap<>();

    private final String appKey;
    private final StrategyImpl strategy = new StrategyImpl();
    private final Map<String, String> userIds = new HashMap<>();
    private String appVersion;
    private volatile Qimei qimei;

    private QimeiSDK(String appKey) {
        this.appKey = appKey;
    }

    public static synchronized IQimeiSDK getInstance(String appKey) {
        QimeiSDK sdk = instances.get(appKey);
        if (sdk == null) {
            sdk = new QimeiSDK(appKey);
            instances.put(appKey, sdk);
        }
        return sdk;
    }

    @Override
    public Strategy getStrategy() {
        return strategy;
    }

    @Override
    public IQimeiSDK addUserId(String key, String value) {
        userIds.put(key, value);
        return this;
    }

    @Override
    public IQimeiSDK setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    @Override
    public synchronized boolean init(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("qimei_" + appKey, Context.MODE_PRIVATE);
        String id = preferences.getString("qimei36", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("qimei36", id).apply();
        }
        qimei = new Qimei(id.replace("-", "").substring(0, 16), id);
        return true;
    }

    /** The id made by init, or null before it. */
    public Qimei getQimei() {
        return qimei;
    }

    private static final class StrategyImpl implements Strategy {
        private final Map<String, Boolean> switches = new HashMap<>();

        private Strategy set(String name, boolean enabled) {
            switches.put(name, enabled);
            return this;
        }

        @Override
        public Strategy enableOAID(boolean enabled) {
            return set("OAID", enabled);
        }

        @Override
        public Strategy enableIMEI(boolean enabled) {
            return set("IMEI", enabled);
        }

        @Override
        public Strategy enableIMSI(boolean enabled) {
            return set("IMSI", enabled);
        }

        @Override
        public Strategy enableAndroidId(boolean enabled) {
            return set("AndroidId", enabled);
        }

        @Override
        public Strategy enableMAC(boolean enabled) {
            return set("MAC", enabled);
        }

        @Override
        public Strategy enableCid(boolean enabled) {
            return set("Cid", enabled);
        }

        @Override
        public Strategy enableProcessInfo(boolean enabled) {
            return set("ProcessInfo", enabled);
        }

        @Override
        public Strategy enableBuildModel(boolean enabled) {
            return set("BuildModel", enabled);
        }
    }
}
