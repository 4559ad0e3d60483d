/*
 * Content provider whose only working call is getType. For a last path segment of "1" it loads the
 * stored record if needed and returns omgidItem.toString(); every other case returns an empty
 * string. The other provider methods do nothing and return 0 or null.
 */
package com.tencent.omgid;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.omgid.device.Logger2;
import com.tencent.omgid.env.CheckResult;
import com.tencent.omgid.storage.OmgIdManager;

/**
 * Provider that returns the local omgid item through getType
 */
public class OmgidProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        String type = uri.getLastPathSegment();
        Logger2.debug("uri : " + type);
        if (getContext().getApplicationContext() == null) {
            Logger2.errorLog("getType , context is null");
            return "";
        }
        try {
            if (TextUtils.isEmpty(type)) {
                return "";
            }
            // A non-numeric segment throws NumberFormatException, which the catch turns into "".
            // For example, "1" passes, while "2" and "abc" both return "".
            if (Integer.parseInt(type) != 1) {
                Logger2.warn("not support type " + type);
                return "";
            }
            if (CheckResult.instance == null) {
                // Passes needLock false, whereas LocalLoadTask's load passes true.
                OmgIdManager.getInstance(getContext()).loadLocalId(getContext(), false);
            }
            // Checked again because the load may still leave the instance null.
            if (CheckResult.instance == null) {
                return "";
            }
            CheckResult holder = CheckResult.instance;
            if (holder.omgidItem != null) {
                return holder.omgidItem.toString();
            }
        } catch (Throwable e) {
            Logger2.error("getType", e);
        }
        return "";
    }
}
