// Stand-in for qmethod's privacy-monitored ContentResolver calls (not served): the query runs
// straight on the resolver.
package com.tencent.qmethod.protection.c;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

public final class c_2 {

    private c_2() {
    }

    public static Cursor d(ContentResolver resolver, Uri uri, String[] projection, String selection,
                           String[] selectionArgs, String sortOrder) {
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
