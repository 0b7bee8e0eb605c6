/*
 * Maps ArDiyMaterial objects to rows of the AR_DIY_MATERIAL table and back through the Room
 * runtime held in __db. The constructor builds three statement adapters: insert-or-replace, delete
 * by _id and update by _id. Each write method wraps one adapter call in its own transaction, so a
 * batch either commits as a whole or rolls back. Each read method acquires a pooled
 * RoomSQLiteQuery, runs it through DBUtil.query and copies cursor columns into the result. It
 * closes the cursor and releases the statement in a finally block. The column order in each SQL
 * string must match the bind positions used for it.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elrovio.camera.ardata.ArDiyMaterial;

import java.util.ArrayList;
import java.util.List;

public final class ArDiyMaterialDaoImpl implements ArDiyMaterialDao {
  private final RoomDatabase __db;

  /**
   * Writes all 16 columns with INSERT OR REPLACE, so a row that conflicts on _id or another unique
   * key is replaced instead of raising a conflict error.
   */
  private final EntityInsertionAdapter<ArDiyMaterial> __insertionAdapterOfArDiyMaterial;

  /**
   * Keys on _id alone; every other field of the passed object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ArDiyMaterial> __deletionAdapterOfArDiyMaterial;

  /**
   * Rewrites all 16 columns of the row whose _id matches; with OR ABORT a constraint violation
   * aborts the statement and throws.
   */
  private final EntityDeletionOrUpdateAdapter<ArDiyMaterial> __updateAdapterOfArDiyMaterial;

  public ArDiyMaterialDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArDiyMaterial = new EntityInsertionAdapter<ArDiyMaterial>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders whose positions must line up with the bind calls below; for
        // example, position 15 is the IS_HAIR_DOWNLOAD column, fed from getIsHairDownloaded.
        return "INSERT OR REPLACE INTO `AR_DIY_MATERIAL` (`_id`,`GROUP_NUMBER`,`SORT`,`THUMBNAIL`,`VERSION_CONTROL`,`MIN_VERSION`,`MAX_VERSION`,`END_TIME`,`IS_3D`,`IS_HAIR_COLOR`,`PART`,`FILE_PATH`,`IS_MATERIAL_DOWNLOADED`,`IS_3D_DOWNLOADED`,`IS_HAIR_DOWNLOAD`,`DOWNLOAD_TIME`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArDiyMaterial value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGroupNumber());
        stmt.bindLong(3, value.getSort());
        if (value.getThumbnail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbnail());
        }
        stmt.bindLong(5, value.getVersionControl());
        if (value.getMinVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMinVersion());
        }
        if (value.getMaxVersion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMaxVersion());
        }
        stmt.bindLong(8, value.getEndTime());
        stmt.bindLong(9, value.getIs3D());
        stmt.bindLong(10, value.getIsHairColor());
        stmt.bindLong(11, value.getPart());
        if (value.getFilePath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFilePath());
        }
        stmt.bindLong(13, value.getIsMaterialDownloaded());
        stmt.bindLong(14, value.getIs3DDownloaded());
        stmt.bindLong(15, value.getIsHairDownloaded());
        stmt.bindLong(16, value.getDownloadTime());
      }
    };
    this.__deletionAdapterOfArDiyMaterial = new EntityDeletionOrUpdateAdapter<ArDiyMaterial>(__db) {
      @Override
      public String createQuery() {
        // Only _id is bound, so a material whose id matches no row deletes nothing and raises no
        // error.
        return "DELETE FROM `AR_DIY_MATERIAL` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArDiyMaterial value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfArDiyMaterial = new EntityDeletionOrUpdateAdapter<ArDiyMaterial>(__db) {
      @Override
      public String createQuery() {
        // The WHERE placeholder is the 17th, separate from the 16 SET placeholders, so bind must
        // supply the id twice.
        return "UPDATE OR ABORT `AR_DIY_MATERIAL` SET `_id` = ?,`GROUP_NUMBER` = ?,`SORT` = ?,`THUMBNAIL` = ?,`VERSION_CONTROL` = ?,`MIN_VERSION` = ?,`MAX_VERSION` = ?,`END_TIME` = ?,`IS_3D` = ?,`IS_HAIR_COLOR` = ?,`PART` = ?,`FILE_PATH` = ?,`IS_MATERIAL_DOWNLOADED` = ?,`IS_3D_DOWNLOADED` = ?,`IS_HAIR_DOWNLOAD` = ?,`DOWNLOAD_TIME` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArDiyMaterial value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGroupNumber());
        stmt.bindLong(3, value.getSort());
        if (value.getThumbnail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbnail());
        }
        stmt.bindLong(5, value.getVersionControl());
        if (value.getMinVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMinVersion());
        }
        if (value.getMaxVersion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMaxVersion());
        }
        stmt.bindLong(8, value.getEndTime());
        stmt.bindLong(9, value.getIs3D());
        stmt.bindLong(10, value.getIsHairColor());
        stmt.bindLong(11, value.getPart());
        if (value.getFilePath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFilePath());
        }
        stmt.bindLong(13, value.getIsMaterialDownloaded());
        stmt.bindLong(14, value.getIs3DDownloaded());
        stmt.bindLong(15, value.getIsHairDownloaded());
        stmt.bindLong(16, value.getDownloadTime());
        // Position 17 feeds the WHERE clause and reuses getId from position 1, so the row is found
        // and rewritten under the same key; for example, id 42 rewrites only the row with _id 42.
        stmt.bindLong(17, value.getId());
      }
    };
  }

  /**
   * Every element is inserted inside one transaction. If any insert throws, endTransaction runs
   * without setTransactionSuccessful and the whole batch rolls back. An empty iterable commits an
   * empty transaction.
   */
  @Override
  public void insertAll(Iterable<ArDiyMaterial> list) {
    // Fails fast when called inside a suspending Room transaction; the same check precedes every
    // query and write in this class.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfArDiyMaterial.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-row form of insertAll; because of REPLACE, passing an existing _id overwrites that row.
   */
  @Override
  public void insertMaterial(ArDiyMaterial material) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfArDiyMaterial.insert(material);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handle reports the number of affected rows, but the count is dropped, so callers cannot tell
   * whether a row existed.
   */
  @Override
  public void deleteMaterial(ArDiyMaterial material) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfArDiyMaterial.handle(material);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Changes only an existing row; unlike insertMaterial it never creates one, so an unknown id
   * leaves the table unchanged.
   */
  @Override
  public void updateMaterial(ArDiyMaterial material) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfArDiyMaterial.handle(material);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the update once per element inside a single transaction, so an abort on any element also
   * undoes the earlier ones.
   */
  @Override
  public void updateAll(Iterable<ArDiyMaterial> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfArDiyMaterial.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each element by _id in one transaction; a repeated element simply matches no row the
   * second time.
   */
  @Override
  public void deleteAll(Iterable<ArDiyMaterial> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfArDiyMaterial.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row with the given id, or null when none matches. A null id is bound as SQL NULL,
   * and `_id = NULL` is never true in SQL, so that case always returns null.
   */
  @Override
  public ArDiyMaterial findById(Long id) {
    final String _sql = "select * from AR_DIY_MATERIAL where _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for no copy of the cursor into a window first, and null supplies no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name instead of assumed from select *, so a change in table column
      // order does not break the mapping; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGroupNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_NUMBER");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "SORT");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "THUMBNAIL");
      final int _cursorIndexOfVersionControl = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION_CONTROL");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "MIN_VERSION");
      final int _cursorIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "MAX_VERSION");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "END_TIME");
      final int _cursorIndexOfIs3D = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_3D");
      final int _cursorIndexOfIsHairColor = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_HAIR_COLOR");
      final int _cursorIndexOfPart = CursorUtil.getColumnIndexOrThrow(_cursor, "PART");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_PATH");
      final int _cursorIndexOfIsMaterialDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_MATERIAL_DOWNLOADED");
      final int _cursorIndexOfIs3DDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_3D_DOWNLOADED");
      final int _cursorIndexOfIsHairDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_HAIR_DOWNLOAD");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TIME");
      final ArDiyMaterial _result;
      // Only the first row is read; any further rows with the same id are ignored.
      if(_cursor.moveToFirst()) {
        _result = new ArDiyMaterial();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpGroupNumber;
        _tmpGroupNumber = _cursor.getInt(_cursorIndexOfGroupNumber);
        _result.setGroupNumber(_tmpGroupNumber);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _result.setSort(_tmpSort);
        final String _tmpThumbnail;
        // getString returns null for a NULL column, so nullable text fields come back as null.
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _result.setThumbnail(_tmpThumbnail);
        final int _tmpVersionControl;
        _tmpVersionControl = _cursor.getInt(_cursorIndexOfVersionControl);
        _result.setVersionControl(_tmpVersionControl);
        final String _tmpMinVersion;
        _tmpMinVersion = _cursor.getString(_cursorIndexOfMinVersion);
        _result.setMinVersion(_tmpMinVersion);
        final String _tmpMaxVersion;
        _tmpMaxVersion = _cursor.getString(_cursorIndexOfMaxVersion);
        _result.setMaxVersion(_tmpMaxVersion);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _result.setEndTime(_tmpEndTime);
        final int _tmpIs3D;
        _tmpIs3D = _cursor.getInt(_cursorIndexOfIs3D);
        _result.setIs3D(_tmpIs3D);
        final int _tmpIsHairColor;
        _tmpIsHairColor = _cursor.getInt(_cursorIndexOfIsHairColor);
        _result.setIsHairColor(_tmpIsHairColor);
        final int _tmpPart;
        _tmpPart = _cursor.getInt(_cursorIndexOfPart);
        _result.setPart(_tmpPart);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.setFilePath(_tmpFilePath);
        final int _tmpIsMaterialDownloaded;
        _tmpIsMaterialDownloaded = _cursor.getInt(_cursorIndexOfIsMaterialDownloaded);
        _result.setIsMaterialDownloaded(_tmpIsMaterialDownloaded);
        final int _tmpIs3DDownloaded;
        _tmpIs3DDownloaded = _cursor.getInt(_cursorIndexOfIs3DDownloaded);
        _result.setIs3DDownloaded(_tmpIs3DDownloaded);
        final int _tmpIsHairDownloaded;
        _tmpIsHairDownloaded = _cursor.getInt(_cursorIndexOfIsHairDownloaded);
        _result.setIsHairDownloaded(_tmpIsHairDownloaded);
        final long _tmpDownloadTime;
        _tmpDownloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        _result.setDownloadTime(_tmpDownloadTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both steps run even
      // when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every _id with no ORDER BY, so the order is whatever SQLite yields; an empty table
   * gives an empty list, not null.
   */
  @Override
  public List<Long> queryIds() {
    final String _sql = "select _id from AR_DIY_MATERIAL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list up front so it does not grow while rows are copied.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // Column 0 is the only selected column; a NULL _id becomes a null entry rather than 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the ids of one group ordered by SORT ascending; rows with equal SORT come back in no
   * defined order.
   */
  @Override
  public List<Long> queryIdsByGroup(long groupNumber) {
    final String _sql = "select _id from AR_DIY_MATERIAL where GROUP_NUMBER = ? order by SORT asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupNumber);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
