package com.evvira.rogers.vrouter.remote;

import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;

/**
 * The router's content provider answers its query with a cursor whose extras carry the
 * process's IRemoteInterface binder under "binder".
 */
public final class BinderCursor {

    private static final String KEY_BINDER = "binder";

    private BinderCursor() {
    }

    public static IRemoteInterface fromCursor(Cursor cursor) {
        Bundle extras = cursor.getExtras();
        IBinder binder = extras != null ? extras.getBinder(KEY_BINDER) : null;
        return binder != null ? IRemoteInterface.Stub.asInterface(binder) : null;
    }
}
