/*
 * Room DAO for DownloadHistory rows, looked up by uniqueid and grouped by businesstype. The
 * abstract queries run synchronously on the caller's thread. upsert instead hands its
 * read-then-write to the compute thread from ThreadService and returns at once.
 */
package com.tencent.iwan.download.internal;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.tencent.iwan.basicapi.thread.ThreadService;

import java.util.List;

@Dao
public abstract class DownloadHistoryDao {
    @Insert
    protected abstract void insert(DownloadHistoryEntity downloadHistoryEntity);

    @Update
    protected abstract void update(DownloadHistoryEntity downloadHistoryEntity);

    @Query("SELECT * FROM downloadhistory WHERE uniqueid = :uniqueId")
    protected abstract DownloadHistoryEntity getByUniqueId(String uniqueId);

    @Query("SELECT * FROM downloadhistory WHERE businesstype = :businessType")
    protected abstract List<DownloadHistoryEntity> getByBusinessType(String businessType);

    @Query("delete from downloadhistory where uniqueid = :uniqueId")
    protected abstract void deleteByUniqueId(String uniqueId);

    /**
     * Returns before the row is written, so a lookup made right after may miss it. The lock on the
     * DAO keeps two upserts from both seeing no row and inserting twice for one uniqueId. When a
     * row already exists, only extra is copied onto it, so url, dir, file and businessType keep
     * their first stored values.
     */
    protected void upsert(final DownloadHistoryEntity downloadHistoryEntity) {
        ThreadService.getDefault().runOnComputeThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                synchronized (DownloadHistoryDao.this) {
                    DownloadHistoryEntity byUniqueId = DownloadHistoryDao.this.getByUniqueId(downloadHistoryEntity.uniqueId);
                    if (byUniqueId == null) {
                        DownloadHistoryDao.this.insert(downloadHistoryEntity);
                        return;
                    }
                    byUniqueId.extra = downloadHistoryEntity.extra;
                    DownloadHistoryDao.this.update(byUniqueId);
                }
            }
        });
    }
}
