/*
 * Implements LocalImageDao against a RoomDatabase with prepared SQL. The constructor builds three
 * reusable statement adapters: insert-or-replace, delete by IMG_ID and update by IMG_ID. Each
 * write method wraps its adapter call in a transaction that is marked successful only if the call
 * returns without throwing. Each read acquires a RoomSQLiteQuery, binds its argument, reads the
 * cursor and then closes the cursor and releases the statement in a finally block. Every method
 * declared here asserts it is not inside a suspending transaction before touching the database.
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

import com.zenralor.sweetphoto.bean.LocalImage;

import java.util.ArrayList;
import java.util.List;

public final class LocalImageDaoImpl implements LocalImageDao {
  /**
   * Database that every statement runs against; also used to begin, mark and end each write
   * transaction.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalImage> __insertionAdapterOfLocalImage;

  private final EntityDeletionOrUpdateAdapter<LocalImage> __deletionAdapterOfLocalImage;

  private final EntityDeletionOrUpdateAdapter<LocalImage> __updateAdapterOfLocalImage;

  public LocalImageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalImage = new EntityInsertionAdapter<LocalImage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LOCAL_IMAGE` (`IMG_ID`,`IMG_PATH`,`IMG_SIZE`,`IMG_DATE`,`IMG_EDIT_RECORD`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalImage value) {
        // Placeholders 1 to 5 follow the column order of the INSERT, and each nullable field binds
        // SQL NULL instead of passing null to bindString or bindLong.
        if (value.getImgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getImgId());
        }
        if (value.getImgPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImgPath());
        }
        if (value.getImgSize() == null) {
          stmt.bindNull(3);
        } else {
          // The Integer size widens to a long here, so a size of 2048 is stored as 2048.
          stmt.bindLong(3, value.getImgSize());
        }
        // IMG_DATE has no null branch, so the date is always bound as a long.
        stmt.bindLong(4, value.getImgDate());
        if (value.getImgEditRecord() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImgEditRecord());
        }
      }
    };
    this.__deletionAdapterOfLocalImage = new EntityDeletionOrUpdateAdapter<LocalImage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LOCAL_IMAGE` WHERE `IMG_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalImage value) {
        // Only the key is bound. A null IMG_ID binds NULL, and because "= NULL" never matches in
        // SQL, no row is deleted.
        if (value.getImgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getImgId());
        }
      }
    };
    // UPDATE OR ABORT fails the statement on a constraint conflict; the exception leaves the
    // calling method before setTransactionSuccessful, so the change rolls back.
    this.__updateAdapterOfLocalImage = new EntityDeletionOrUpdateAdapter<LocalImage>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `LOCAL_IMAGE` SET `IMG_ID` = ?,`IMG_PATH` = ?,`IMG_SIZE` = ?,`IMG_DATE` = ?,`IMG_EDIT_RECORD` = ? WHERE `IMG_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalImage value) {
        if (value.getImgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getImgId());
        }
        if (value.getImgPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImgPath());
        }
        if (value.getImgSize() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getImgSize());
        }
        stmt.bindLong(4, value.getImgDate());
        if (value.getImgEditRecord() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImgEditRecord());
        }
        // Placeholder 6 is the WHERE key, taken from the same getImgId. An entity with id "a"
        // therefore updates the row whose IMG_ID is "a" and rewrites IMG_ID to "a".
        if (value.getImgId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImgId());
        }
      }
    };
  }

  @Override
  public String findImgIdByPath(final String imagePath) {
    final String _sql = "select IMG_ID from LOCAL_IMAGE where IMG_PATH = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null path binds NULL, which matches nothing, so the method then returns null.
    if (imagePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imagePath);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db,_statement,false,null);
    try {
      final String _result;
      // Only the first row is read: no match gives null, and any further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released for reuse by acquire, on both the
      // return path and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final Iterable<LocalImage> localImageList) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws partway through the list, setTransactionSuccessful is skipped and
    // endTransaction rolls back every row already written in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalImage.insert(localImageList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteImage(final LocalImage localImage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the one-key delete bound above. An entity whose id has no row deletes nothing
      // and does not throw.
      __deletionAdapterOfLocalImage.handle(localImage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final Iterable<LocalImage> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity inside the single transaction opened above,
      // so either all of the rows go or none do.
      __deletionAdapterOfLocalImage.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertImage(final LocalImage localImage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the INSERT OR REPLACE statement for one entity, overwriting any row that already has
      // its IMG_ID.
      __insertionAdapterOfLocalImage.insert(localImage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final Iterable<LocalImage> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated by its own IMG_ID. A conflict on any one aborts and rolls back the
      // whole list.
      __updateAdapterOfLocalImage.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateImage(final LocalImage localImage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLocalImage.handle(localImage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LocalImage findByImgId(final String imgId) {
    final String _sql = "select * from LOCAL_IMAGE where IMG_ID =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db,_statement,false,null);
    try {
      // Columns are found by name from "select *", so the table's column order does not matter; a
      // missing column throws.
      final int _cursorIndexOfImgId = CursorUtil.getColumnIndexOrThrow(_cursor, "IMG_ID");
      final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "IMG_PATH");
      final int _cursorIndexOfImgSize = CursorUtil.getColumnIndexOrThrow(_cursor, "IMG_SIZE");
      final int _cursorIndexOfImgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "IMG_DATE");
      final int _cursorIndexOfImgEditRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "IMG_EDIT_RECORD");
      final LocalImage _result;
      if(_cursor.moveToFirst()) {
        final String _tmpImgId;
        _tmpImgId = _cursor.getString(_cursorIndexOfImgId);
        final String _tmpImgPath;
        _tmpImgPath = _cursor.getString(_cursorIndexOfImgPath);
        final Integer _tmpImgSize;
        // IMG_SIZE is checked for NULL first because getInt cannot return null; a stored NULL
        // stays a null Integer.
        if (_cursor.isNull(_cursorIndexOfImgSize)) {
          _tmpImgSize = null;
        } else {
          _tmpImgSize = _cursor.getInt(_cursorIndexOfImgSize);
        }
        final long _tmpImgDate;
        // IMG_DATE is read as a primitive long with no null check, matching how it is always bound
        // on write.
        _tmpImgDate = _cursor.getLong(_cursorIndexOfImgDate);
        final String _tmpImgEditRecord;
        _tmpImgEditRecord = _cursor.getString(_cursorIndexOfImgEditRecord);
        _result = new LocalImage(_tmpImgId,_tmpImgPath,_tmpImgSize,_tmpImgDate,_tmpImgEditRecord);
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
  public List<String> queryIds() {
    final String _sql = "select IMG_ID from LOCAL_IMAGE ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db,_statement,false,null);
    try {
      // getCount presizes the list, and an empty table gives an empty list, never null.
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
