/*
 * Implements FilterExplainDao for the FILTER_EXPLAIN table, keyed by the integer NUMBER column, on
 * top of a RoomDatabase. The constructor builds three statement adapters once (insert-or-replace,
 * delete by NUMBER, update-or-abort by NUMBER), and each write method wraps exactly one adapter
 * call in its own transaction. The two reads bind their argument to a pooled RoomSQLiteQuery and
 * map the cursor to FilterExplain or Integer values. They close the cursor and release the
 * statement in finally.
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

import com.zenralor.sweetphoto.bean.FilterExplain;

import java.util.ArrayList;
import java.util.List;

public final class FilterExplainDaoImpl implements FilterExplainDao {
  /**
   * Database that all three adapters and both queries run against; the transaction calls in each
   * write method go through it.
   */
  private final RoomDatabase __db;

  /**
   * Binds all seven columns in the order of its column list; INSERT OR REPLACE means an entity
   * whose NUMBER already exists overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter<FilterExplain> __insertionAdapterOfFilterExplain;

  /**
   * Binds only NUMBER, so two entities with the same NUMBER delete the same row whatever their
   * other fields hold.
   */
  private final EntityDeletionOrUpdateAdapter<FilterExplain> __deletionAdapterOfFilterExplain;

  /**
   * Binds eight parameters, the seven SET values and then NUMBER again for the WHERE clause; OR
   * ABORT stops the statement on a constraint conflict.
   */
  private final EntityDeletionOrUpdateAdapter<FilterExplain> __updateAdapterOfFilterExplain;

  public FilterExplainDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFilterExplain = new EntityInsertionAdapter<FilterExplain>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FILTER_EXPLAIN` (`NUMBER`,`VERSION_CONTROL`,`MIN_VERSION`,`MAX_VERSION`,`SORT`,`NAME`,`COLOR`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilterExplain value) {
        // NUMBER, VERSION_CONTROL and SORT are bound without a null check, unlike the four string
        // columns below.
        stmt.bindLong(1, value.getNumber());
        stmt.bindLong(2, value.getVersionControl());
        // A null string is bound as SQL NULL explicitly instead of being passed to bindString.
        if (value.getMinVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMinVersion());
        }
        if (value.getMaxVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMaxVersion());
        }
        stmt.bindLong(5, value.getSort());
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getColor());
        }
      }
    };
    this.__deletionAdapterOfFilterExplain = new EntityDeletionOrUpdateAdapter<FilterExplain>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FILTER_EXPLAIN` WHERE `NUMBER` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilterExplain value) {
        stmt.bindLong(1, value.getNumber());
      }
    };
    this.__updateAdapterOfFilterExplain = new EntityDeletionOrUpdateAdapter<FilterExplain>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `FILTER_EXPLAIN` SET `NUMBER` = ?,`VERSION_CONTROL` = ?,`MIN_VERSION` = ?,`MAX_VERSION` = ?,`SORT` = ?,`NAME` = ?,`COLOR` = ? WHERE `NUMBER` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilterExplain value) {
        stmt.bindLong(1, value.getNumber());
        stmt.bindLong(2, value.getVersionControl());
        if (value.getMinVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMinVersion());
        }
        if (value.getMaxVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMaxVersion());
        }
        stmt.bindLong(5, value.getSort());
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getColor());
        }
        // Parameter 8 is the WHERE key, read again from the same entity, so the row changed is the
        // one whose NUMBER equals the entity's own.
        stmt.bindLong(8, value.getNumber());
      }
    };
  }

  @Override
  public void insertExplain(final FilterExplain mData) {
    // Room check that this blocking call is not made inside a suspending transaction; the commit
    // happens only if the adapter returns, because an exception skips setTransactionSuccessful and
    // endTransaction then rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFilterExplain.insert(mData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExplain(final FilterExplain mData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which is ignored, so deleting a NUMBER with no
      // row is silent.
      __deletionAdapterOfFilterExplain.handle(mData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final Iterable<FilterExplain> elements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element is deleted inside this one transaction, so a failure part-way rolls back the
      // deletions already made; an empty iterable commits nothing.
      __deletionAdapterOfFilterExplain.handleMultiple(elements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final Iterable<FilterExplain> elements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the whole batch in one transaction; two elements sharing a NUMBER leave the one
      // written last.
      __insertionAdapterOfFilterExplain.insert(elements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final Iterable<FilterExplain> elements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any element aborts on a conflict, the exception skips setTransactionSuccessful and the
      // earlier updates in the batch roll back too.
      __updateAdapterOfFilterExplain.handleMultiple(elements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateExplain(final FilterExplain mData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updating an entity whose NUMBER has no row changes nothing and raises no error.
      __updateAdapterOfFilterExplain.handle(mData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FilterExplain findExplainByNumber(final Integer number) {
    final String _sql = "Select * from FILTER_EXPLAIN where NUMBER=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null number binds NULL, and since NUMBER = NULL is never true in SQL, the query then
    // matches nothing and the method returns null.
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once; a missing column throws before any row is
      // read.
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "NUMBER");
      final int _cursorIndexOfVersionControl = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION_CONTROL");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "MIN_VERSION");
      final int _cursorIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "MAX_VERSION");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "SORT");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "COLOR");
      final FilterExplain _result;
      // Only the first row is mapped; no matching row gives a null result.
      if(_cursor.moveToFirst()) {
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final int _tmpVersionControl;
        _tmpVersionControl = _cursor.getInt(_cursorIndexOfVersionControl);
        final String _tmpMinVersion;
        _tmpMinVersion = _cursor.getString(_cursorIndexOfMinVersion);
        final String _tmpMaxVersion;
        _tmpMaxVersion = _cursor.getString(_cursorIndexOfMaxVersion);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        _result = new FilterExplain(_tmpNumber,_tmpVersionControl,_tmpMinVersion,_tmpMaxVersion,_tmpSort,_tmpName,_tmpColor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor never leaks and the statement goes back to
      // Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> queryIds() {
    final String _sql = "Select NUMBER from FILTER_EXPLAIN ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized to the row count up front; an empty table yields an empty list, and a
      // NULL NUMBER would be kept as a null element.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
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
