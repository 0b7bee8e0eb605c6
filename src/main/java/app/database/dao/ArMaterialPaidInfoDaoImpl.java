/*
 * Maps ArMaterialPaidInfo objects to rows of the AR_MATERIAL_PAID_INFO table and back, as the Room
 * implementation of ArMaterialPaidDao. The constructor builds three statement adapters over one
 * shared RoomDatabase. Each write method wraps its adapter call in a transaction of its own, which
 * is marked successful only after the call returns. The read methods acquire a pooled query, bind
 * any argument, map cursor rows to objects, and close the cursor before releasing the query. A
 * bulk write that throws part way is rolled back whole.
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

import com.zenralor.sweetphoto.bean.ArMaterialPaidInfo;

import java.util.ArrayList;
import java.util.List;

public final class ArMaterialPaidInfoDaoImpl implements ArMaterialPaidDao {
  /**
   * Shared by all three adapters and every method; each transaction and query below runs on it.
   */
  private final RoomDatabase __db;

  /**
   * Binds the six columns in table order; on a key conflict the existing row is replaced instead
   * of the insert failing.
   */
  private final EntityInsertionAdapter<ArMaterialPaidInfo> __insertionAdapterOfArMaterialPaidInfo;

  /**
   * Matches rows only by _id, so no other field of the passed object affects which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<ArMaterialPaidInfo> __deletionAdapterOfArMaterialPaidInfo;

  /**
   * Rewrites every column of the row whose _id equals the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<ArMaterialPaidInfo> __updateAdapterOfArMaterialPaidInfo;

  public ArMaterialPaidInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArMaterialPaidInfo = new EntityInsertionAdapter<ArMaterialPaidInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AR_MATERIAL_PAID_INFO` (`_id`,`NUMBER`,`CATEGORY_NUMBER`,`GOODS_ID`,`ITEMS`,`IS_PAID`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArMaterialPaidInfo value) {
        // A null id is bound as SQL NULL instead of being unboxed; goods id and items get the same
        // check, while number, category and paid flag are primitives bound as longs.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getNumber());
        stmt.bindLong(3, value.getCategoryNumber());
        if (value.getGoodsId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGoodsId());
        }
        if (value.getItems() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getItems());
        }
        stmt.bindLong(6, value.getIsPaid());
      }
    };
    this.__deletionAdapterOfArMaterialPaidInfo = new EntityDeletionOrUpdateAdapter<ArMaterialPaidInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AR_MATERIAL_PAID_INFO` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArMaterialPaidInfo value) {
        // With a null id the condition becomes _id = NULL, which SQL never treats as true, so
        // nothing is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfArMaterialPaidInfo = new EntityDeletionOrUpdateAdapter<ArMaterialPaidInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure, such as changing _id to one another row already
        // has, throw and undo this statement instead of replacing that row.
        return "UPDATE OR ABORT `AR_MATERIAL_PAID_INFO` SET `_id` = ?,`NUMBER` = ?,`CATEGORY_NUMBER` = ?,`GOODS_ID` = ?,`ITEMS` = ?,`IS_PAID` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArMaterialPaidInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getNumber());
        stmt.bindLong(3, value.getCategoryNumber());
        if (value.getGoodsId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGoodsId());
        }
        if (value.getItems() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getItems());
        }
        stmt.bindLong(6, value.getIsPaid());
        // Placeholder 7 feeds the WHERE clause and repeats the id from placeholder 1; for an
        // object with id 5 both get 5, so row 5 is rewritten in place, and a null id matches no
        // row.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
  }

  @Override
  public void insertAll(Iterable<ArMaterialPaidInfo> paidInfos) {
    // Throws when called from a coroutine context tied to a suspending transaction that this
    // thread does not hold, instead of blocking on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Elements are inserted in iteration order; if any one throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back the earlier ones too.
      __insertionAdapterOfArMaterialPaidInfo.insert(paidInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePaidInfo(ArMaterialPaidInfo paidInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded, so an object whose id has no row changes nothing
      // and raises no error.
      __updateAdapterOfArMaterialPaidInfo.handle(paidInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPaidInfo(ArMaterialPaidInfo paidInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfArMaterialPaidInfo.insert(paidInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePaidInfo(ArMaterialPaidInfo paidInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfArMaterialPaidInfo.handle(paidInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(Iterable<ArMaterialPaidInfo> paidInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per element, all inside this one transaction.
      __updateAdapterOfArMaterialPaidInfo.handleMultiple(paidInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(Iterable<ArMaterialPaidInfo> paidInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty iterable runs no delete but still commits an empty transaction.
      __deletionAdapterOfArMaterialPaidInfo.handleMultiple(paidInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ArMaterialPaidInfo getPaidInfoById(Long id) {
    final String _sql = "select * from AR_MATERIAL_PAID_INFO where _id=?";
    // Acquires a pooled statement sized for one argument; it is released in the finally block so
    // the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which no row equals under _id=?, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name because select * fixes no column order; a missing column
      // throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "NUMBER");
      final int _cursorIndexOfCategoryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "CATEGORY_NUMBER");
      final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "GOODS_ID");
      final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "ITEMS");
      final int _cursorIndexOfIsPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_PAID");
      final ArMaterialPaidInfo _result;
      // Only the first row is mapped; with no match the method returns null instead of throwing.
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final int _tmpCategoryNumber;
        _tmpCategoryNumber = _cursor.getInt(_cursorIndexOfCategoryNumber);
        final String _tmpGoodsId;
        // getString yields null for a NULL column, so goods id and items may come back null,
        // whereas the int columns are read without a null check.
        _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
        final String _tmpItems;
        _tmpItems = _cursor.getString(_cursorIndexOfItems);
        final int _tmpIsPaid;
        _tmpIsPaid = _cursor.getInt(_cursorIndexOfIsPaid);
        _result = new ArMaterialPaidInfo(_tmpId,_tmpNumber,_tmpCategoryNumber,_tmpGoodsId,_tmpItems,_tmpIsPaid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, on both the return and the
      // exception paths.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> queryIds() {
    final String _sql = "select _id from AR_MATERIAL_PAID_INFO";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presized to the row count; a NULL _id is kept as a null element, so the list size always
      // equals the row count.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
