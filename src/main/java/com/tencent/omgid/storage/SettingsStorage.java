/*
 * Keeps id strings in the Settings.System table through the content resolver, keyed by pickKey.
 * This is store type 1, and it is disabled from Android 6.0 (M) on, where canRead and canWrite
 * both return false. Older releases allow reading and require WRITE_SETTINGS for writing. Reads
 * and writes are serialized on this instance.
 */
package com.tencent.omgid.storage;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.omgid.env.OmgidRecord;
import com.tencent.omgid.device.CommonUtils;
import com.tencent.omgid.device.Logger2;
import com.tencent.qmethod.protection.c.d_2;

public class SettingsStorage extends AbstractIdStore {

    public SettingsStorage(Context ctx) {
        super(ctx);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    protected String readStoredId(int type) {
        synchronized (this) {
            String result = d_2.i(context.getContentResolver(), pickKey(type));
            Logger2.info("read " + idLabel(type)
                    + "  from Settings.System , id is  "
                    + (TextUtils.isEmpty(result) ? "empty" : "not empty"));
            return result;
        }
    }

    @Override
    protected void writeStoredId(String id) {
        synchronized (this) {
            // Decoding the Base64 id only yields the record type used to choose the key name; the
            // original Base64 string is what is stored.
            String bytes = CommonUtils.decodeBase64(id);
            int type = OmgidRecord.parse(bytes).getType();
            Logger2.info("write " + idLabel(type) + " to Settings.System");
            Settings.System.putString(context.getContentResolver(), pickKey(type), id);
        }
    }

    @Override
    protected boolean canRead() {
        //android6.0 以下默认支持，android6.0及以上不支持
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected boolean canWrite() {
        //android6.0 以下，检查WRITE_SETTINGS,支持检测，
        // android6.0以上不支持
        //android6.0及以上不支持
        try{
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                return false;
            } else {
                return CommonUtils.hasPermission(context,
                        Manifest.permission.WRITE_SETTINGS);
            }
        } catch (Exception e){
            // A failing permission check is logged and treated as not writable, the same result as
            // on M and later.
            Logger2.warnWithError("setting check permission", e);
        }
        return false;
    }
}
