/*
 * Stores DoodleCategory rows in the DOODLE_CATEGORY table, keyed by CategoryId, as an
 * implementation of DoodleCategoryDao built on Room's runtime helpers. Three statement adapters
 * made in the constructor serve inserts, deletes and updates. Each write method runs one adapter
 * call inside its own transaction, so a batch commits fully or not at all. The read methods bind
 * arguments to a pooled query and map cursor rows to new DoodleCategory objects through their
 * setters, then close the cursor and release the statement in finally.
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

import com.zenralor.sweetphoto.bean.DoodleCategory;

import java.util.ArrayList;
import java.util.List;

public final class MakeupAdapter implements DoodleCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DoodleCategory> __insertionAdapterOfDoodleCategory;

  private final EntityDeletionOrUpdateAdapter<DoodleCategory> __deletionAdapterOfDoodleCategory;

  private final EntityDeletionOrUpdateAdapter<DoodleCategory> __updateAdapterOfDoodleCategory;

  public MakeupAdapter(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means inserting a category whose CategoryId already exists replaces that
    // row instead of failing.
    this.__insertionAdapterOfDoodleCategory = new EntityInsertionAdapter<DoodleCategory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DOODLE_CATEGORY` (`CategoryId`,`CategoryName`,`CategorySort`,`LockLocalState`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DoodleCategory value) {
        // Bind positions 1 to 4 follow the column list above; only CategoryName can be bound as
        // NULL, and the other getters are bound as longs.
        stmt.bindLong(1, value.getCategoryId());
        if (value.getCategoryName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryName());
        }
        stmt.bindLong(3, value.getCategorySort());
        stmt.bindLong(4, value.getLockLocalState());
      }
    };
    // Only CategoryId is bound, so no other field of the passed category affects which row is
    // removed.
    this.__deletionAdapterOfDoodleCategory = new EntityDeletionOrUpdateAdapter<DoodleCategory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DOODLE_CATEGORY` WHERE `CategoryId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DoodleCategory value) {
        stmt.bindLong(1, value.getCategoryId());
      }
    };
    // UPDATE OR ABORT makes a constraint failure throw, which skips setTransactionSuccessful and
    // so rolls back the whole batch.
    this.__updateAdapterOfDoodleCategory = new EntityDeletionOrUpdateAdapter<DoodleCategory>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `DOODLE_CATEGORY` SET `CategoryId` = ?,`CategoryName` = ?,`CategorySort` = ?,`LockLocalState` = ? WHERE `CategoryId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DoodleCategory value) {
        stmt.bindLong(1, value.getCategoryId());
        if (value.getCategoryName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryName());
        }
        stmt.bindLong(3, value.getCategorySort());
        stmt.bindLong(4, value.getLockLocalState());
        // Position 5 is the WHERE key; because it and the SET CategoryId both come from
        // getCategoryId(), an update never changes a row's key, and a category with no matching
        // row changes nothing.
        stmt.bindLong(5, value.getCategoryId());
      }
    };
  }

  @Override
  public void insertAll(final Iterable<DoodleCategory> t) {
    // Refuses to run inside a suspending Room transaction on this thread before opening a blocking
    // one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDoodleCategory.insert(t);
      // Setting success before endTransaction lets the inserts commit; if insert throws, this line
      // is skipped and endTransaction rolls back any rows already written.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final Iterable<DoodleCategory> t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is updated with the same statement inside this single transaction.
      __updateAdapterOfDoodleCategory.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final DoodleCategory t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDoodleCategory.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DoodleCategory t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDoodleCategory.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DoodleCategory t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDoodleCategory.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final Iterable<DoodleCategory> t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDoodleCategory.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DoodleCategory findById(final Integer id) {
    final String _sql = "select * from DOODLE_CATEGORY where CategoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which never equals any CategoryId, so the lookup returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Name-based lookup throws if the table lacks a column, instead of reading a wrong index.
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryName");
      final int _cursorIndexOfCategorySort = CursorUtil.getColumnIndexOrThrow(_cursor, "CategorySort");
      final int _cursorIndexOfLockLocalState = CursorUtil.getColumnIndexOrThrow(_cursor, "LockLocalState");
      final DoodleCategory _result;
      // Only the first row is used, and an empty result gives null.
      if(_cursor.moveToFirst()) {
        _result = new DoodleCategory();
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _result.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _result.setCategoryName(_tmpCategoryName);
        final int _tmpCategorySort;
        _tmpCategorySort = _cursor.getInt(_cursorIndexOfCategorySort);
        _result.setCategorySort(_tmpCategorySort);
        final int _tmpLockLocalState;
        _tmpLockLocalState = _cursor.getInt(_cursorIndexOfLockLocalState);
        _result.setLockLocalState(_tmpLockLocalState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor close and statement release run even if mapping throws, which returns the pooled
      // query for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DoodleCategory> getAll() {
    // There is no ORDER BY, so callers must not rely on the row order.
    final String _sql = "select * from DOODLE_CATEGORY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryName");
      final int _cursorIndexOfCategorySort = CursorUtil.getColumnIndexOrThrow(_cursor, "CategorySort");
      final int _cursorIndexOfLockLocalState = CursorUtil.getColumnIndexOrThrow(_cursor, "LockLocalState");
      // An empty table yields an empty list, never null.
      final List<DoodleCategory> _result = new ArrayList<DoodleCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DoodleCategory _item;
        _item = new DoodleCategory();
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategoryName(_tmpCategoryName);
        final int _tmpCategorySort;
        _tmpCategorySort = _cursor.getInt(_cursorIndexOfCategorySort);
        _item.setCategorySort(_tmpCategorySort);
        final int _tmpLockLocalState;
        _tmpLockLocalState = _cursor.getInt(_cursorIndexOfLockLocalState);
        _item.setLockLocalState(_tmpLockLocalState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> queryIds() {
    // Ids are unordered for the same reason as in getAll, and a NULL id would become a null
    // element.
    final String _sql = "select CategoryId from DOODLE_CATEGORY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
