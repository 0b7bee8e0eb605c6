/*
 * Implements FilterDao over Room for the NEW_FILTER table by pairing three statement adapters,
 * built once in the constructor, with read methods that map cursor columns back onto Filter
 * setters. Every write method follows the same sequence: check that it is not inside a suspending
 * transaction, open a transaction, run an adapter for one object or a collection, mark success,
 * then end the transaction in finally. Reads acquire a pooled query, resolve each column index by
 * name, copy rows into new Filter objects, then close the cursor and release the query in finally.
 * Deletes and updates match rows by FilterId.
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

import com.zenralor.sweetphoto.bean.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * The unchecked suppression covers the raw Iterable parameters of insertAll, updateAll and
 * deleteAll, which are passed straight to the generic adapters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FilterDaoImpl implements FilterDao {
  // Shared by all adapters and queries; every method runs its statements on this database and uses
  // it to open and end transactions.
  private final RoomDatabase __db;

  // Writes all 21 columns with INSERT OR REPLACE, so a uniqueness conflict deletes the stored row
  // and keeps the new one rather than aborting.
  private final EntityInsertionAdapter<Filter> __insertionAdapterOfFilter;

  // Deletes by FilterId only; no other field of the passed Filter is read.
  private final EntityDeletionOrUpdateAdapter<Filter> __deletionAdapterOfFilter;

  // Rewrites every column of the row whose FilterId matches and aborts the statement on a
  // constraint conflict; an object with no matching row changes nothing and is not inserted.
  private final EntityDeletionOrUpdateAdapter<Filter> __updateAdapterOfFilter;

  // The adapters are created once per DAO and reused by every write call, so the SQL each one
  // holds must stay in step with the bind order of its binder.
  public FilterDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFilter = new EntityInsertionAdapter<Filter>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 21 follow the column order listed here, and bind must fill them in
        // that same order; adding a column means changing both the SQL and the binder.
        return "INSERT OR REPLACE INTO `NEW_FILTER` (`FilterId`,`FilterThumbnail`,`FilterNewName`,`FilterOldName`,`FilterShopThumbnail`,`IsFilterRecommend`,`FilterFileUrl`,`DisplayInList`,`FilterSort`,`CollectedState`,`CollectedTime`,`InternalState`,`DownloadState`,`GroupId`,`FilterDefaultAlpha`,`AlphaInCamera`,`NeedNewMode`,`NeedBodyMask`,`NeedHairMode`,`ShowState`,`tag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Filter value) {
        // FilterId and every numeric field are bound with bindLong, so int getters widen to long;
        // only the five String fields are checked for null.
        stmt.bindLong(1, value.getFilterId());
        // A null String is stored as SQL NULL through bindNull, because bindString rejects null.
        if (value.getFilterThumbnail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilterThumbnail());
        }
        if (value.getFilterNewName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilterNewName());
        }
        if (value.getFilterOldName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilterOldName());
        }
        if (value.getFilterShopThumbnail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilterShopThumbnail());
        }
        // The property filterRecommend is stored in column IsFilterRecommend; several properties
        // are stored under column names that differ from their own.
        stmt.bindLong(6, value.getFilterRecommend());
        if (value.getFilterFileUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFilterFileUrl());
        }
        stmt.bindLong(8, value.getDisplayInList());
        stmt.bindLong(9, value.getFilterSort());
        stmt.bindLong(10, value.getCollectedState());
        stmt.bindLong(11, value.getCollectedTime());
        stmt.bindLong(12, value.getInternalState());
        stmt.bindLong(13, value.getDownloadState());
        stmt.bindLong(14, value.getGroupId());
        stmt.bindLong(15, value.getFilterDefaultAlpha());
        stmt.bindLong(16, value.getAlphaInCamera());
        stmt.bindLong(17, value.getNeedNewMode());
        stmt.bindLong(18, value.getNeedBodyMask());
        // The property needHairMask goes to column NeedHairMode and needShow goes to ShowState at
        // position 20; the read methods map them back the same way.
        stmt.bindLong(19, value.getNeedHairMask());
        stmt.bindLong(20, value.getNeedShow());
        stmt.bindLong(21, value.getTag());
      }
    };
    this.__deletionAdapterOfFilter = new EntityDeletionOrUpdateAdapter<Filter>(__db) {
      @Override
      public String createQuery() {
        // A Filter whose FilterId has no row deletes nothing and raises no error.
        return "DELETE FROM `NEW_FILTER` WHERE `FilterId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Filter value) {
        stmt.bindLong(1, value.getFilterId());
      }
    };
    this.__updateAdapterOfFilter = new EntityDeletionOrUpdateAdapter<Filter>(__db) {
      @Override
      public String createQuery() {
        // There are 22 placeholders: 1 to 21 set the columns in insert order, and 22 is the WHERE
        // key. For a Filter with id 7 this becomes SET FilterId = 7, ... WHERE FilterId = 7, so
        // the key is rewritten to itself.
        return "UPDATE OR ABORT `NEW_FILTER` SET `FilterId` = ?,`FilterThumbnail` = ?,`FilterNewName` = ?,`FilterOldName` = ?,`FilterShopThumbnail` = ?,`IsFilterRecommend` = ?,`FilterFileUrl` = ?,`DisplayInList` = ?,`FilterSort` = ?,`CollectedState` = ?,`CollectedTime` = ?,`InternalState` = ?,`DownloadState` = ?,`GroupId` = ?,`FilterDefaultAlpha` = ?,`AlphaInCamera` = ?,`NeedNewMode` = ?,`NeedBodyMask` = ?,`NeedHairMode` = ?,`ShowState` = ?,`tag` = ? WHERE `FilterId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Filter value) {
        stmt.bindLong(1, value.getFilterId());
        if (value.getFilterThumbnail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilterThumbnail());
        }
        if (value.getFilterNewName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilterNewName());
        }
        if (value.getFilterOldName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilterOldName());
        }
        if (value.getFilterShopThumbnail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilterShopThumbnail());
        }
        stmt.bindLong(6, value.getFilterRecommend());
        if (value.getFilterFileUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFilterFileUrl());
        }
        stmt.bindLong(8, value.getDisplayInList());
        stmt.bindLong(9, value.getFilterSort());
        stmt.bindLong(10, value.getCollectedState());
        stmt.bindLong(11, value.getCollectedTime());
        stmt.bindLong(12, value.getInternalState());
        stmt.bindLong(13, value.getDownloadState());
        stmt.bindLong(14, value.getGroupId());
        stmt.bindLong(15, value.getFilterDefaultAlpha());
        stmt.bindLong(16, value.getAlphaInCamera());
        stmt.bindLong(17, value.getNeedNewMode());
        stmt.bindLong(18, value.getNeedBodyMask());
        stmt.bindLong(19, value.getNeedHairMask());
        stmt.bindLong(20, value.getNeedShow());
        stmt.bindLong(21, value.getTag());
        // The WHERE key comes from the same getFilterId as position 1, so an update cannot move a
        // row to a different id.
        stmt.bindLong(22, value.getFilterId());
      }
    };
  }

  // Entry point for callers holding an untyped Object; a non-Filter argument throws
  // ClassCastException before any database work.
  public void updateObject(Object obj) {
    updateFilter((Filter) obj);
  }

  // Uses the same insertion adapter as insert, so it also replaces on conflict.
  @Override
  public void insertNullable(Filter obj) {
    // Room rejects blocking calls made from inside a suspending transaction; the check runs before
    // any transaction is opened.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the write atomic: if the insert throws, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFilter.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(List<Filter> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is deleted with its own bound statement inside one transaction, so a failure
      // partway through also undoes the deletions already made.
      __deletionAdapterOfFilter.handleMultiple(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Filter> getAll() {
    // There is no ORDER BY, so the list follows whatever order SQLite returns rows in.
    final String _sql = "select * from NEW_FILTER";
    // Acquires a pooled query object with zero arguments; it is released in finally so it returns
    // to Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag tells DBUtil not to copy the cursor, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop; a missing column throws
      // IllegalArgumentException instead of silently reading the wrong field.
      final int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "FilterId");
      final int _cursorIndexOfFilterThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "FilterThumbnail");
      final int _cursorIndexOfFilterNewName = CursorUtil.getColumnIndexOrThrow(_cursor, "FilterNewName");
      final int _cursorIndexOfFilterOldName = CursorUtil.getColumnIndexOrThrow(_cursor, "FilterOldName");
      final int _cursorIndexOfFilterShopThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "FilterShopThumbnail");
      final int _cursorIndexOfFilterRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFilterRecommend");
      final int _cursorIndexOfFilterFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "FilterFileUrl");
      final int _cursorIndexOfDisplayInList = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayInList");
      final int _cursorIndexOfFilterSort = CursorUtil.getColumnIndexOrThrow(_cursor, "FilterSort");
      final int _cursorIndexOfCollectedState = CursorUtil.getColumnIndexOrThrow(_cursor, "CollectedState");
      final int _cursorIndexOfCollectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CollectedTime");
      final int _cursorIndexOfInternalState = CursorUtil.getColumnIndexOrThrow(_cursor, "InternalState");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "DownloadState");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupId");
      final int _cursorIndexOfFilterDefaultAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "FilterDefaultAlpha");
      final int _cursorIndexOfAlphaInCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "AlphaInCamera");
      final int _cursorIndexOfNeedNewMode = CursorUtil.getColumnIndexOrThrow(_cursor, "NeedNewMode");
      final int _cursorIndexOfNeedBodyMask = CursorUtil.getColumnIndexOrThrow(_cursor, "NeedBodyMask");
      // Column NeedHairMode feeds setNeedHairMask and ShowState feeds setNeedShow, mirroring the
      // binders.
      final int _cursorIndexOfNeedHairMask = CursorUtil.getColumnIndexOrThrow(_cursor, "NeedHairMode");
      final int _cursorIndexOfNeedShow = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowState");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      // The list is pre-sized to the row count; an empty table gives an empty list, not null.
      final List<Filter> _result = new ArrayList<Filter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Filter _item;
        _item = new Filter();
        final int _tmpFilterId;
        // On Android's SQLite cursors, getInt on a NULL column yields 0, so numeric fields come
        // back as 0 rather than null; only the String fields can be null.
        _tmpFilterId = _cursor.getInt(_cursorIndexOfFilterId);
        _item.setFilterId(_tmpFilterId);
        final String _tmpFilterThumbnail;
        _tmpFilterThumbnail = _cursor.getString(_cursorIndexOfFilterThumbnail);
        _item.setFilterThumbnail(_tmpFilterThumbnail);
        final String _tmpFilterNewName;
        _tmpFilterNewName = _cursor.getString(_cursorIndexOfFilterNewName);
        _item.setFilterNewName(_tmpFilterNewName);
        final String _tmpFilterOldName;
        _tmpFilterOldName = _cursor.getString(_cursorIndexOfFilterOldName);
        _item.setFilterOldName(_tmpFilterOldName);
        final String _tmpFilterShopThumbnail;
        _tmpFilterShopThumbnail = _cursor.getString(_cursorIndexOfFilterShopThumbnail);
        _item.setFilterShopThumbnail(_tmpFilterShopThumbnail);
        final int _tmpFilterRecommend;
        _tmpFilterRecommend = _cursor.getInt(_cursorIndexOfFilterRecommend);
        _item.setFilterRecommend(_tmpFilterRecommend);
        final String _tmpFilterFileUrl;
        _tmpFilterFileUrl = _cursor.getString(_cursorIndexOfFilterFileUrl);
        _item.setFilterFileUrl(_tmpFilterFileUrl);
        final int _tmpDisplayInList;
        _tmpDisplayInList = _cursor.getInt(_cursorIndexOfDisplayInList);
        _item.setDisplayInList(_tmpDisplayInList);
        final int _tmpFilterSort;
        _tmpFilterSort = _cursor.getInt(_cursorIndexOfFilterSort);
        _item.setFilterSort(_tmpFilterSort);
        final int _tmpCollectedState;
        _tmpCollectedState = _cursor.getInt(_cursorIndexOfCollectedState);
        _item.setCollectedState(_tmpCollectedState);
        final long _tmpCollectedTime;
        // CollectedTime is the only column read with getLong, matching its long setter; the other
        // numeric columns are read as int.
        _tmpCollectedTime = _cursor.getLong(_cursorIndexOfCollectedTime);
        _item.setCollectedTime(_tmpCollectedTime);
        final int _tmpInternalState;
        _tmpInternalState = _cursor.getInt(_cursorIndexOfInternalState);
        _item.setInternalState(_tmpInternalState);
        final int _tmpDownloadState;
        _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        _item.setDownloadState(_tmpDownloadState);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final int _tmpFilterDefaultAlpha;
        _tmpFilterDefaultAlpha = _cursor.getInt(_cursorIndexOfFilterDefaultAlpha);
        _item.setFilterDefaultAlpha(_tmpFilterDefaultAlpha);
        final int _tmpAlphaInCamera;
        _tmpAlphaInCamera = _cursor.getInt(_cursorIndexOfAlphaInCamera);
        _item.setAlphaInCamera(_tmpAlphaInCamera);
        final int _tmpNeedNewMode;
        _tmpNeedNewMode = _cursor.getInt(_cursorIndexOfNeedNewMode);
        _item.setNeedNewMode(_tmpNeedNewMode);
        final int _tmpNeedBodyMask;
        _tmpNeedBodyMask = _cursor.getInt(_cursorIndexOfNeedBodyMask);
        _item.setNeedBodyMask(_tmpNeedBodyMask);
        final int _tmpNeedHairMask;
        _tmpNeedHairMask = _cursor.getInt(_cursorIndexOfNeedHairMask);
        _item.setNeedHairMask(_tmpNeedHairMask);
        final int _tmpNeedShow;
        _tmpNeedShow = _cursor.getInt(_cursorIndexOfNeedShow);
        _item.setNeedShow(_tmpNeedShow);
        final int _tmpTag;
        _tmpTag = _cursor.getInt(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
        _result.add(_item);
      }
      // The finally block runs after the list is built and closes the cursor and releases the
      // query whether the method returns or throws.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The binder casts each element of this raw Iterable to Filter, so a non-Filter element throws
  // ClassCastException inside the transaction and the whole batch rolls back.
  @Override
  public void insertAll(Iterable objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFilter.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Typed counterpart of insertAll; every element is inserted or replaced within one transaction.
  @Override
  public void insertList(List<Filter> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFilter.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Filter obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFilter.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Filter obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, and this method discards it.
      __deletionAdapterOfFilter.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateList(List<Filter> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is updated by its own FilterId; elements with no matching row change nothing,
      // and the transaction keeps the batch atomic.
      __updateAdapterOfFilter.handleMultiple(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Filter obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same update adapter as updateFilter and updateList.
      __updateAdapterOfFilter.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(Iterable objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Raw-typed counterpart of updateList, with the same per-element cast as insertAll.
      __updateAdapterOfFilter.handleMultiple(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(Iterable objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Raw-typed counterpart of deleteList, with the same per-element cast as insertAll.
      __deletionAdapterOfFilter.handleMultiple(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Filter findById(Integer key) {
    // Selects by FilterId and returns at most one Filter; a missing row gives null.
    final String _sql = "select * from NEW_FILTER where FilterId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null key is bound as SQL NULL, and FilterId = NULL is never true in SQL, so this case
    // always returns null.
    if (key == null) {
      _statement.bindNull(1);
    } else {
      // The Integer unboxes and widens to long for binding.
      _statement.bindLong(1, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "FilterId");
      final int _cursorIndexOfFilterThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "FilterThumbnail");
      final int _cursorIndexOfFilterNewName = CursorUtil.getColumnIndexOrThrow(_cursor, "FilterNewName");
      final int _cursorIndexOfFilterOldName = CursorUtil.getColumnIndexOrThrow(_cursor, "FilterOldName");
      final int _cursorIndexOfFilterShopThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "FilterShopThumbnail");
      final int _cursorIndexOfFilterRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFilterRecommend");
      final int _cursorIndexOfFilterFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "FilterFileUrl");
      final int _cursorIndexOfDisplayInList = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayInList");
      final int _cursorIndexOfFilterSort = CursorUtil.getColumnIndexOrThrow(_cursor, "FilterSort");
      final int _cursorIndexOfCollectedState = CursorUtil.getColumnIndexOrThrow(_cursor, "CollectedState");
      final int _cursorIndexOfCollectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CollectedTime");
      final int _cursorIndexOfInternalState = CursorUtil.getColumnIndexOrThrow(_cursor, "InternalState");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "DownloadState");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupId");
      final int _cursorIndexOfFilterDefaultAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "FilterDefaultAlpha");
      final int _cursorIndexOfAlphaInCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "AlphaInCamera");
      final int _cursorIndexOfNeedNewMode = CursorUtil.getColumnIndexOrThrow(_cursor, "NeedNewMode");
      final int _cursorIndexOfNeedBodyMask = CursorUtil.getColumnIndexOrThrow(_cursor, "NeedBodyMask");
      final int _cursorIndexOfNeedHairMask = CursorUtil.getColumnIndexOrThrow(_cursor, "NeedHairMode");
      final int _cursorIndexOfNeedShow = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowState");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final Filter _result;
      // Only the first row is read, and it is mapped column by column exactly as in getAll.
      if(_cursor.moveToFirst()) {
        _result = new Filter();
        final int _tmpFilterId;
        _tmpFilterId = _cursor.getInt(_cursorIndexOfFilterId);
        _result.setFilterId(_tmpFilterId);
        final String _tmpFilterThumbnail;
        _tmpFilterThumbnail = _cursor.getString(_cursorIndexOfFilterThumbnail);
        _result.setFilterThumbnail(_tmpFilterThumbnail);
        final String _tmpFilterNewName;
        _tmpFilterNewName = _cursor.getString(_cursorIndexOfFilterNewName);
        _result.setFilterNewName(_tmpFilterNewName);
        final String _tmpFilterOldName;
        _tmpFilterOldName = _cursor.getString(_cursorIndexOfFilterOldName);
        _result.setFilterOldName(_tmpFilterOldName);
        final String _tmpFilterShopThumbnail;
        _tmpFilterShopThumbnail = _cursor.getString(_cursorIndexOfFilterShopThumbnail);
        _result.setFilterShopThumbnail(_tmpFilterShopThumbnail);
        final int _tmpFilterRecommend;
        _tmpFilterRecommend = _cursor.getInt(_cursorIndexOfFilterRecommend);
        _result.setFilterRecommend(_tmpFilterRecommend);
        final String _tmpFilterFileUrl;
        _tmpFilterFileUrl = _cursor.getString(_cursorIndexOfFilterFileUrl);
        _result.setFilterFileUrl(_tmpFilterFileUrl);
        final int _tmpDisplayInList;
        _tmpDisplayInList = _cursor.getInt(_cursorIndexOfDisplayInList);
        _result.setDisplayInList(_tmpDisplayInList);
        final int _tmpFilterSort;
        _tmpFilterSort = _cursor.getInt(_cursorIndexOfFilterSort);
        _result.setFilterSort(_tmpFilterSort);
        final int _tmpCollectedState;
        _tmpCollectedState = _cursor.getInt(_cursorIndexOfCollectedState);
        _result.setCollectedState(_tmpCollectedState);
        final long _tmpCollectedTime;
        _tmpCollectedTime = _cursor.getLong(_cursorIndexOfCollectedTime);
        _result.setCollectedTime(_tmpCollectedTime);
        final int _tmpInternalState;
        _tmpInternalState = _cursor.getInt(_cursorIndexOfInternalState);
        _result.setInternalState(_tmpInternalState);
        final int _tmpDownloadState;
        _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        _result.setDownloadState(_tmpDownloadState);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final int _tmpFilterDefaultAlpha;
        _tmpFilterDefaultAlpha = _cursor.getInt(_cursorIndexOfFilterDefaultAlpha);
        _result.setFilterDefaultAlpha(_tmpFilterDefaultAlpha);
        final int _tmpAlphaInCamera;
        _tmpAlphaInCamera = _cursor.getInt(_cursorIndexOfAlphaInCamera);
        _result.setAlphaInCamera(_tmpAlphaInCamera);
        final int _tmpNeedNewMode;
        _tmpNeedNewMode = _cursor.getInt(_cursorIndexOfNeedNewMode);
        _result.setNeedNewMode(_tmpNeedNewMode);
        final int _tmpNeedBodyMask;
        _tmpNeedBodyMask = _cursor.getInt(_cursorIndexOfNeedBodyMask);
        _result.setNeedBodyMask(_tmpNeedBodyMask);
        final int _tmpNeedHairMask;
        _tmpNeedHairMask = _cursor.getInt(_cursorIndexOfNeedHairMask);
        _result.setNeedHairMask(_tmpNeedHairMask);
        final int _tmpNeedShow;
        _tmpNeedShow = _cursor.getInt(_cursorIndexOfNeedShow);
        _result.setNeedShow(_tmpNeedShow);
        final int _tmpTag;
        _tmpTag = _cursor.getInt(_cursorIndexOfTag);
        _result.setTag(_tmpTag);
      } else {
        // No matching row, including the null-key case, yields null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Called by updateObject; same effect as update.
  @Override
  public void updateFilter(Filter filterBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFilter.handle(filterBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Integer> queryIds() {
    // Returns only the ids, in the order SQLite returns them.
    final String _sql = "select FilterId from NEW_FILTER";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // Unlike the entity readers, this checks isNull, so a NULL FilterId becomes a null element
        // instead of 0.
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
