package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenralor.sweetphoto.bean.FilterGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over FILTER_GROUP_INFO, keyed by GroupId. Every write runs in its own transaction.
 */
public final class FilterGroupDaoImpl implements FilterGroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FilterGroup> __insertionAdapterOfFilterGroup;

  private final EntityDeletionOrUpdateAdapter<FilterGroup> __deletionAdapterOfFilterGroup;

  private final EntityDeletionOrUpdateAdapter<FilterGroup> __updateAdapterOfFilterGroup;

  public FilterGroupDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFilterGroup = new EntityInsertionAdapter<FilterGroup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FILTER_GROUP_INFO` (`GroupId`,`FilterCount`,`GroupName`,`GroupDesc`,`GroupPaidState`,`GroupThumbnail`,`GroupPaidInfo`,`isAvailable`,`GroupSort`,`GroupTag`,`InternalState`,`DownloadType`,`GroupPrice`,`CategoryId`,`GroupColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilterGroup value) {
        stmt.bindLong(1, (long)value.getGroupId());
        stmt.bindLong(2, (long)value.getFilterCount());
        if (value.getGroupName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupName());
        }
        if (value.getGroupDesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupDesc());
        }
        stmt.bindLong(5, (long)value.getPaidState());
        if (value.getThumbnail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumbnail());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProductId());
        }
        stmt.bindLong(8, (long)value.getAvailable());
        stmt.bindLong(9, (long)value.getSort());
        stmt.bindLong(10, (long)value.getTag());
        stmt.bindLong(11, (long)value.getInternalState());
        stmt.bindLong(12, (long)value.getDownloadType());
        if (value.getPrice() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPrice());
        }
        stmt.bindLong(14, (long)value.getCategoryId());
        if (value.getColor() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getColor());
        }
      }
    };
    this.__deletionAdapterOfFilterGroup = new EntityDeletionOrUpdateAdapter<FilterGroup>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FILTER_GROUP_INFO` WHERE `GroupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilterGroup value) {
        stmt.bindLong(1, (long)value.getGroupId());
      }
    };
    this.__updateAdapterOfFilterGroup = new EntityDeletionOrUpdateAdapter<FilterGroup>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `FILTER_GROUP_INFO` SET `GroupId` = ?,`FilterCount` = ?,`GroupName` = ?,`GroupDesc` = ?,`GroupPaidState` = ?,`GroupThumbnail` = ?,`GroupPaidInfo` = ?,`isAvailable` = ?,`GroupSort` = ?,`GroupTag` = ?,`InternalState` = ?,`DownloadType` = ?,`GroupPrice` = ?,`CategoryId` = ?,`GroupColor` = ? WHERE `GroupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilterGroup value) {
        stmt.bindLong(1, (long)value.getGroupId());
        stmt.bindLong(2, (long)value.getFilterCount());
        if (value.getGroupName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupName());
        }
        if (value.getGroupDesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupDesc());
        }
        stmt.bindLong(5, (long)value.getPaidState());
        if (value.getThumbnail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumbnail());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProductId());
        }
        stmt.bindLong(8, (long)value.getAvailable());
        stmt.bindLong(9, (long)value.getSort());
        stmt.bindLong(10, (long)value.getTag());
        stmt.bindLong(11, (long)value.getInternalState());
        stmt.bindLong(12, (long)value.getDownloadType());
        if (value.getPrice() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPrice());
        }
        stmt.bindLong(14, (long)value.getCategoryId());
        if (value.getColor() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getColor());
        }
        stmt.bindLong(16, (long)value.getGroupId());
      }
    };
  }

  @Override
  public void upsertGroup(final FilterGroup entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFilterGroup.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final Iterable<FilterGroup> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFilterGroup.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveGroup(final FilterGroup entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFilterGroup.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final Iterable<FilterGroup> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFilterGroup.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGroup(final FilterGroup entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFilterGroup.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final Iterable<FilterGroup> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFilterGroup.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FilterGroup getGroupById(final Integer key) {
    final String _sql = "select * from FILTER_GROUP_INFO where GroupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupId");
      final int _cursorIndexOfFilterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "FilterCount");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupName");
      final int _cursorIndexOfGroupDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupDesc");
      final int _cursorIndexOfGroupPaidState = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupPaidState");
      final int _cursorIndexOfGroupThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupThumbnail");
      final int _cursorIndexOfGroupPaidInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupPaidInfo");
      final int _cursorIndexOfisAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
      final int _cursorIndexOfGroupSort = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupSort");
      final int _cursorIndexOfGroupTag = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupTag");
      final int _cursorIndexOfInternalState = CursorUtil.getColumnIndexOrThrow(_cursor, "InternalState");
      final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "DownloadType");
      final int _cursorIndexOfGroupPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupPrice");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryId");
      final int _cursorIndexOfGroupColor = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupColor");
      final FilterGroup _result;
      if (_cursor.moveToFirst()) {
        _result = new FilterGroup();
        _result.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
        _result.setFilterCount(_cursor.getInt(_cursorIndexOfFilterCount));
        _result.setGroupName(_cursor.getString(_cursorIndexOfGroupName));
        _result.setGroupDesc(_cursor.getString(_cursorIndexOfGroupDesc));
        _result.setPaidState(_cursor.getInt(_cursorIndexOfGroupPaidState));
        _result.setThumbnail(_cursor.getString(_cursorIndexOfGroupThumbnail));
        _result.setProductId(_cursor.getString(_cursorIndexOfGroupPaidInfo));
        _result.setAvailable(_cursor.getInt(_cursorIndexOfisAvailable));
        _result.setSort(_cursor.getInt(_cursorIndexOfGroupSort));
        _result.setTag(_cursor.getInt(_cursorIndexOfGroupTag));
        _result.setInternalState(_cursor.getInt(_cursorIndexOfInternalState));
        _result.setDownloadType(_cursor.getInt(_cursorIndexOfDownloadType));
        _result.setPrice(_cursor.getString(_cursorIndexOfGroupPrice));
        _result.setCategoryId(_cursor.getInt(_cursorIndexOfCategoryId));
        _result.setColor(_cursor.getString(_cursorIndexOfGroupColor));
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
  public List<Integer> queryIds() {
    final String _sql = "select GroupId from FILTER_GROUP_INFO";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
