/*
 * Room data access for the DownloadHistory table. It inserts and updates whole rows, deletes rows
 * by uniqueid, and reads rows by businesstype or uniqueid. Each column maps to a
 * DownloadHistoryEntity field, and the extra map is stored as JSON text through ExtraConverters in
 * both directions. Writes run inside a transaction that is marked successful only after the
 * statement completes, so a thrown error leaves it rolled back. Reads close the cursor and release
 * the query in finally. Every method first asserts it is not called inside a suspending
 * transaction.
 */
package com.tencent.iwan.download.internal;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DownloadHistoryDaoImpl extends DownloadHistoryDao {
  /**
   * Database that owns the transactions and the statements compiled by the adapters below.
   */
  private final RoomDatabase database;

  /**
   * Prepared INSERT reused by insert(). Through nullif(?, 0), an id of 0 is inserted as NULL and
   * any other id is inserted as given. OR ABORT makes a constraint conflict throw instead of
   * replacing the existing row.
   */
  private final EntityInsertionAdapter<DownloadHistoryEntity> insertAdapter;

  /**
   * Prepared UPDATE reused by update(); it rewrites every column of the row whose id matches the
   * entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadHistoryEntity> updateAdapter;

  /**
   * One compiled delete statement handed out by acquire and taken back by release, so each caller
   * must release it even when the delete fails.
   */
  private final SharedSQLiteStatement deleteByUniqueIdStatement;

  public DownloadHistoryDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<DownloadHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `DownloadHistory` (`id`,`downloadurl`,`businesstype`,`dir`,`file`,`uniqueid`,`extra`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadHistoryEntity value) {
        stmt.bindLong(1, value.id);
        // Android's bindString does not take null, so each nullable string column goes through
        // bindNull instead.
        if (value.downloadUrl == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.downloadUrl);
        }
        if (value.businessType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.businessType);
        }
        if (value.dir == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.dir);
        }
        if (value.file == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.file);
        }
        if (value.uniqueId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.uniqueId);
        }
        final String _tmp;
        // The map becomes Gson JSON, for example a map with key k and value v is stored as
        // {"k":"v"}. A null map gives the text null from Gson rather than a Java null.
        _tmp = ExtraConverters.toJson(value.extra);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<DownloadHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DownloadHistory` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadHistoryEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DownloadHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `DownloadHistory` SET `id` = ?,`downloadurl` = ?,`businesstype` = ?,`dir` = ?,`file` = ?,`uniqueid` = ?,`extra` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadHistoryEntity value) {
        stmt.bindLong(1, value.id);
        if (value.downloadUrl == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.downloadUrl);
        }
        if (value.businessType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.businessType);
        }
        if (value.dir == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.dir);
        }
        if (value.file == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.file);
        }
        if (value.uniqueId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.uniqueId);
        }
        final String _tmp;
        _tmp = ExtraConverters.toJson(value.extra);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // Position 1 writes the entity's own id and position 8 matches it in the WHERE clause, so
        // the row is found by id and its id never changes.
        stmt.bindLong(8, value.id);
      }
    };
    this.deleteByUniqueIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from downloadhistory where uniqueid = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from downloadhistory where businesstype = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from downloadhistory";
        return _query;
      }
    };
  }

  @Override
  protected void deleteByUniqueId(String uniqueId) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByUniqueIdStatement.acquire();
    int _argIndex = 1;
    // A null uniqueId binds NULL, and uniqueid = NULL is never true in SQL, so a null argument
    // deletes nothing.
    if (uniqueId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueId);
    }
    this.database.beginTransaction();
    try {
      // Deletes every row with this uniqueid, not just one; the affected-row count is discarded.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; the shared statement is
      // released after it either way.
      this.database.endTransaction();
      deleteByUniqueIdStatement.release(_stmt);
    }
  }

  @Override
  protected void insert(DownloadHistoryEntity it) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // A conflict under OR ABORT throws here, which skips setTransactionSuccessful, so
      // endTransaction rolls back.
      this.insertAdapter.insert(it);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  protected List<DownloadHistoryEntity> getByBusinessType(String businessType) {
    final String _sql = "SELECT * FROM downloadhistory WHERE businesstype = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null businessType matches no row, because businesstype = NULL is never true, so the result
    // is an empty list.
    if (businessType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, businessType);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are resolved once, before the loop; a missing column throws instead of
      // reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadurl");
      final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "businesstype");
      final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueid");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      // The list is sized to the row count, so no matching rows gives an empty list, never null.
      final List<DownloadHistoryEntity> _result = new ArrayList<DownloadHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadHistoryEntity _item;
        _item = new DownloadHistoryEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _item.businessType = _cursor.getString(_cursorIndexOfBusinessType);
        _item.dir = _cursor.getString(_cursorIndexOfDir);
        _item.file = _cursor.getString(_cursorIndexOfFile);
        _item.uniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        final Map<String, String> _tmpExtra;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfExtra);
        // A NULL extra column comes back as a null String, for which Gson returns null, so extra
        // ends up null rather than an empty map.
        _tmpExtra = ExtraConverters.fromJson(_tmp);
        _item.extra = _tmpExtra;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected DownloadHistoryEntity getByUniqueId(String uniqueId) {
    final String _sql = "SELECT * FROM downloadhistory WHERE uniqueid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadurl");
      final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "businesstype");
      final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueid");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final DownloadHistoryEntity _result;
      // Only the first matching row is read, and any other rows sharing this uniqueid are ignored.
      // No match, including a null uniqueId, gives null.
      if(_cursor.moveToFirst()) {
        _result = new DownloadHistoryEntity();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _result.businessType = _cursor.getString(_cursorIndexOfBusinessType);
        _result.dir = _cursor.getString(_cursorIndexOfDir);
        _result.file = _cursor.getString(_cursorIndexOfFile);
        _result.uniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        final Map<String, String> _tmpExtra;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfExtra);
        _tmpExtra = ExtraConverters.fromJson(_tmp);
        _result.extra = _tmpExtra;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected void update(DownloadHistoryEntity it) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE; an id that matches no row changes nothing and
      // raises no error.
      this.updateAdapter.handle(it);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
