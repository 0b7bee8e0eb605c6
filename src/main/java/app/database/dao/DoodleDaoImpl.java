/*
 * Maps Doodle objects to rows of the DOODLE_MATERIAL table in a Room database and back,
 * implementing the DoodleDao interface. The constructor builds three statement adapters
 * (insert-or-replace, delete by id, update by id) that all share one database handle. Every write
 * method opens a transaction, runs one adapter, marks the transaction successful and ends it in a
 * finally block. The read methods acquire a pooled query, read a cursor into new Doodle objects or
 * a list of ids, and then close the cursor and release the query.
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

import com.zenralor.sweetphoto.bean.Doodle;

import java.util.ArrayList;
import java.util.List;

public final class DoodleDaoImpl implements DoodleDao {
  /**
   * Database that every adapter and query in this class runs against; the write methods use it for
   * transaction control.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement used by both insert and insertAll.
   */
  private final EntityInsertionAdapter<Doodle> __insertionAdapterOfDoodle;

  /**
   * Deletes rows matched only by DoodleId; all other fields of the passed Doodle are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Doodle> __deletionAdapterOfDoodle;

  /**
   * Rewrites every column of the row whose DoodleId matches the passed Doodle.
   */
  private final EntityDeletionOrUpdateAdapter<Doodle> __updateAdapterOfDoodle;

  public DoodleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDoodle = new EntityInsertionAdapter<Doodle>(__db) {
      @Override
      public String createQuery() {
        // On a key conflict, OR REPLACE swaps the existing row for the new one instead of failing,
        // so inserting a Doodle whose id already exists acts as an overwrite.
        return "INSERT OR REPLACE INTO `DOODLE_MATERIAL` (`DoodleId`,`DoodleThumbnail`,`DoodleFile`,`PaidState`,`DoodleTag`,`DoodleRecommendState`,`DownloadType`,`isAvailable`,`CanEditColor`,`ProductId`,`DoodleAmount`,`ListDisplay`,`NeedShow`,`CategoryId`,`DoodleSort`,`DoodleCollectState`,`DoodleCollectTime`,`DownloadState`,`InternalState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Doodle value) {
        // Bind indexes follow the column list above one for one, so index 1 is DoodleId and index
        // 19 is InternalState; adding or reordering a column means changing the SQL and every
        // index after it.
        stmt.bindLong(1, value.getDoodleId());
        // The three string fields are bound as SQL NULL when the getter returns null, because they
        // need an explicit null bind; the numeric getters are bound directly with bindLong.
        if (value.getDoodleThumbnail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDoodleThumbnail());
        }
        if (value.getDoodleFile() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDoodleFile());
        }
        stmt.bindLong(4, value.getPaidState());
        stmt.bindLong(5, value.getDoodleTag());
        stmt.bindLong(6, value.getRecommendState());
        stmt.bindLong(7, value.getDownloadType());
        stmt.bindLong(8, value.getAvailable());
        stmt.bindLong(9, value.getCanEditColor());
        // The getter name and the column name differ here: getDoodleGoodId fills the ProductId
        // column, and findById and getAll read it back the same way.
        if (value.getDoodleGoodId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDoodleGoodId());
        }
        stmt.bindLong(11, value.getDoodleAmount());
        stmt.bindLong(12, value.getListDisplay());
        stmt.bindLong(13, value.getNeedShow());
        stmt.bindLong(14, value.getCategoryId());
        stmt.bindLong(15, value.getDoodleSort());
        stmt.bindLong(16, value.getCollectState());
        stmt.bindLong(17, value.getCollectTime());
        stmt.bindLong(18, value.getDownloadState());
        stmt.bindLong(19, value.getInternalState());
      }
    };
    this.__deletionAdapterOfDoodle = new EntityDeletionOrUpdateAdapter<Doodle>(__db) {
      @Override
      public String createQuery() {
        // Only the key is needed, so bind has exactly one placeholder to fill.
        return "DELETE FROM `DOODLE_MATERIAL` WHERE `DoodleId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Doodle value) {
        stmt.bindLong(1, value.getDoodleId());
      }
    };
    this.__updateAdapterOfDoodle = new EntityDeletionOrUpdateAdapter<Doodle>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception rather than
        // skip or replace the row; a Doodle with no matching id changes nothing and raises no
        // error.
        return "UPDATE OR ABORT `DOODLE_MATERIAL` SET `DoodleId` = ?,`DoodleThumbnail` = ?,`DoodleFile` = ?,`PaidState` = ?,`DoodleTag` = ?,`DoodleRecommendState` = ?,`DownloadType` = ?,`isAvailable` = ?,`CanEditColor` = ?,`ProductId` = ?,`DoodleAmount` = ?,`ListDisplay` = ?,`NeedShow` = ?,`CategoryId` = ?,`DoodleSort` = ?,`DoodleCollectState` = ?,`DoodleCollectTime` = ?,`DownloadState` = ?,`InternalState` = ? WHERE `DoodleId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Doodle value) {
        // Indexes 1 to 19 repeat the insert binding order for the SET list.
        stmt.bindLong(1, value.getDoodleId());
        if (value.getDoodleThumbnail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDoodleThumbnail());
        }
        if (value.getDoodleFile() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDoodleFile());
        }
        stmt.bindLong(4, value.getPaidState());
        stmt.bindLong(5, value.getDoodleTag());
        stmt.bindLong(6, value.getRecommendState());
        stmt.bindLong(7, value.getDownloadType());
        stmt.bindLong(8, value.getAvailable());
        stmt.bindLong(9, value.getCanEditColor());
        if (value.getDoodleGoodId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDoodleGoodId());
        }
        stmt.bindLong(11, value.getDoodleAmount());
        stmt.bindLong(12, value.getListDisplay());
        stmt.bindLong(13, value.getNeedShow());
        stmt.bindLong(14, value.getCategoryId());
        stmt.bindLong(15, value.getDoodleSort());
        stmt.bindLong(16, value.getCollectState());
        stmt.bindLong(17, value.getCollectTime());
        stmt.bindLong(18, value.getDownloadState());
        stmt.bindLong(19, value.getInternalState());
        // Index 20 fills the WHERE clause with the same id as index 1, so an update can never
        // change a row's DoodleId; moving a Doodle to a new id needs a delete followed by an
        // insert.
        stmt.bindLong(20, value.getDoodleId());
      }
    };
  }

  @Override
  public void insert(final Doodle data) {
    // Room's check that this blocking call is not made from inside a suspending (coroutine)
    // transaction, which it would otherwise deadlock or bypass.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // For a single object the adapter binds and executes the shared insert statement once.
      __insertionAdapterOfDoodle.insert(data);
      // If the insert throws, this line is skipped, so endTransaction in the finally block rolls
      // the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final Iterable<Doodle> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per element inside one transaction, so the whole batch commits
      // together or, on the first exception, rolls back as a whole.
      __updateAdapterOfDoodle.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Doodle data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting a Doodle whose id has no row affects zero rows and does not throw.
      __deletionAdapterOfDoodle.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final Iterable<Doodle> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same adapter and conflict rule as insert, but the Iterable overload inserts each element;
      // one failing element rolls back the whole batch.
      __insertionAdapterOfDoodle.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Doodle data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count that handle returns is discarded, so callers cannot tell whether a
      // row matched.
      __updateAdapterOfDoodle.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final Iterable<Doodle> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is deleted by its id alone; duplicates in the Iterable simply match nothing
      // the second time.
      __deletionAdapterOfDoodle.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Doodle findById(final Integer id) {
    final String _sql = "select * from DOODLE_MATERIAL where DoodleId = ?";
    // Takes a query object from Room's shared pool with room for one argument; it must be returned
    // with release in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and "DoodleId = NULL" is never true in SQL, so the lookup returns
    // no row and the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument asks Room not to copy the cursor into memory, and no cancellation signal
    // is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name rather than position, so the order of "select *" does not
      // matter, but a renamed or missing column throws before any row is read.
      final int _cursorIndexOfDoodleId = CursorUtil.getColumnIndexOrThrow(_cursor, "DoodleId");
      final int _cursorIndexOfDoodleThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "DoodleThumbnail");
      final int _cursorIndexOfDoodleFile = CursorUtil.getColumnIndexOrThrow(_cursor, "DoodleFile");
      final int _cursorIndexOfPaidState = CursorUtil.getColumnIndexOrThrow(_cursor, "PaidState");
      final int _cursorIndexOfDoodleTag = CursorUtil.getColumnIndexOrThrow(_cursor, "DoodleTag");
      final int _cursorIndexOfRecommendState = CursorUtil.getColumnIndexOrThrow(_cursor, "DoodleRecommendState");
      final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "DownloadType");
      final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
      final int _cursorIndexOfCanEditColor = CursorUtil.getColumnIndexOrThrow(_cursor, "CanEditColor");
      final int _cursorIndexOfDoodleGoodId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductId");
      final int _cursorIndexOfDoodleAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "DoodleAmount");
      final int _cursorIndexOfListDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "ListDisplay");
      final int _cursorIndexOfNeedShow = CursorUtil.getColumnIndexOrThrow(_cursor, "NeedShow");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryId");
      final int _cursorIndexOfDoodleSort = CursorUtil.getColumnIndexOrThrow(_cursor, "DoodleSort");
      final int _cursorIndexOfCollectState = CursorUtil.getColumnIndexOrThrow(_cursor, "DoodleCollectState");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DoodleCollectTime");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "DownloadState");
      final int _cursorIndexOfInternalState = CursorUtil.getColumnIndexOrThrow(_cursor, "InternalState");
      final Doodle _result;
      // Only the first row is read; because DoodleId is the key used by delete and update, at most
      // one row is expected.
      if(_cursor.moveToFirst()) {
        _result = new Doodle();
        _result.setDoodleId(_cursor.getInt(_cursorIndexOfDoodleId));
        _result.setDoodleThumbnail(_cursor.getString(_cursorIndexOfDoodleThumbnail));
        _result.setDoodleFile(_cursor.getString(_cursorIndexOfDoodleFile));
        _result.setPaidState(_cursor.getInt(_cursorIndexOfPaidState));
        _result.setDoodleTag(_cursor.getInt(_cursorIndexOfDoodleTag));
        _result.setRecommendState(_cursor.getInt(_cursorIndexOfRecommendState));
        _result.setDownloadType(_cursor.getInt(_cursorIndexOfDownloadType));
        _result.setAvailable(_cursor.getInt(_cursorIndexOfAvailable));
        _result.setCanEditColor(_cursor.getInt(_cursorIndexOfCanEditColor));
        _result.setDoodleGoodId(_cursor.getString(_cursorIndexOfDoodleGoodId));
        _result.setDoodleAmount(_cursor.getInt(_cursorIndexOfDoodleAmount));
        _result.setListDisplay(_cursor.getInt(_cursorIndexOfListDisplay));
        _result.setNeedShow(_cursor.getInt(_cursorIndexOfNeedShow));
        _result.setCategoryId(_cursor.getInt(_cursorIndexOfCategoryId));
        _result.setDoodleSort(_cursor.getInt(_cursorIndexOfDoodleSort));
        _result.setCollectState(_cursor.getInt(_cursorIndexOfCollectState));
        // DoodleCollectTime is the one column read as a long, which matches the bindLong used for
        // it when writing.
        _result.setCollectTime(_cursor.getLong(_cursorIndexOfCollectTime));
        _result.setDownloadState(_cursor.getInt(_cursorIndexOfDownloadState));
        _result.setInternalState(_cursor.getInt(_cursorIndexOfInternalState));
      } else {
        // No matching row gives null, not an empty Doodle, so callers must null-check.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement hands the pooled query back only after
      // its results are no longer in use, on both the return and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Doodle> getAll() {
    // With no ORDER BY, SQLite returns rows in no guaranteed order, so callers that need a stable
    // order must sort by a field themselves, for example DoodleSort.
    final String _sql = "select * from DOODLE_MATERIAL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDoodleId = CursorUtil.getColumnIndexOrThrow(_cursor, "DoodleId");
      final int _cursorIndexOfDoodleThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "DoodleThumbnail");
      final int _cursorIndexOfDoodleFile = CursorUtil.getColumnIndexOrThrow(_cursor, "DoodleFile");
      final int _cursorIndexOfPaidState = CursorUtil.getColumnIndexOrThrow(_cursor, "PaidState");
      final int _cursorIndexOfDoodleTag = CursorUtil.getColumnIndexOrThrow(_cursor, "DoodleTag");
      final int _cursorIndexOfRecommendState = CursorUtil.getColumnIndexOrThrow(_cursor, "DoodleRecommendState");
      final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "DownloadType");
      final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
      final int _cursorIndexOfCanEditColor = CursorUtil.getColumnIndexOrThrow(_cursor, "CanEditColor");
      final int _cursorIndexOfDoodleGoodId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductId");
      final int _cursorIndexOfDoodleAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "DoodleAmount");
      final int _cursorIndexOfListDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "ListDisplay");
      final int _cursorIndexOfNeedShow = CursorUtil.getColumnIndexOrThrow(_cursor, "NeedShow");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryId");
      final int _cursorIndexOfDoodleSort = CursorUtil.getColumnIndexOrThrow(_cursor, "DoodleSort");
      final int _cursorIndexOfCollectState = CursorUtil.getColumnIndexOrThrow(_cursor, "DoodleCollectState");
      final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DoodleCollectTime");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "DownloadState");
      final int _cursorIndexOfInternalState = CursorUtil.getColumnIndexOrThrow(_cursor, "InternalState");
      // Sizing the list by getCount avoids regrowth while copying; an empty table yields an empty
      // list, never null.
      final List<Doodle> _result = new ArrayList<Doodle>(_cursor.getCount());
      // moveToNext starts before the first row, so one loop both advances and handles the empty
      // case; each row becomes a fresh Doodle filled in the same field order as findById.
      while(_cursor.moveToNext()) {
        final Doodle _item;
        _item = new Doodle();
        _item.setDoodleId(_cursor.getInt(_cursorIndexOfDoodleId));
        _item.setDoodleThumbnail(_cursor.getString(_cursorIndexOfDoodleThumbnail));
        _item.setDoodleFile(_cursor.getString(_cursorIndexOfDoodleFile));
        _item.setPaidState(_cursor.getInt(_cursorIndexOfPaidState));
        _item.setDoodleTag(_cursor.getInt(_cursorIndexOfDoodleTag));
        _item.setRecommendState(_cursor.getInt(_cursorIndexOfRecommendState));
        _item.setDownloadType(_cursor.getInt(_cursorIndexOfDownloadType));
        _item.setAvailable(_cursor.getInt(_cursorIndexOfAvailable));
        _item.setCanEditColor(_cursor.getInt(_cursorIndexOfCanEditColor));
        _item.setDoodleGoodId(_cursor.getString(_cursorIndexOfDoodleGoodId));
        _item.setDoodleAmount(_cursor.getInt(_cursorIndexOfDoodleAmount));
        _item.setListDisplay(_cursor.getInt(_cursorIndexOfListDisplay));
        _item.setNeedShow(_cursor.getInt(_cursorIndexOfNeedShow));
        _item.setCategoryId(_cursor.getInt(_cursorIndexOfCategoryId));
        _item.setDoodleSort(_cursor.getInt(_cursorIndexOfDoodleSort));
        _item.setCollectState(_cursor.getInt(_cursorIndexOfCollectState));
        _item.setCollectTime(_cursor.getLong(_cursorIndexOfCollectTime));
        _item.setDownloadState(_cursor.getInt(_cursorIndexOfDownloadState));
        _item.setInternalState(_cursor.getInt(_cursorIndexOfInternalState));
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
    // Selecting only the id column keeps this cheaper than getAll when just the set of stored ids
    // is needed, for example to compare against another list.
    final String _sql = "select DoodleId from DOODLE_MATERIAL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // Index 0 is the only column in this query; a NULL is added to the list as a null Integer
        // instead of being turned into 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup order as the other queries, so the pooled query is returned even if reading a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
