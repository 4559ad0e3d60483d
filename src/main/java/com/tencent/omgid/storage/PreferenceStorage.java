/*
 * Stores id strings and the last request time in SharedPreferences, using one file per process.
 * The main process uses the default preferences file, and other processes use a file named after
 * their process name. Id reads and writes are serialized on this instance, and every write is
 * committed synchronously. Type 0 identifies this store to AbstractIdStore, which always reports
 * it readable and writable.
 */
package com.tencent.omgid.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.tencent.omgid.OmgidManager;
import com.tencent.omgid.env.OmgidRecord;
import com.tencent.omgid.device.CommonUtils;
import com.tencent.omgid.device.Logger2;

public class PreferenceStorage extends AbstractIdStore {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public PreferenceStorage(Context ctx) {
        super(ctx);
        initPreferences(ctx);
        // One editor is created up front and reused for every put, and each commit applies its
        // pending changes.
        this.editor = preferences.edit();
    }

    private void initPreferences(Context mContext) {
        try {
            String packageName = mContext.getPackageName();
            String currentProcName = CommonUtils.getProcessName(mContext);
            // Secondary processes get their own file, so processes do not share one preferences
            // file; if the process lookup throws, the default preferences are used.
            if (packageName != null && !packageName.equals(currentProcName)) {
                this.preferences = mContext.getSharedPreferences(
                        "pre_omgid_" + currentProcName,
                        Context.MODE_PRIVATE);
            } else {
                this.preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            }
        } catch (Exception e) {
            Logger2.warnWithError("initPreference error", e);
            this.preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        }
    }

    @Override
    protected String readStoredId(int type) {
        synchronized (this) {
            String result = this.preferences.getString(pickKey(type), null);
            Logger2.info("read " + idLabel(type)
                    + " from sharedPreferences , id is  "
                    + (TextUtils.isEmpty(result) ? "empty" : "not empty"));
            return result;
        }
    }

    @Override
    protected void writeStoredId(String id) {
        synchronized (this) {
            // The stored value is Base64 text. It is decoded only to parse the record and learn
            // its type, which picks the key, and the original Base64 string is what gets saved.
            String bytes = CommonUtils.decodeBase64(id);
            int type = OmgidRecord.parse(bytes).getType();
            Logger2.info("write " + idLabel(type)+"  to sharedPreferences");
            this.editor.putString(pickKey(type), id);
            this.editor.commit();
        }
    }

    @Override
    protected String readLastRequestRaw() {
        synchronized (this) {
            // The key is scoped by the app id, so different app ids keep separate timestamps; a
            // missing value reads as an empty string.
            return this.preferences.getString(OmgidManager.appId + "_last_time", "");
        }
    }

    @Override
    protected void writeLastRequestRaw(String time) {
        synchronized (this) {
            this.editor.putString(OmgidManager.appId + "_last_time", time);
            this.editor.commit();
        }
    }

    /**
     * These give raw access to the same preferences file without taking the lock used by the id
     * methods, and putPreference commits immediately.
     */
    public String getPreference(String key, String defValue) {
        return this.preferences.getString(key, defValue);
    }

    public void putPreference(String key, String value) {
        this.editor.putString(key, value).commit();
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    protected boolean canRead() {
        return true;
    }

    @Override
    protected boolean canWrite() {
        return true;
    }
}
