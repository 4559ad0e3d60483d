/*
 * One row of the DownloadHistory table, with each field mapped to a lowercase column. extra has no
 * @ColumnInfo, so it is stored in the extra column through ExtraConverters.
 */
package com.tencent.iwan.download.internal;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Map;

@Entity
final class DownloadHistoryEntity {
    /**
     * Left at 0 on new objects, which Room treats as unset, so insert assigns the next
     * AUTOINCREMENT value.
     */
    @PrimaryKey(autoGenerate = true)
    int id;

    @ColumnInfo(name = "businesstype")
    String businessType;

    @ColumnInfo(name = "dir")
    String dir;

    @ColumnInfo(name = "downloadurl")
    String downloadUrl;

    Map<String, String> extra;

    @ColumnInfo(name = "file")
    String file;

    @ColumnInfo(name = "uniqueid")
    String uniqueId;

    DownloadHistoryEntity() {
    }
}
