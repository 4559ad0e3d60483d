/*
 * Declares the Room database holding the single DownloadHistory entity table, with extra maps
 * stored through ExtraConverters.
 */
package com.tencent.iwan.download.internal;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

@Database(entities = {DownloadHistoryEntity.class}, version = 1, exportSchema = false)
@TypeConverters({ExtraConverters.class})
public abstract class DownloadHistoryDB extends RoomDatabase {
    public abstract DownloadHistoryDao getDao();
}
