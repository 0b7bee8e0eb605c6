/*
 * Stores and reads Decoration records in the DECORATION table through the Room persistence library
 * on SQLite. The constructor builds three statement adapters (insert-or-replace, delete by _id,
 * update by _id), each binding the same 14 fields in a fixed column order. Each write method runs
 * its adapter call inside a transaction of its own. Each read method acquires a pooled
 * RoomSQLiteQuery, binds any argument, runs it with DBUtil.query, and maps rows to new Decoration
 * objects by column name. It then closes the cursor and releases the statement in a finally block.
 * Apart from queryIds and findById, the list queries return only rows with STATUS = 1 and
 * IS_AVAILABLE = 1.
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

import com.zenralor.sweetphoto.bean.Decoration;

import java.util.ArrayList;
import java.util.List;

public final class DecorationDaoImpl implements DecorationDao {
  /**
   * Database handle shared by every method: the write methods open and end transactions on it, and
   * the read methods run their queries through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once here and reused by insertDecoration and insertAll, so the SQL and binding order for
   * inserts live only in this adapter.
   */
  private final EntityInsertionAdapter<Decoration> __insertionAdapterOfDecoration;

  private final EntityDeletionOrUpdateAdapter<Decoration> __deletionAdapterOfDecoration;

  /**
   * Used by updateDecoration and updateAll; OR ABORT makes a constraint conflict throw, and the
   * surrounding transaction then rolls back because setTransactionSuccessful is never reached.
   */
  private final EntityDeletionOrUpdateAdapter<Decoration> __updateAdapterOfDecoration;

  /**
   * All three adapters are created against the same database before any method can run, so the
   * fields are final and never null afterwards.
   */
  public DecorationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDecoration = new EntityInsertionAdapter<Decoration>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if a row would break a uniqueness or primary key constraint,
        // SQLite deletes the conflicting row and writes this one instead of failing. The column
        // order here fixes placeholder indexes 1 to 14 used in bind, so adding or moving a column
        // needs matching changes in bind and in the update adapter.
        return "INSERT OR REPLACE INTO `DECORATION` (`_id`,`DOWNLOAD_TYPE`,`NAME`,`ICON`,`IS_AVAILABLE`,`STATUS`,`FILE`,`MATERIAL_MD5`,`SORT`,`IS_RED`,`CATEGORY_ID`,`IS_FEATURED`,`IS_RECENT`,`LOCAL_PATH`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Decoration value) {
        // String fields are passed to bindString only when non-null; a null field is written as
        // SQL NULL through bindNull.
        if (value.getDecorationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDecorationId());
        }
        // Numeric fields have no null branch and are always written as a number through bindLong.
        stmt.bindLong(2, value.getDownloadType());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIcon());
        }
        stmt.bindLong(5, value.getIsAvailable());
        stmt.bindLong(6, value.getStatus());
        if (value.getFile() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFile());
        }
        if (value.getMaterialMd5() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMaterialMd5());
        }
        stmt.bindLong(9, value.getSort());
        stmt.bindLong(10, value.getIsRed());
        if (value.getCategoryId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCategoryId());
        }
        stmt.bindLong(12, value.getIsFeatured());
        // IS_RECENT is bound like the other numbers but read back with getLong, and queryRecent
        // both filters and orders on it.
        stmt.bindLong(13, value.getIsRecent());
        if (value.getLocalPath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLocalPath());
        }
      }
    };
    this.__deletionAdapterOfDecoration = new EntityDeletionOrUpdateAdapter<Decoration>(__db) {
      @Override
      public String createQuery() {
        // Only the _id of the passed object matters; its other fields are ignored. A null id binds
        // NULL, and `_id = NULL` is never true in SQL, so nothing is deleted.
        return "DELETE FROM `DECORATION` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Decoration value) {
        if (value.getDecorationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDecorationId());
        }
      }
    };
    this.__updateAdapterOfDecoration = new EntityDeletionOrUpdateAdapter<Decoration>(__db) {
      @Override
      public String createQuery() {
        // _id appears both in SET and in WHERE, so the id is bound twice (placeholders 1 and 15).
        // The row is found by its current id and the id is rewritten to the same value. An object
        // whose id is not in the table updates no row and raises no error.
        return "UPDATE OR ABORT `DECORATION` SET `_id` = ?,`DOWNLOAD_TYPE` = ?,`NAME` = ?,`ICON` = ?,`IS_AVAILABLE` = ?,`STATUS` = ?,`FILE` = ?,`MATERIAL_MD5` = ?,`SORT` = ?,`IS_RED` = ?,`CATEGORY_ID` = ?,`IS_FEATURED` = ?,`IS_RECENT` = ?,`LOCAL_PATH` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Decoration value) {
        if (value.getDecorationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDecorationId());
        }
        stmt.bindLong(2, value.getDownloadType());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIcon());
        }
        stmt.bindLong(5, value.getIsAvailable());
        stmt.bindLong(6, value.getStatus());
        if (value.getFile() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFile());
        }
        if (value.getMaterialMd5() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMaterialMd5());
        }
        stmt.bindLong(9, value.getSort());
        stmt.bindLong(10, value.getIsRed());
        if (value.getCategoryId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCategoryId());
        }
        stmt.bindLong(12, value.getIsFeatured());
        stmt.bindLong(13, value.getIsRecent());
        if (value.getLocalPath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLocalPath());
        }
        // Placeholder 15 is the WHERE key, so it must match placeholder 1; a null id here matches
        // no row.
        if (value.getDecorationId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDecorationId());
        }
      }
    };
  }

  /**
   * The call is checked against running inside a suspending transaction, and then the single
   * insert runs in its own transaction. setTransactionSuccessful is reached only if insert returns
   * normally, so endTransaction in the finally block commits on success and rolls back on an
   * exception.
   */
  @Override
  public void insertDecoration(final Decoration decoration) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDecoration.insert(decoration);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Every element is inserted inside one transaction, so a failure on, say, the third of five
   * items also undoes the first two. An empty iterable commits without writing anything.
   */
  @Override
  public void insertAll(final Iterable<Decoration> decorations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDecoration.insert(decorations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The row is located by the object's _id; every other column is overwritten from the object,
   * including nulls, which replace stored text with SQL NULL.
   */
  @Override
  public void updateDecoration(final Decoration decoration) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDecoration.handle(decoration);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the update statement once per element inside one transaction, so the batch
   * is applied entirely or not at all.
   */
  @Override
  public void updateAll(final Iterable<Decoration> decorations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDecoration.handleMultiple(decorations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The deletion is keyed on _id only; see the delete adapter for the null-id case.
   */
  @Override
  public void deleteDecoration(final Decoration decoration) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDecoration.handle(decoration);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * As with updateAll, all deletions in the batch share one transaction and roll back together if
   * any of them throws.
   */
  @Override
  public void deleteAll(final Iterable<Decoration> decorations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDecoration.handleMultiple(decorations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> queryIds() {
    final String _sql = "select _id from DECORATION ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false disables copying the cursor into memory first, and null passes no cancellation signal,
    // so the query cannot be cancelled from here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized to the row count up front; for an empty table this gives an empty list,
      // not null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and then the statement is returned to the shared pool; _statement
      // must not be touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Decoration findById(final String decorationId) {
    final String _sql = "select * from DECORATION where _id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (decorationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, decorationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before rows are read. getColumnIndexOrThrow
      // throws if any of the 14 columns is missing from the result, so a schema mismatch fails
      // here instead of filling wrong fields.
      final int _cursorIndexOfDecorationId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TYPE");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "ICON");
      final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_AVAILABLE");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE");
      final int _cursorIndexOfMaterialMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "MATERIAL_MD5");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "SORT");
      final int _cursorIndexOfIsRed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_RED");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CATEGORY_ID");
      final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FEATURED");
      final int _cursorIndexOfIsRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_RECENT");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCAL_PATH");
      final Decoration _result;
      // moveToFirst is false on an empty result, which is the null case; if several rows shared an
      // id, only the first would be mapped.
      if(_cursor.moveToFirst()) {
        _result = new Decoration();
        _result.setDecorationId(_cursor.getString(_cursorIndexOfDecorationId));
        _result.setDownloadType(_cursor.getInt(_cursorIndexOfDownloadType));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setIcon(_cursor.getString(_cursorIndexOfIcon));
        _result.setIsAvailable(_cursor.getInt(_cursorIndexOfIsAvailable));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setFile(_cursor.getString(_cursorIndexOfFile));
        _result.setMaterialMd5(_cursor.getString(_cursorIndexOfMaterialMd5));
        _result.setSort(_cursor.getInt(_cursorIndexOfSort));
        _result.setIsRed(_cursor.getInt(_cursorIndexOfIsRed));
        _result.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        _result.setIsFeatured(_cursor.getInt(_cursorIndexOfIsFeatured));
        // IS_RECENT is the only numeric column read with getLong; the rest use getInt.
        _result.setIsRecent(_cursor.getLong(_cursorIndexOfIsRecent));
        _result.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * 根据分类id查询贴纸
   */
  @Override
  public List<Decoration> queryByCategory(final String categoryId) {
    // Rows need the given category plus STATUS = 1 and IS_AVAILABLE = 1. `sort` matches the SORT
    // column because SQLite identifiers ignore case. For example, SORT values 3, 9, 5 come back as
    // 9, 5, 3; the order among equal values is not fixed. A null category matches no row and
    // returns an empty list.
    final String _sql = "select * from  DECORATION where CATEGORY_ID=? and STATUS = 1 and IS_AVAILABLE =1 order by sort DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDecorationId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TYPE");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "ICON");
      final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_AVAILABLE");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE");
      final int _cursorIndexOfMaterialMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "MATERIAL_MD5");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "SORT");
      final int _cursorIndexOfIsRed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_RED");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CATEGORY_ID");
      final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FEATURED");
      final int _cursorIndexOfIsRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_RECENT");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCAL_PATH");
      // The mapping loop below is the same in every list query: one new Decoration per row, each
      // field set from the index resolved above.
      final List<Decoration> _result = new ArrayList<Decoration>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Decoration _item;
        _item = new Decoration();
        _item.setDecorationId(_cursor.getString(_cursorIndexOfDecorationId));
        _item.setDownloadType(_cursor.getInt(_cursorIndexOfDownloadType));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
        _item.setIsAvailable(_cursor.getInt(_cursorIndexOfIsAvailable));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setFile(_cursor.getString(_cursorIndexOfFile));
        _item.setMaterialMd5(_cursor.getString(_cursorIndexOfMaterialMd5));
        _item.setSort(_cursor.getInt(_cursorIndexOfSort));
        _item.setIsRed(_cursor.getInt(_cursorIndexOfIsRed));
        _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        _item.setIsFeatured(_cursor.getInt(_cursorIndexOfIsFeatured));
        _item.setIsRecent(_cursor.getLong(_cursorIndexOfIsRecent));
        _item.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Decoration> queryRecent() {
    // For example, available rows with IS_RECENT 5, 0 and 12 return 12 then 5; the 0 row and any
    // negative value are excluded by `> 0`. A row with IS_RECENT 12 but STATUS 0 is left out too.
    final String _sql = "select * from  DECORATION where IS_RECENT > 0 and STATUS = 1 and IS_AVAILABLE =1 order by is_recent DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDecorationId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TYPE");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "ICON");
      final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_AVAILABLE");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE");
      final int _cursorIndexOfMaterialMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "MATERIAL_MD5");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "SORT");
      final int _cursorIndexOfIsRed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_RED");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CATEGORY_ID");
      final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FEATURED");
      final int _cursorIndexOfIsRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_RECENT");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCAL_PATH");
      // The result is never null; it is empty when no row passes the filter.
      final List<Decoration> _result = new ArrayList<Decoration>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Decoration _item;
        _item = new Decoration();
        _item.setDecorationId(_cursor.getString(_cursorIndexOfDecorationId));
        _item.setDownloadType(_cursor.getInt(_cursorIndexOfDownloadType));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
        _item.setIsAvailable(_cursor.getInt(_cursorIndexOfIsAvailable));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setFile(_cursor.getString(_cursorIndexOfFile));
        _item.setMaterialMd5(_cursor.getString(_cursorIndexOfMaterialMd5));
        _item.setSort(_cursor.getInt(_cursorIndexOfSort));
        _item.setIsRed(_cursor.getInt(_cursorIndexOfIsRed));
        _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        _item.setIsFeatured(_cursor.getInt(_cursorIndexOfIsFeatured));
        _item.setIsRecent(_cursor.getLong(_cursorIndexOfIsRecent));
        _item.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Decoration> queryFeatured() {
    // The equality test means a row with IS_FEATURED 2 is not returned, although it would pass a
    // `> 0` test like the one in queryRecent.
    final String _sql = "select * from  DECORATION where IS_FEATURED = 1 and STATUS = 1 and IS_AVAILABLE =1 order by sort DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDecorationId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TYPE");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "ICON");
      final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_AVAILABLE");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE");
      final int _cursorIndexOfMaterialMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "MATERIAL_MD5");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "SORT");
      final int _cursorIndexOfIsRed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_RED");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CATEGORY_ID");
      final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FEATURED");
      final int _cursorIndexOfIsRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_RECENT");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCAL_PATH");
      // Each returned item is a new object built from the row, not shared with earlier calls.
      final List<Decoration> _result = new ArrayList<Decoration>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Decoration _item;
        _item = new Decoration();
        _item.setDecorationId(_cursor.getString(_cursorIndexOfDecorationId));
        _item.setDownloadType(_cursor.getInt(_cursorIndexOfDownloadType));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
        _item.setIsAvailable(_cursor.getInt(_cursorIndexOfIsAvailable));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setFile(_cursor.getString(_cursorIndexOfFile));
        _item.setMaterialMd5(_cursor.getString(_cursorIndexOfMaterialMd5));
        _item.setSort(_cursor.getInt(_cursorIndexOfSort));
        _item.setIsRed(_cursor.getInt(_cursorIndexOfIsRed));
        _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        _item.setIsFeatured(_cursor.getInt(_cursorIndexOfIsFeatured));
        _item.setIsRecent(_cursor.getLong(_cursorIndexOfIsRecent));
        _item.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Decoration> queryAvailable() {
    // This is the filter shared by queryByCategory, queryRecent and queryFeatured, so each of
    // their results is a subset of this one. Rows that fail the filter are reachable only through
    // queryIds or findById.
    final String _sql = "select * from  DECORATION where STATUS = 1 and IS_AVAILABLE =1 order by sort DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDecorationId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TYPE");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "ICON");
      final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_AVAILABLE");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE");
      final int _cursorIndexOfMaterialMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "MATERIAL_MD5");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "SORT");
      final int _cursorIndexOfIsRed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_RED");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CATEGORY_ID");
      final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FEATURED");
      final int _cursorIndexOfIsRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_RECENT");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCAL_PATH");
      // An empty table, or one with no qualifying rows, gives an empty list.
      final List<Decoration> _result = new ArrayList<Decoration>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Decoration _item;
        _item = new Decoration();
        _item.setDecorationId(_cursor.getString(_cursorIndexOfDecorationId));
        _item.setDownloadType(_cursor.getInt(_cursorIndexOfDownloadType));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
        _item.setIsAvailable(_cursor.getInt(_cursorIndexOfIsAvailable));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setFile(_cursor.getString(_cursorIndexOfFile));
        _item.setMaterialMd5(_cursor.getString(_cursorIndexOfMaterialMd5));
        _item.setSort(_cursor.getInt(_cursorIndexOfSort));
        _item.setIsRed(_cursor.getInt(_cursorIndexOfIsRed));
        _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        _item.setIsFeatured(_cursor.getInt(_cursorIndexOfIsFeatured));
        _item.setIsRecent(_cursor.getLong(_cursorIndexOfIsRecent));
        _item.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block runs on a normal return and on an exception from mapping, so the cursor
      // and pooled statement are always given back.
      _cursor.close();
      _statement.release();
    }
  }
}
