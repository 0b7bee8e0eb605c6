/*
 * Stores ArDiyMaterialGroup rows in the AR_DIY_MATERIAL_GROUP table through Room's runtime
 * helpers, with _id as the key for lookups, updates and deletes. The constructor builds three
 * statement adapters, one each for insert, delete and update. Each write method wraps a single
 * adapter call in its own transaction, so a batch is committed whole or rolled back whole. Read
 * methods acquire a pooled RoomSQLiteQuery, bind their arguments and read the cursor, then close
 * the cursor and release the statement in a finally block.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elrovio.camera.ardata.ArDiyMaterialGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ArDiyMaterialGroupDaoImpl implements ArDiyMaterialGroupDao {
  /**
   * Database shared by every adapter and query; all transactions and cursors in this class come
   * from it.
   */
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so a row whose _id already exists is replaced instead of
   * raising a conflict error.
   */
  private final EntityInsertionAdapter<ArDiyMaterialGroup> __insertionAdapterOfArDiyMaterialGroup;

  /**
   * Deletes by _id alone; no other field of the passed object affects which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<ArDiyMaterialGroup> __deletionAdapterOfArDiyMaterialGroup;

  /**
   * Rewrites every column of the row whose _id matches; UPDATE OR ABORT stops the statement on a
   * constraint failure, and the exception then rolls back the enclosing transaction.
   */
  private final EntityDeletionOrUpdateAdapter<ArDiyMaterialGroup> __updateAdapterOfArDiyMaterialGroup;

  public ArDiyMaterialGroupDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArDiyMaterialGroup = new EntityInsertionAdapter<ArDiyMaterialGroup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AR_DIY_MATERIAL_GROUP` (`_id`,`VERSION_CONTROL`,`MIN_VERSION`,`MAX_VERSION`,`SORT`,`END_TIME`,`THUMBNAIL`,`NAME`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArDiyMaterialGroup value) {
        // Bind positions must follow the column list in the query above, from 1 for _id to 8 for
        // NAME; each nullable string field binds SQL NULL when it is null.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.versionControl);
        if (value.minVersion == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.minVersion);
        }
        if (value.maxVersion == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.maxVersion);
        }
        stmt.bindLong(5, value.sort);
        stmt.bindLong(6, value.endTime);
        if (value.getThumbnail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThumbnail());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
      }
    };
    this.__deletionAdapterOfArDiyMaterialGroup = new EntityDeletionOrUpdateAdapter<ArDiyMaterialGroup>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AR_DIY_MATERIAL_GROUP` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArDiyMaterialGroup value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfArDiyMaterialGroup = new EntityDeletionOrUpdateAdapter<ArDiyMaterialGroup>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `AR_DIY_MATERIAL_GROUP` SET `_id` = ?,`VERSION_CONTROL` = ?,`MIN_VERSION` = ?,`MAX_VERSION` = ?,`SORT` = ?,`END_TIME` = ?,`THUMBNAIL` = ?,`NAME` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArDiyMaterialGroup value) {
        // Positions 1 to 8 fill the SET list in the same order as the insert, and position 9 fills
        // the WHERE clause.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.versionControl);
        if (value.minVersion == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.minVersion);
        }
        if (value.maxVersion == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.maxVersion);
        }
        stmt.bindLong(5, value.sort);
        stmt.bindLong(6, value.endTime);
        if (value.getThumbnail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThumbnail());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        // The WHERE key and the SET _id both come from value.id, so an update never moves a row to
        // a new key, and an object whose id matches no row changes nothing.
        stmt.bindLong(9, value.id);
      }
    };
  }

  @Override
  public void insertAll(final Iterable<ArDiyMaterialGroup> t) {
    // Refuses to run inside a suspending Room transaction on this thread before opening a blocking
    // one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfArDiyMaterialGroup.insert(t);
      // Marking success before the finally block is what lets endTransaction commit; if insert
      // throws, this line is skipped and endTransaction rolls back every row of the batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ArDiyMaterialGroup t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfArDiyMaterialGroup.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ArDiyMaterialGroup t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which this method discards.
      __updateAdapterOfArDiyMaterialGroup.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArDiyMaterialGroup t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfArDiyMaterialGroup.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final Iterable<ArDiyMaterialGroup> t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update statement once per element, all inside this one
      // transaction.
      __updateAdapterOfArDiyMaterialGroup.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final Iterable<ArDiyMaterialGroup> t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfArDiyMaterialGroup.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ArDiyMaterialGroup findById(final Long id) {
    final String _sql = "select * from AR_DIY_MATERIAL_GROUP where _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and _id = NULL is never true, so the query finds no row and the
    // method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory first, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so a missing column throws instead of reading a wrong
      // index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfVersionControl = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION_CONTROL");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "MIN_VERSION");
      final int _cursorIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "MAX_VERSION");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "SORT");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "END_TIME");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "THUMBNAIL");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final ArDiyMaterialGroup _result;
      // Only the first row is read; with _id as the key there is at most one, and an empty cursor
      // yields null.
      if(_cursor.moveToFirst()) {
        _result = new ArDiyMaterialGroup();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.id = _tmpId;
        final int _tmpVersionControl;
        _tmpVersionControl = _cursor.getInt(_cursorIndexOfVersionControl);
        _result.versionControl = _tmpVersionControl;
        final String _tmpMinVersion;
        _tmpMinVersion = _cursor.getString(_cursorIndexOfMinVersion);
        _result.minVersion = _tmpMinVersion;
        final String _tmpMaxVersion;
        _tmpMaxVersion = _cursor.getString(_cursorIndexOfMaxVersion);
        _result.maxVersion = _tmpMaxVersion;
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _result.sort = _tmpSort;
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _result.endTime = _tmpEndTime;
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _result.setThumbnail(_tmpThumbnail);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released on every path, including when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteList(final List<ArDiyMaterialGroup> list) {
    // Works like deleteAll but takes a List; rows are removed by _id in one transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfArDiyMaterialGroup.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> getIdsNotIn(final Set<Integer> ids) {
    // The IN list is built at run time because its length depends on the set: for ids {3, 7} the
    // SQL becomes select _id from AR_DIY_MATERIAL_GROUP where _id not in (?,?) with two arguments.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select _id from AR_DIY_MATERIAL_GROUP where _id not in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // The statement is sized for exactly one argument per placeholder appended above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound in the set's iteration order, which NOT IN does not depend on. A null
    // element binds NULL, and any NULL in a NOT IN list makes the condition never true, so the
    // result is then empty.
    for (Integer _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Pre-sizing with getCount avoids regrowth; each row holds one column, the _id.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item_1;
        // isNull guards column 0 so that a NULL _id becomes a null element instead of 0.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getLong(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> queryIds() {
    // Ids come back in ascending SORT order; rows with equal SORT have no defined relative order.
    final String _sql = "select _id from AR_DIY_MATERIAL_GROUP order by SORT ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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

  @Override
  public int count() {
    final String _sql = "select count(*) from AR_DIY_MATERIAL_GROUP";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row, so the 0 fallback only covers a cursor that returns none.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
