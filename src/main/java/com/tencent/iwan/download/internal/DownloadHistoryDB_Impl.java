/*
 * Implements the database declared in DownloadHistoryDB on top of Room's support SQLite layer.
 * getDao lazily creates one DAO per database instance. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops, opens and validates the DownloadHistory table, and forwards each
 * of those lifecycle steps to any registered RoomDatabase callbacks. createInvalidationTracker
 * makes DownloadHistory the only watched table, and clearAllTables empties it inside a
 * transaction.
 */
package com.tencent.iwan.download.internal;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DownloadHistoryDB_Impl extends DownloadHistoryDB {
    /**
     * Cached DAO; volatile so that a thread which sees it non-null after the unlocked check also
     * sees the fully built object.
     */
    private volatile DownloadHistoryDao _downloadHistoryDao;

    @Override
    public DownloadHistoryDao getDao() {
        // Fast path without locking. The second null check inside the lock stops two threads that
        // both missed here from building two DAOs.
        if (this._downloadHistoryDao != null) {
            return this._downloadHistoryDao;
        }
        synchronized (this) {
            if (this._downloadHistoryDao == null) {
                this._downloadHistoryDao = new DownloadHistoryDaoImpl(this);
            }
        }
        return this._downloadHistoryDao;
    }

    @Override
    public void clearAllTables() {
        // Checks the calling thread through Room, which rejects the main thread unless the
        // database was built to allow main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `DownloadHistory`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, even when the delete failed. The full checkpoint
            // writes logged pages back to the database file, and VACUUM is skipped while an outer
            // transaction is still open because SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // Empty maps mean there are no FTS shadow tables and no views, so only DownloadHistory is
        // tracked for change notifications.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DownloadHistory");
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate version 1 matches the @Database version. The first hash string passed after the
        // delegate is the same value that createAllTables writes into room_master_table.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // This column list must stay in step with DownloadHistoryEntity and with the
                // expected TableInfo in onValidateSchema, or opening an existing file fails
                // validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `downloadurl` TEXT, `businesstype` TEXT, `dir` TEXT, `file` TEXT, `uniqueid` TEXT, `extra` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row holding the identity hash,
                // so recreating the tables overwrites that row instead of adding another.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ab4325d2910faad6b1b68ab6e51e0e1')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the table, then calls onDestructiveMigration on each registered callback
                // with the same database so it can react to the lost data.
                _db.execSQL("DROP TABLE IF EXISTS `DownloadHistory`");
                if (DownloadHistoryDB_Impl.this.mCallbacks != null) {
                    int _size = DownloadHistoryDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) DownloadHistoryDB_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (DownloadHistoryDB_Impl.this.mCallbacks != null) {
                    int _size = DownloadHistoryDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) DownloadHistoryDB_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open database and starts the invalidation tracker before any onOpen
                // callback runs, so callbacks can already query and observe changes.
                DownloadHistoryDB_Impl.this.mDatabase = _db;
                DownloadHistoryDB_Impl.this.internalInitInvalidationTracker(_db);
                if (DownloadHistoryDB_Impl.this.mCallbacks != null) {
                    int _size = DownloadHistoryDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) DownloadHistoryDB_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears any FTS sync triggers before migration steps run; this schema declares no
                // FTS tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected shape of DownloadHistory: id is the only NOT NULL column and the single
                // primary-key column, at position 1. The other six columns are nullable TEXT with
                // no default.
                HashMap<String, TableInfo.Column> _columnsDownloadHistory = new HashMap<>(7);
                _columnsDownloadHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDownloadHistory.put("downloadurl", new TableInfo.Column("downloadurl", "TEXT", false, 0, null, 1));
                _columnsDownloadHistory.put("businesstype", new TableInfo.Column("businesstype", "TEXT", false, 0, null, 1));
                _columnsDownloadHistory.put("dir", new TableInfo.Column("dir", "TEXT", false, 0, null, 1));
                _columnsDownloadHistory.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, 1));
                _columnsDownloadHistory.put("uniqueid", new TableInfo.Column("uniqueid", "TEXT", false, 0, null, 1));
                _columnsDownloadHistory.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDownloadHistory = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesDownloadHistory = new HashSet<>(0);
                TableInfo _infoDownloadHistory = new TableInfo("DownloadHistory", _columnsDownloadHistory, _foreignKeysDownloadHistory, _indicesDownloadHistory);
                // Reads the real table from the file. Any difference in columns, keys or indices
                // yields an invalid result whose message prints both the expected and the found
                // shape.
                TableInfo _existingDownloadHistory = TableInfo.read(_db, "DownloadHistory");
                if (_infoDownloadHistory.equals(_existingDownloadHistory)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "DownloadHistory(com.tencent.iwan.download.internal.DownloadHistory).\n Expected:\n" + _infoDownloadHistory + "\n Found:\n" + _existingDownloadHistory);
            }
        }, "5ab4325d2910faad6b1b68ab6e51e0e1", "af0d91a6e8c7292e03aa4bae5bd1bdcf");
        // Opens the file named in the config through the SQLite open-helper factory the config
        // carries, with the RoomOpenHelper above as its callback.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }
}
