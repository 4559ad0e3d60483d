/*
 * Holds the storage directory for event log files and persists the bucket map as JSON under a
 * single shared-preferences key, which EventConMeta loads on init and saves after each bucket
 * change.
 */
package com.tencent.qapmsdk.athena.eventcon.control;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.qapmsdk.athena.eventcon.bucket.EventBuckets;
import com.tencent.qapmsdk.base.meta.BaseInfo;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.common.util.FileUtil;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventConConfig {


    /**
     * Defaults to an athena folder under the SDK root path until applyParams supplies another.
     */
    private static String storagePath = FileUtil.getRootPath() + File.separator + "athena";

    public static void applyParams(EventConParams params) {
        // Null params are a hard error, while a null storage path keeps the current one.
        if (params == null) {
            throw new RuntimeException("EventCon init param error！");
        } else {
            if (params.getStoragePath() != null) {
                storagePath = params.getStoragePath();
            }
        }
        // Runs after the path is set and loads the persisted buckets and device tags into
        // EventConMeta.
        EventConMeta.getInstance().init();
    }

    static EventBuckets loadBuckets() {
        EventBuckets buckets = new EventBuckets();
        SharedPreferences preferences = BaseInfo.sharePreference;
        String bucketJson;
        if (preferences != null) {
            bucketJson = preferences.getString("athena_buckets_new", "");
            try {
                // A missing or empty entry yields no buckets; on malformed JSON or a non-numeric
                // value the exception is logged and the buckets read so far are returned.
                if (TextUtils.isEmpty(bucketJson)) {
                    return buckets;
                }
                JSONObject jsonObject = new JSONObject(bucketJson);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    long v = jsonObject.getLong(k);
                    buckets.putBucket(k, v);
                }
            } catch (JSONException e) {
                Logger.INSTANCE.exception("QAPM_athena_EventConConfig", e);
            }
        }
        return buckets;
    }

    public static String getStoragePath() {
        return storagePath;
    }

    static void saveBuckets(Map<String, Long> buckets) {
        JSONObject json = new JSONObject(buckets);
        String bucketsJson = json.toString();
        if (bucketsJson != null) {
            BaseInfo.editor.putString("athena_buckets_new", bucketsJson);
            // commit() writes synchronously, so the stored JSON is updated before the caller
            // continues.
            BaseInfo.editor.commit();
        }
    }
}
