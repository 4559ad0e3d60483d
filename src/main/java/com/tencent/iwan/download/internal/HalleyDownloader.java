/*
 * Adapts the DownloadEngine interface to a Halley manager and also serves as that manager's
 * callback object. Each task started in this process is kept in taskMap under its DownloadTask id,
 * and start writes a matching row to the history database. Lookups read the history row first,
 * then take live state from taskMap or, failing that, from the records in the manager's e() list.
 * Listeners are registered per DownloadTask in listenersByTask, and each state callback refreshes
 * the DownloadInfo of every key task with the same id, then notifies that task's listeners.
 */
package com.tencent.iwan.download.internal;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.Room;

import com.tencent.halley.h.f_2;
import com.tencent.iwan.download.DownloadEngine;
import com.tencent.iwan.download.DownloadInfo;
import com.tencent.iwan.download.DownloadListener2;
import com.tencent.iwan.download.DownloadTask;
import com.tencent.iwan.download.Downloader;
import com.tencent.iwan.log.IWanLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HalleyDownloader implements DownloadEngine, com.tencent.halley.h.c_2 {
    private static final String TAG = "HalleyDownloader";
    /**
     * Shared by every engine call below; its e() list is the fallback source of state for tasks
     * not in taskMap.
     */
    private final com.tencent.halley.a halleyManager;
    private final DownloadHistoryDB historyDb;
    /**
     * Live task objects created by this instance, keyed by DownloadTask id. Entries are added in
     * createHalleyTask and removed only by delete, so finished tasks stay here until they are
     * deleted.
     */
    private final ConcurrentHashMap<String, com.tencent.halley.h.a> taskMap = new ConcurrentHashMap<>();
    /**
     * Keyed by the DownloadTask object itself, so key lookup depends on DownloadTask equality; the
     * callbacks and getListeners match by id instead.
     */
    private final ConcurrentHashMap<DownloadTask, Set<DownloadListener2>> listenersByTask = new ConcurrentHashMap<>();

    /**
     * enabled is captured by the anonymous settings callback below: its a() and d() return
     * enabled, while b() and c() always return false.
     */
    public HalleyDownloader(final boolean enabled) {
        final Context applicationContext = Downloader.getConfig().getContext().getApplicationContext();
        com.tencent.halley.e_2 initConfig = new com.tencent.halley.e_2(applicationContext, 111, "", "");
        this.halleyManager = com.tencent.halley.c_2.g();
        this.halleyManager.d(initConfig);
        com.tencent.halley.d_2 settings = new com.tencent.halley.d_2();
        settings.b(com.tencent.halley.h.b.Cate_DefaultEase, Integer.MAX_VALUE);
        settings.b(com.tencent.halley.h.b.Cate_DefaultMass, Integer.MAX_VALUE);
        settings.a(true);
        settings.c(new com.tencent.halley.b() {
            @Override // com.tencent.halley.b
            public boolean a() {
                return enabled;
            }

            @Override // com.tencent.halley.b
            public boolean d() {
                return enabled;
            }

            @Override // com.tencent.halley.b
            public boolean b() {
                return false;
            }

            @Override // com.tencent.halley.b
            public boolean c() {
                return false;
            }
        });
        // Built with allowMainThreadQueries because the lookups in this class call the DAO
        // synchronously from whatever thread invokes the engine; the database file is named
        // downloadhistory-ext.
        this.historyDb = (DownloadHistoryDB) Room.databaseBuilder(Downloader.getConfig().getContext(), DownloadHistoryDB.class, "downloadhistory-ext").allowMainThreadQueries().build();
    }

    /**
     * Maps the Halley state enum one-to-one onto DownloadState by name. Status starts as PENDING,
     * so a null input or any value not matched below also reports PENDING. progress and
     * downloadedBytes stay 0 here.
     */
    private DownloadInfo statusInfoFromEnum(com.tencent.halley.h.e_2 halleyState) {
        DownloadStatusInfo downloadStatusInfo = new DownloadStatusInfo();
        downloadStatusInfo.status = com.tencent.iwan.download.DownloadState.PENDING;
        if (halleyState == null) {
            return downloadStatusInfo;
        }
        try {
            if (halleyState == com.tencent.halley.h.e_2.PENDING) {
                downloadStatusInfo.status = com.tencent.iwan.download.DownloadState.PENDING;
            } else if (halleyState == com.tencent.halley.h.e_2.STARTED) {
                downloadStatusInfo.status = com.tencent.iwan.download.DownloadState.STARTED;
            } else if (halleyState == com.tencent.halley.h.e_2.DOWNLOADING) {
                downloadStatusInfo.status = com.tencent.iwan.download.DownloadState.DOWNLOADING;
            } else if (halleyState == com.tencent.halley.h.e_2.COMPLETE) {
                downloadStatusInfo.status = com.tencent.iwan.download.DownloadState.COMPLETE;
            } else if (halleyState == com.tencent.halley.h.e_2.FAILED) {
                downloadStatusInfo.status = com.tencent.iwan.download.DownloadState.FAILED;
            } else if (halleyState == com.tencent.halley.h.e_2.PAUSED) {
                downloadStatusInfo.status = com.tencent.iwan.download.DownloadState.PAUSED;
            } else if (halleyState == com.tencent.halley.h.e_2.DELETED) {
                downloadStatusInfo.status = com.tencent.iwan.download.DownloadState.DELETED;
            }
        } catch (Exception e) {
            com.tencent.iwan.log.IWanLog.errorOf("HalleyDownloader", e);
        }
        return downloadStatusInfo;
    }

    /**
     * Builds info from a record in the manager's list rather than from a live task. The state is
     * mapped first, then progress (narrowed to int) and downloadedBytes are filled in. If reading
     * them throws, the error is logged and the state-only info is returned.
     */
    private DownloadInfo statusInfoFromProgress(f_2 savedTask) {
        if (savedTask == null) {
            return statusInfoFromEnum(null);
        }
        DownloadStatusInfo downloadStatusInfo = (DownloadStatusInfo) statusInfoFromEnum(savedTask.c());
        try {
            downloadStatusInfo.progress = (int) savedTask.b();
            downloadStatusInfo.downloadedBytes = savedTask.d();
            return downloadStatusInfo;
        } catch (Exception e) {
            com.tencent.iwan.log.IWanLog.errorOf("HalleyDownloader", e);
            return downloadStatusInfo;
        }
    }

    /**
     * Snapshot of a task for the history table. Headers go into extra, and the task's id becomes
     * uniqueid, the key that later lookups and upsert use.
     */
    private DownloadHistoryEntity toEntity(DownloadTask downloadTask) {
        DownloadHistoryEntity downloadHistoryEntity = new DownloadHistoryEntity();
        downloadHistoryEntity.downloadUrl = downloadTask.getUrl();
        downloadHistoryEntity.businessType = downloadTask.getType();
        downloadHistoryEntity.dir = downloadTask.getDir();
        downloadHistoryEntity.file = downloadTask.getFileName();
        downloadHistoryEntity.extra = downloadTask.getHeaders();
        downloadHistoryEntity.uniqueId = downloadTask.getId();
        return downloadHistoryEntity;
    }

    /**
     * Counts history rows of that business type rather than live tasks, so finished and paused
     * tasks keep counting until they are deleted. Any database failure is logged and reported as
     * 0.
     */
    @Override // com.tencent.iwan.download.DownloadEngine
    public int countTasks(String businessType) {
        try {
            return this.historyDb.getDao().getByBusinessType(businessType).size();
        } catch (Exception e) {
            IWanLog.errorOf(TAG, e);
            return 0;
        }
    }

    /**
     * Registers the new object in taskMap under the DownloadTask id before returning, so pause,
     * delete and a second start can find it. A failure in the manager propagates as the checked
     * exception that start catches.
     */
    private com.tencent.halley.h.a createHalleyTask(DownloadTask downloadTask) throws com.tencent.halley.g.a {
        com.tencent.halley.h.a basicDownloadTask = this.halleyManager.b(downloadTask.getUrl(), downloadTask.getDir(), downloadTask.getFileName(), this);
        basicDownloadTask.q(downloadTask.getId());
        basicDownloadTask.i(downloadTask.getHeaders());
        putTask(downloadTask.getId(), basicDownloadTask);
        return basicDownloadTask;
    }

    /**
     * Rebuilds a DownloadTask from a live task object. Business type comes from the history row
     * and is null when no row exists. Headers come from getTag through an unchecked cast to Map,
     * and info is refreshed from the live state.
     */
    private DownloadTask toDownloadTask(com.tencent.halley.h.a halleyTask) {
        if (halleyTask == null) {
            return null;
        }
        String id = halleyTask.getId();
        DownloadHistoryEntity byUniqueId = this.historyDb.getDao().getByUniqueId(id);
        String businessType = byUniqueId != null ? byUniqueId.businessType : null;
        DownloadTask.Builder create = DownloadTask.Builder.create(halleyTask.getUrl());
        create.setDir(halleyTask.t());
        create.setFileName(halleyTask.m());
        create.setType(businessType);
        create.setHeaders((Map) halleyTask.getTag());
        DownloadTask build = create.build();
        build.setInfo(statusInfoFromTask(halleyTask));
        return build;
    }

    /**
     * Copies the stored fields into a new task without any DownloadInfo; callers attach status
     * afterwards.
     */
    private DownloadTask entityToTask(DownloadHistoryEntity downloadHistoryEntity) {
        if (downloadHistoryEntity == null) {
            return null;
        }
        DownloadTask.Builder create = DownloadTask.Builder.create(downloadHistoryEntity.downloadUrl);
        create.setDir(downloadHistoryEntity.dir);
        create.setFileName(downloadHistoryEntity.file);
        create.setType(downloadHistoryEntity.businessType);
        create.setHeaders(downloadHistoryEntity.extra);
        return create.build();
    }

    /**
     * Scans the manager's e() list in order for a record whose id equals the given one, and
     * returns null when nothing matches. TextUtils.equals treats two nulls as equal.
     */
    private f_2 findHalleyTask(String id) {
        for (f_2 savedTask : this.halleyManager.e()) {
            if (TextUtils.equals(id, savedTask.a())) {
                return savedTask;
            }
        }
        return null;
    }

    private DownloadTask resolveTask(DownloadTask downloadTask) {
        if (downloadTask == null) {
            return null;
        }
        // The history row is written asynchronously by start, so a lookup made right after
        // start can still return null here.
        DownloadHistoryEntity byUniqueId = this.historyDb.getDao().getByUniqueId(downloadTask.getId());
        if (byUniqueId == null) {
            return null;
        }
        // Order of precedence: a live task in taskMap wins and is rebuilt from its own state.
        // Otherwise a record found by findHalleyTask supplies the status. If neither exists, the
        // task is returned with no info attached.
        DownloadTask entityToTask = entityToTask(byUniqueId);
        String id = entityToTask.getId();
        com.tencent.halley.h.a runningTask = getRunningTask(id);
        if (runningTask != null) {
            return toDownloadTask(runningTask);
        }
        f_2 findHalleyTask = findHalleyTask(id);
        if (findHalleyTask != null) {
            entityToTask.setInfo(statusInfoFromProgress(findHalleyTask));
        }
        return entityToTask;
    }

    private com.tencent.halley.h.a getRunningTask(String id) {
        return this.taskMap.get(id);
    }

    /**
     * The probe task is used only for its getId() value, so the returned task's fields come from
     * the history row, not from these arguments.
     */
    public DownloadTask findStoredTask(String url, String dir, String fileName, String businessType) {
        DownloadTask.Builder create = DownloadTask.Builder.create(url);
        create.setDir(dir);
        create.setFileName(fileName);
        create.setType(businessType);
        return resolveTask(create.build());
    }

    /**
     * Reverses the rows in the order the type query returned them, then pages through the list.
     * Example: with 5 rows, offset 0 and limit 3, min is 3 and indices 0, 1 and 2 are copied. Both
     * callers pass offset 0, so limit plus offset equals limit and the Integer.MAX_VALUE from
     * findTasks does not overflow.
     */
    private List<DownloadTask> queryTasks(int offset, int limit, String businessType) {
        List<DownloadHistoryEntity> byBusinessType = this.historyDb.getDao().getByBusinessType(businessType);
        Collections.reverse(byBusinessType);
        int min = Math.min(limit + offset, byBusinessType.size());
        List<DownloadTask> arrayList = new ArrayList<>();
        for (int index = offset; index < min; index++) {
            DownloadTask entityToTask = entityToTask(byBusinessType.get(index));
            String id = entityToTask.getId();
            // Live tasks report their in-process state. Others fall back to the manager's record,
            // and a missing record still yields PENDING info through statusInfoFromProgress(null).
            com.tencent.halley.h.a runningTask = getRunningTask(id);
            if (runningTask != null) {
                entityToTask.setInfo(statusInfoFromTask(runningTask));
                arrayList.add(entityToTask);
            } else {
                entityToTask.setInfo(statusInfoFromProgress(findHalleyTask(id)));
                arrayList.add(entityToTask);
            }
        }
        return arrayList;
    }

    private void putTask(String id, com.tencent.halley.h.a halleyTask) {
        this.taskMap.put(id, halleyTask);
    }

    /**
     * Matches by id rather than by key equality and returns the set of the first matching key in
     * iteration order. Returns null when no listener was ever added for that id.
     */
    private Set<DownloadListener2> getListeners(String id) {
        for (DownloadTask downloadTask : this.listenersByTask.keySet()) {
            if (TextUtils.equals(id, downloadTask.getId())) {
                return this.listenersByTask.get(downloadTask);
            }
        }
        return null;
    }

    private void removeTask(String id) {
        this.taskMap.remove(id);
    }

    /**
     * Same shape as statusInfoFromProgress, but reads from a live task; a null task gives PENDING
     * with zero progress.
     */
    private DownloadInfo statusInfoFromTask(com.tencent.halley.h.a halleyTask) {
        if (halleyTask == null) {
            return statusInfoFromEnum(null);
        }
        DownloadStatusInfo downloadStatusInfo = (DownloadStatusInfo) statusInfoFromEnum(halleyTask.n());
        try {
            downloadStatusInfo.progress = halleyTask.j();
            downloadStatusInfo.downloadedBytes = halleyTask.p();
            return downloadStatusInfo;
        } catch (Exception e) {
            com.tencent.iwan.log.IWanLog.errorOf("HalleyDownloader", e);
            return downloadStatusInfo;
        }
    }

    /**
     * Pauses only a task that is live in this process. A task known only from history or from the
     * manager's list is left alone, and no listener is called here.
     */
    @Override // com.tencent.iwan.download.DownloadEngine
    public void pause(DownloadTask downloadTask) {
        com.tencent.halley.h.a runningTask = getRunningTask(downloadTask.getId());
        if (runningTask != null) {
            runningTask.pause();
        }
    }

    /**
     * Left empty, as are e, h, m, n and v; nothing is logged or forwarded for these callbacks.
     */
    @Override // com.tencent.halley.h.c_2
    public void b(com.tencent.halley.h.a halleyTask) {
    }

    @Override // com.tencent.halley.h.c_2
    public void e(com.tencent.halley.h.a halleyTask) {
    }

    /**
     * Creates the set on first use, and later calls add to it. Adding the same listener twice
     * keeps one entry because it is a set.
     */
    @Override // com.tencent.iwan.download.DownloadEngine
    public void addListener(DownloadTask downloadTask, DownloadListener2 downloadListener2) {
        if (this.listenersByTask.containsKey(downloadTask)) {
            this.listenersByTask.get(downloadTask).add(downloadListener2);
            return;
        }
        Set<DownloadListener2> synchronizedSet = Collections.synchronizedSet(new HashSet<>());
        synchronizedSet.add(downloadListener2);
        this.listenersByTask.put(downloadTask, synchronizedSet);
    }

    @Override // com.tencent.halley.h.c_2
    public void h(com.tencent.halley.h.a halleyTask) {
    }

    @Override // com.tencent.halley.h.c_2
    public void m(com.tencent.halley.h.a halleyTask) {
    }

    @Override // com.tencent.halley.h.c_2
    public void n(com.tencent.halley.h.a halleyTask) {
    }

    /**
     * Leaves the set in the map even when it becomes empty, so later callbacks for this task
     * simply find no listeners.
     */
    @Override // com.tencent.iwan.download.DownloadEngine
    public void removeListener(DownloadTask downloadTask, DownloadListener2 downloadListener2) {
        if (this.listenersByTask.containsKey(downloadTask)) {
            this.listenersByTask.get(downloadTask).remove(downloadListener2);
        }
    }

    @Override // com.tencent.halley.h.c_2
    public void v(com.tencent.halley.h.a halleyTask) {
    }

    /**
     * Returns every stored task of the type, in the reversed order produced by queryTasks.
     */
    @Override // com.tencent.iwan.download.DownloadEngine
    public List<DownloadTask> findTasks(String businessType) {
        return queryTasks(0, Integer.MAX_VALUE, businessType);
    }

    @Override // com.tencent.iwan.download.DownloadEngine
    public DownloadTask findTask(String url, String businessType) {
        // Lookup goes through history, so this returns null for a task that was never stored by
        // start.
        return findStoredTask(url, null, null, businessType);
    }

    /**
     * Returns at most limit tasks from the front of the reversed list.
     */
    @Override // com.tencent.iwan.download.DownloadEngine
    public List<DownloadTask> findLatestTasks(int limit, String businessType) {
        return queryTasks(0, limit, businessType);
    }

    /**
     * The task is removed from taskMap only when it was live. The history row is deleted even if
     * the manager call throws. Listeners are then told onDeleted in every case, including after
     * an exception.
     */
    @Override // com.tencent.iwan.download.DownloadEngine
    public void delete(DownloadTask downloadTask) {
        com.tencent.halley.h.a runningTask = getRunningTask(downloadTask.getId());
        try {
            try {
                if (runningTask != null) {
                    this.halleyManager.a(runningTask, true);
                    removeTask(downloadTask.getId());
                }
            } finally {
                this.historyDb.getDao().deleteByUniqueId(downloadTask.getId());
            }
        } catch (Exception e) {
            com.tencent.iwan.log.IWanLog.errorOf(TAG, e);
        } finally {
            // Runs after any exception has been caught and logged, so onDeleted is reported
            // whether or not the steps above succeeded.
            Set<DownloadListener2> listeners = getListeners(downloadTask.getId());
            if (listeners != null) {
                for (DownloadListener2 downloadListener2 : listeners) {
                    downloadListener2.onDeleted(downloadTask);
                }
            }
        }
    }

    @Override // com.tencent.halley.h.c_2
    public void q(com.tencent.halley.h.a halleyTask) {
        // Only logs; no listener is notified for this callback.
        com.tencent.iwan.log.IWanLog.debug(TAG, "onTaskDetectedMainloop: url ".concat(String.valueOf(halleyTask.getUrl())));
    }

    /**
     * Fans out onPaused. For every registered key with this id, the key task's info is refreshed
     * from the live object before each listener call, so every listener sees current progress.
     */
    @Override // com.tencent.halley.h.c_2
    public void i(com.tencent.halley.h.a halleyTask) {
        String id = halleyTask.getId();
        for (DownloadTask downloadTask : this.listenersByTask.keySet()) {
            if (TextUtils.equals(downloadTask.getId(), id)) {
                for (DownloadListener2 downloadListener2 : this.listenersByTask.get(downloadTask)) {
                    downloadTask.setInfo(statusInfoFromTask(halleyTask));
                    downloadListener2.onPaused(downloadTask);
                }
            }
        }
    }

    /**
     * Same fan-out as i, but calls onFailed with the failing task's latest state.
     */
    @Override // com.tencent.halley.h.c_2
    public void s(com.tencent.halley.h.a halleyTask) {
        String id = halleyTask.getId();
        for (DownloadTask downloadTask : this.listenersByTask.keySet()) {
            if (TextUtils.equals(downloadTask.getId(), id)) {
                for (DownloadListener2 downloadListener2 : this.listenersByTask.get(downloadTask)) {
                    downloadTask.setInfo(statusInfoFromTask(halleyTask));
                    downloadListener2.onFailed(downloadTask);
                }
            }
        }
    }

    /**
     * Logs, then fans out onPending in the same way.
     */
    @Override // com.tencent.halley.h.c_2
    public void d(com.tencent.halley.h.a halleyTask) {
        com.tencent.iwan.log.IWanLog.debug(TAG, "onTaskPendingMainloop: url " + halleyTask.getUrl());
        String id = halleyTask.getId();
        for (DownloadTask downloadTask : this.listenersByTask.keySet()) {
            if (TextUtils.equals(downloadTask.getId(), id)) {
                for (DownloadListener2 downloadListener2 : this.listenersByTask.get(downloadTask)) {
                    downloadTask.setInfo(statusInfoFromTask(halleyTask));
                    downloadListener2.onPending(downloadTask);
                }
            }
        }
    }

    /**
     * Logs on every call, then fans out onProgress, passing j(), p() and r() as read at call time.
     * j() and p() are the same values that statusInfoFromTask stores as progress and
     * downloadedBytes.
     */
    @Override // com.tencent.halley.h.c_2
    public void l(com.tencent.halley.h.a halleyTask) {
        com.tencent.iwan.log.IWanLog.debug(TAG, "onTaskReceivedMainloop url " + halleyTask.getUrl());
        String id = halleyTask.getId();
        for (DownloadTask downloadTask : this.listenersByTask.keySet()) {
            if (TextUtils.equals(downloadTask.getId(), id)) {
                for (DownloadListener2 downloadListener2 : this.listenersByTask.get(downloadTask)) {
                    downloadTask.setInfo(statusInfoFromTask(halleyTask));
                    downloadListener2.onProgress(downloadTask, halleyTask.j(), halleyTask.p(), halleyTask.r());
                }
            }
        }
    }

    /**
     * Logs, then fans out onStarted.
     */
    @Override // com.tencent.halley.h.c_2
    public void p(com.tencent.halley.h.a halleyTask) {
        com.tencent.iwan.log.IWanLog.debug(TAG, "onTaskStartedMainloop " + halleyTask.getUrl());
        String id = halleyTask.getId();
        for (DownloadTask downloadTask : this.listenersByTask.keySet()) {
            if (TextUtils.equals(downloadTask.getId(), id)) {
                for (DownloadListener2 downloadListener2 : this.listenersByTask.get(downloadTask)) {
                    downloadTask.setInfo(statusInfoFromTask(halleyTask));
                    downloadListener2.onStarted(downloadTask);
                }
            }
        }
    }

    /**
     * Fans out onComplete. The task stays in taskMap and in history afterwards until delete is
     * called.
     */
    @Override // com.tencent.halley.h.c_2
    public void u(com.tencent.halley.h.a halleyTask) {
        String id = halleyTask.getId();
        for (DownloadTask downloadTask : this.listenersByTask.keySet()) {
            if (TextUtils.equals(downloadTask.getId(), id)) {
                for (DownloadListener2 downloadListener2 : this.listenersByTask.get(downloadTask)) {
                    downloadTask.setInfo(statusInfoFromTask(halleyTask));
                    downloadListener2.onComplete(downloadTask);
                }
            }
        }
    }

    /**
     * When the id is not live, a new object from createHalleyTask is passed to the manager's c();
     * otherwise d() is called on the live object, so no duplicate is created. The history upsert
     * runs in finally, so a row is written even if creation throws. Any exception is logged, not
     * rethrown to the caller.
     */
    @Override // com.tencent.iwan.download.DownloadEngine
    public void start(DownloadTask downloadTask) {
        try {
            try {
                com.tencent.halley.h.a runningTask = getRunningTask(downloadTask.getId());
                if (runningTask == null) {
                    this.halleyManager.c(createHalleyTask(downloadTask));
                } else {
                    runningTask.d();
                }
            } finally {
                this.historyDb.getDao().upsert(toEntity(downloadTask));
            }
        } catch (Exception e) {
            com.tencent.iwan.log.IWanLog.errorOf(TAG, e);
        }
    }
}
