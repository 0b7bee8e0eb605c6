/*
 * Maps DecorationGroup objects to the DECORATIONGROUP table through the Room runtime in __db,
 * keyed by a text _id taken from getCategoryId. Three adapters built in the constructor handle
 * insert-or-replace, delete by _id and update by _id. Each write method runs one adapter call
 * inside its own transaction, which commits only if the call returns. The reads return available
 * groups sorted by SORT descending, one group by id, or all ids. Each read closes its cursor and
 * releases its pooled statement in finally.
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

import com.zenralor.sweetphoto.bean.DecorationGroup;

import java.util.ArrayList;
import java.util.List;

public final class DecorationGroupDaoImpl implements DecorationGroupDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE over five columns, so inserting a group whose _id already exists replaces
   * that row.
   */
  private final EntityInsertionAdapter<DecorationGroup> __insertionAdapterOfDecorationGroup;

  /**
   * Binds only the category id as the _id key.
   */
  private final EntityDeletionOrUpdateAdapter<DecorationGroup> __deletionAdapterOfDecorationGroup;

  /**
   * Rewrites all five columns of the row matched by _id, using UPDATE OR ABORT.
   */
  private final EntityDeletionOrUpdateAdapter<DecorationGroup> __updateAdapterOfDecorationGroup;

  public DecorationGroupDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDecorationGroup = new EntityInsertionAdapter<DecorationGroup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DECORATIONGROUP` (`_id`,`NAME`,`ICON`,`IS_AVAILABLE`,`SORT`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DecorationGroup value) {
        // The row key is getCategoryId, a String, so _id is bound as text. A null key is bound as
        // SQL NULL rather than passed to bindString.
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        // queryAvailable later tests IS_AVAILABLE = 1, so only the value 1 written here marks a
        // group as available.
        stmt.bindLong(4, value.getIsAvailable());
        stmt.bindLong(5, value.getSort());
      }
    };
    this.__deletionAdapterOfDecorationGroup = new EntityDeletionOrUpdateAdapter<DecorationGroup>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DECORATIONGROUP` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DecorationGroup value) {
        // A null category id binds NULL, and `_id = NULL` matches no row, so such a group is never
        // deleted.
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
      }
    };
    this.__updateAdapterOfDecorationGroup = new EntityDeletionOrUpdateAdapter<DecorationGroup>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders: five for SET and a sixth for the WHERE key.
        return "UPDATE OR ABORT `DECORATIONGROUP` SET `_id` = ?,`NAME` = ?,`ICON` = ?,`IS_AVAILABLE` = ?,`SORT` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DecorationGroup value) {
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        stmt.bindLong(4, value.getIsAvailable());
        stmt.bindLong(5, value.getSort());
        // Position 6 repeats the category id for the WHERE clause, so an update never changes the
        // key; for example, a group with id "a1" rewrites only the row whose _id is "a1".
        if (value.getCategoryId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategoryId());
        }
      }
    };
  }

  /**
   * All inserts share one transaction, so a failure on any element rolls back the whole list.
   */
  @Override
  public void insertAll(Iterable<DecorationGroup> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDecorationGroup.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by _id only; the affected-row count from handle is dropped.
   */
  @Override
  public void deleteGroup(DecorationGroup group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDecorationGroup.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Replaces any existing row with the same _id rather than failing.
   */
  @Override
  public void insertGroup(DecorationGroup group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDecorationGroup.insert(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns groups whose IS_AVAILABLE is exactly 1, highest SORT first, or an empty list when none
   * qualify. SQLite matches column names case-insensitively, so sort here names the SORT column.
   */
  @Override
  public List<DecorationGroup> queryAvailable() {
    final String _sql = "select * from  DECORATIONGROUP  where IS_AVAILABLE = 1 order by sort DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name; a missing one throws IllegalArgumentException before any row
      // is read.
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "ICON");
      final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_AVAILABLE");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "SORT");
      final List<DecorationGroup> _result = new ArrayList<DecorationGroup>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DecorationGroup _item;
        // A fresh object is built per row and filled through setters, so no instance is shared
        // between list entries.
        _item = new DecorationGroup();
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final int _tmpIsAvailable;
        _tmpIsAvailable = _cursor.getInt(_cursorIndexOfIsAvailable);
        _item.setIsAvailable(_tmpIsAvailable);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Changes only an existing row; a group whose id is absent updates nothing and inserts nothing.
   */
  @Override
  public void updateGroup(DecorationGroup group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDecorationGroup.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * One transaction covers the whole list, so an abort on any element undoes the earlier updates
   * in that call.
   */
  @Override
  public void updateAll(Iterable<DecorationGroup> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDecorationGroup.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each group by id within one transaction; ids not in the table are passed over without
   * error.
   */
  @Override
  public void deleteAll(Iterable<DecorationGroup> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDecorationGroup.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row whose text _id equals id, or null if there is none. A null id binds NULL
   * and so always yields null.
   */
  @Override
  public DecorationGroup findById(String id) {
    final String _sql = "select * from DECORATIONGROUP where _id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "ICON");
      final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_AVAILABLE");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "SORT");
      final DecorationGroup _result;
      if(_cursor.moveToFirst()) {
        _result = new DecorationGroup();
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _result.setCategoryId(_tmpCategoryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _result.setIcon(_tmpIcon);
        final int _tmpIsAvailable;
        _tmpIsAvailable = _cursor.getInt(_cursorIndexOfIsAvailable);
        _result.setIsAvailable(_tmpIsAvailable);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _result.setSort(_tmpSort);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even if mapping throws, closing the cursor before the statement returns to the
      // RoomSQLiteQuery pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every _id as text with no ORDER BY, so the order is not defined. getString already
   * yields null for a NULL _id, so no isNull check is needed.
   */
  @Override
  public List<String> queryIds() {
    final String _sql = "select _id from DECORATIONGROUP ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
