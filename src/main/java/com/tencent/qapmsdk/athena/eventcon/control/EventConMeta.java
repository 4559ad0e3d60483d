/*
 * Keeps the metadata block attached to every upload: app and user fields from BaseInfo, the app
 * display name, device and network tags, caller-supplied tags, and the bucket map persisted
 * through EventConConfig. init() must run before buildMeta() for the display name, buckets and
 * device tags to be present; EventCon triggers it through EventConConfig.applyParams(). The
 * channel, label, flag and tag setters all write into the one appTags map, which buildMeta()
 * serializes under "app".
 */
package com.tencent.qapmsdk.athena.eventcon.control;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.qapmsdk.athena.eventcon.bucket.EventBuckets;
import com.tencent.qapmsdk.base.meta.BaseInfo;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.common.network.NetworkManager;
import com.tencent.qapmsdk.common.network.NetworkType;
import com.tencent.qapmsdk.common.util.AppUtil2;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventConMeta {

    /**
     * Lazily created singleton using the same volatile double-checked pattern as EventCon.
     */
    private volatile static EventConMeta instance = null;
    private String displayName = "unknown";
    private String bucketName = "unknown";
    private int flag = 0;
    private Map<String, String> appTags = new HashMap<>();
    /**
     * init() replaces this with the persisted set, and each add, remove or clear saves the whole
     * map back.
     */
    private EventBuckets buckets = new EventBuckets();
    /**
     * A single object reused by buildMeta(); each call overwrites the same keys and returns this
     * instance, so earlier callers see later updates.
     */
    private JSONObject cachedMeta;

    private EventConMeta() { }

    public static EventConMeta getInstance() {
        if (instance == null) {
            synchronized (EventConMeta.class) {
                if (instance == null) {
                    instance = new EventConMeta();
                }
            }
        }
        return instance;
    }

    private void fillDeviceInfo() {
        if (appTags == null) {
            appTags = new HashMap<>();
        }
        // Operator and network type are sampled only when init() runs, so later network changes do
        // not show in net_type or net_op.
        String netOP = NetworkManager.INSTANCE.getNetOperator();
        NetworkType networkType = NetworkManager.INSTANCE.getNetworkType();
        appTags.put("platform", "android");
        appTags.put("brand", Build.BRAND);
        appTags.put("net_type", networkType.getTypeName());
        // An empty operator name falls back to a fixed placeholder string.
        appTags.put("net_op", (TextUtils.isEmpty(netOP)) ? "其他" : netOP);
    }

    public void init() {
        displayName = AppUtil2.getDisplayName(BaseInfo.app);
        buckets = EventConConfig.loadBuckets();
        fillDeviceInfo();
    }

    EventBuckets getBuckets() {
        return buckets;
    }

    void clearBuckets() {
        buckets.clear();
        // Saves the now-empty map, overwriting the stored JSON.
        EventConConfig.saveBuckets(buckets);
    }

    JSONObject buildMeta() {
        if (cachedMeta == null) {
            cachedMeta = new JSONObject();
        }
        try {
            // appId is stored as a string; the other user fields are put as read, and
            // JSONObject.put removes a key whose value is null.
            cachedMeta.put("app_id", String.valueOf(BaseInfo.userMeta.appId));
            cachedMeta.put("user_id", BaseInfo.userMeta.userId);
            cachedMeta.put("version", BaseInfo.userMeta.version);
            cachedMeta.put("build_id", BaseInfo.userMeta.buildId);
            cachedMeta.put("device_id", BaseInfo.userMeta.deviceId);
            cachedMeta.put("model", BaseInfo.userMeta.model);
            cachedMeta.put("os", BaseInfo.userMeta.os);
            cachedMeta.put("display", displayName);
            cachedMeta.put("bucket", bucketName);
            cachedMeta.put("flag", flag);
            cachedMeta.put("app", appTagsJson(appTags));
            cachedMeta.put("sdk_version", BaseInfo.userMeta.sdkVersion);
            // Only bucket keys are sent, not their values; toJsonArray first removes a null key
            // from the live map.
            cachedMeta.put("buckets", toJsonArray(buckets.keySet()));
        } catch (JSONException e) {
            Logger.INSTANCE.exception("QAPM_athena_EventConMeta", e);
        }
        return cachedMeta;
    }

    void setChannelInstall(String channel) {
        // A null or empty channel is ignored, so the previous value stays.
        if (appTags != null && (!TextUtils.isEmpty(channel))) {
            appTags.put("channel_install", channel);
        }
    }

    void setChannelOpen(String channel) {
        if (appTags != null && (!TextUtils.isEmpty(channel))) {
            appTags.put("channel_open", channel);
        }
    }

    void setLabel(HashMap<?, ?> label) {
        if (appTags == null || label == null) {
            return;
        }
        try {
            // Expects String entries, e.g. {name=ab, value=x} stores label_ab=x; a non-String
            // entry throws ClassCastException, which is logged, and a missing entry leaves appTags
            // unchanged.
            String labelName = ((String) label.get("name"));
            String labelVal = ((String) label.get("value"));
            if (labelName == null || labelVal == null) {
                return;
            }
            appTags.put("label_" + labelName, labelVal);
        } catch (Exception e) {
            Logger.INSTANCE.exception("QAPM_athena_EventConMeta", e);
        }
    }

    void addAppTags(Map<String, String> tags) {
        if (appTags == null || tags == null) {
            return;
        }
        // Incoming tags overwrite existing keys, including platform, brand and the channel, label_
        // and flag_ entries.
        appTags.putAll(tags);
   }

    void setFlag(HashMap<?, ?> flag) {
        if (appTags == null || flag == null) {
            return;
        }
        try {
            // Works like setLabel but with a flag_ prefix; the int flag field that buildMeta()
            // sends is not changed here.
            String flagName = ((String) flag.get("name"));
            String flagValue = ((String) flag.get("value"));
            if (flagName == null || flagValue == null) {
                return;
            }
            appTags.put("flag_" + flagName, flagValue);
        } catch (Exception e) {
            Logger.INSTANCE.exception("QAPM_athena_EventConMeta", e);
        }
    }

    void removeBucket(String bid) {
        if (!TextUtils.isEmpty(bid)) {
            // Uses the same prefix as addBucket, e.g. id 7 removes "bucket:7"; the map is saved
            // even when nothing was removed.
            buckets.remove("bucket:" + bid);
            EventConConfig.saveBuckets(buckets);
        }
    }

    private JSONObject appTagsJson(Map map) {
        if (map == null) {
            return new JSONObject();
        }
        // Removes a null key from the passed map itself, which is appTags, so the JSON conversion
        // sees no null key.
        map.remove(null);
        return new JSONObject(map);
    }

    void addBucket(String bid) {
        if (!TextUtils.isEmpty(bid)) {
            buckets.addBucket("bucket:" + bid);
            EventConConfig.saveBuckets(buckets);
        }
    }

    private JSONArray toJsonArray(Collection collection) {
        if (collection == null) {
            return new JSONArray();
        }
        // Removing null from a keySet() view also drops that entry from the backing bucket map.
        collection.remove(null);
        return new JSONArray(collection);
    }

    public String getAppTag(String key) {
        if (appTags == null)  {
            return  "";
        }
       // A key that is not present gives an empty string.
       return  (appTags.containsKey(key) ? appTags.get(key) : "");
    }
}
