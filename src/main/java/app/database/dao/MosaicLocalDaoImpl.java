/*
 * Stores and reads MosaicLocalEntity rows in the MOSAIC_LOCAL_ENTITY table for Room's MosaicDao,
 * keyed by the string mosaic_id. One RoomDatabase is shared by three prebuilt statement adapters.
 * Every write method wraps its adapter call in a transaction of its own, marked successful only
 * after the call returns, so a bulk write that fails part way is rolled back whole. Read methods
 * acquire a pooled query, map cursor rows to entities through columns looked up by name, and close
 * the cursor before releasing the query in a finally block. getActiveMosaics and getPaidGoodsIds
 * both keep only rows with status 1.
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

import com.telriren.filters.data.MosaicLocalEntity;

import java.util.ArrayList;
import java.util.List;

public final class MosaicLocalDaoImpl implements MosaicDao {
  /**
   * Every transaction and query in this class runs on this database, which the three adapters also
   * hold.
   */
  private final RoomDatabase __db;

  /**
   * Binds all twelve columns in table order; a row with the same key is replaced, not rejected.
   */
  private final EntityInsertionAdapter<MosaicLocalEntity> __insertionAdapterOfMosaicLocalEntity;

  /**
   * Deletes by mosaic_id alone, so only the key of the passed entity matters.
   */
  private final EntityDeletionOrUpdateAdapter<MosaicLocalEntity> __deletionAdapterOfMosaicLocalEntity;

  /**
   * Rewrites all twelve columns of the row whose mosaic_id matches the entity's.
   */
  private final EntityDeletionOrUpdateAdapter<MosaicLocalEntity> __updateAdapterOfMosaicLocalEntity;

  public MosaicLocalDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMosaicLocalEntity = new EntityInsertionAdapter<MosaicLocalEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MOSAIC_LOCAL_ENTITY` (`mosaic_id`,`download_type`,`mosaic_name`,`mosaic_thumbnail`,`is_available`,`status`,`file`,`material_md5`,`sort`,`is_paid`,`goods_id`,`paid_icon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MosaicLocalEntity value) {
        // Each string column is checked and bound as NULL when its getter returns null; the int
        // fields such as download type, status and sort are bound as longs with no check.
        if (value.getMosaicId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMosaicId());
        }
        stmt.bindLong(2, value.getDownloadType());
        if (value.getMosaicName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMosaicName());
        }
        if (value.getMosaicThumbnail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMosaicThumbnail());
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
        stmt.bindLong(10, value.getIsPaid());
        if (value.getGoodsId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGoodsId());
        }
        if (value.getPaidIcon() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPaidIcon());
        }
      }
    };
    this.__deletionAdapterOfMosaicLocalEntity = new EntityDeletionOrUpdateAdapter<MosaicLocalEntity>(__db) {
      @Override
      public String createQuery() {
        // With a null mosaic_id the condition becomes mosaic_id = NULL, which matches no row, so
        // nothing is deleted.
        return "DELETE FROM `MOSAIC_LOCAL_ENTITY` WHERE `mosaic_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MosaicLocalEntity value) {
        if (value.getMosaicId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMosaicId());
        }
      }
    };
    this.__updateAdapterOfMosaicLocalEntity = new EntityDeletionOrUpdateAdapter<MosaicLocalEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint failure, such as changing mosaic_id to a key another row
        // already has, throws and undoes only this statement instead of replacing that row.
        return "UPDATE OR ABORT `MOSAIC_LOCAL_ENTITY` SET `mosaic_id` = ?,`download_type` = ?,`mosaic_name` = ?,`mosaic_thumbnail` = ?,`is_available` = ?,`status` = ?,`file` = ?,`material_md5` = ?,`sort` = ?,`is_paid` = ?,`goods_id` = ?,`paid_icon` = ? WHERE `mosaic_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MosaicLocalEntity value) {
        if (value.getMosaicId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMosaicId());
        }
        stmt.bindLong(2, value.getDownloadType());
        if (value.getMosaicName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMosaicName());
        }
        if (value.getMosaicThumbnail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMosaicThumbnail());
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
        stmt.bindLong(10, value.getIsPaid());
        if (value.getGoodsId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGoodsId());
        }
        if (value.getPaidIcon() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPaidIcon());
        }
        // Placeholder 13 feeds the WHERE clause with the same id as placeholder 1; for id "m7"
        // both are "m7", so the row keeps its key and takes the other eleven values.
        if (value.getMosaicId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMosaicId());
        }
      }
    };
  }

  @Override
  public List<String> getPaidGoodsIds() {
    // Returns the goods_id of each row whose status and is_paid are both 1, one element per row,
    // so duplicate goods ids are kept.
    final String _sql = "select goods_id from  MOSAIC_LOCAL_ENTITY where status=1 and is_paid=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // getString returns null for a NULL goods_id, and that null is added to the list as is.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MosaicLocalEntity> getActiveMosaics() {
    // Rows with status 1, highest sort first; rows sharing a sort value come back in whatever
    // order SQLite produces.
    final String _sql = "select * from  MOSAIC_LOCAL_ENTITY where status=1 order by sort DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked before the query runs, so a misuse from a suspending-transaction context throws
    // before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved once by name before the loop, since select * fixes no column order; a
      // renamed or missing column throws here.
      final int _cursorIndexOfMosaicId = CursorUtil.getColumnIndexOrThrow(_cursor, "mosaic_id");
      final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "download_type");
      final int _cursorIndexOfMosaicName = CursorUtil.getColumnIndexOrThrow(_cursor, "mosaic_name");
      final int _cursorIndexOfMosaicThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "mosaic_thumbnail");
      final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_available");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfMaterialMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "material_md5");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfIsPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_paid");
      final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_id");
      final int _cursorIndexOfPaidIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_icon");
      // Presized to the row count; an empty result yields an empty list, never null.
      final List<MosaicLocalEntity> _result = new ArrayList<MosaicLocalEntity>(_cursor.getCount());
      // Each row becomes a new entity; NULL text columns read as null strings, while int columns
      // are read without a null check.
      while (_cursor.moveToNext()) {
        final MosaicLocalEntity _item;
        final String _tmpMosaicId;
        _tmpMosaicId = _cursor.getString(_cursorIndexOfMosaicId);
        final int _tmpDownloadType;
        _tmpDownloadType = _cursor.getInt(_cursorIndexOfDownloadType);
        final String _tmpMosaicName;
        _tmpMosaicName = _cursor.getString(_cursorIndexOfMosaicName);
        final String _tmpMosaicThumbnail;
        _tmpMosaicThumbnail = _cursor.getString(_cursorIndexOfMosaicThumbnail);
        final int _tmpIsAvailable;
        _tmpIsAvailable = _cursor.getInt(_cursorIndexOfIsAvailable);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpFile;
        _tmpFile = _cursor.getString(_cursorIndexOfFile);
        final String _tmpMaterialMd5;
        _tmpMaterialMd5 = _cursor.getString(_cursorIndexOfMaterialMd5);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmpIsPaid;
        _tmpIsPaid = _cursor.getInt(_cursorIndexOfIsPaid);
        final String _tmpGoodsId;
        _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
        final String _tmpPaidIcon;
        _tmpPaidIcon = _cursor.getString(_cursorIndexOfPaidIcon);
        // Values are passed to the constructor by position, so its parameter order must match this
        // list; swapping two int columns would still compile.
        _item = new MosaicLocalEntity(_tmpMosaicId,_tmpDownloadType,_tmpMosaicName,_tmpMosaicThumbnail,_tmpIsAvailable,_tmpStatus,_tmpFile,_tmpMaterialMd5,_tmpSort,_tmpIsPaid,_tmpGoodsId,_tmpPaidIcon);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(Iterable<MosaicLocalEntity> mosaicList) {
    // Throws when called from a coroutine context tied to a suspending transaction that this
    // thread does not hold, instead of blocking on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each element in iteration order; if any one throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back the elements already written.
      __insertionAdapterOfMosaicLocalEntity.insert(mosaicList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMosaic(MosaicLocalEntity mosaicLocalEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so deleting an entity that has no row is silent.
      __deletionAdapterOfMosaicLocalEntity.handle(mosaicLocalEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMosaic(MosaicLocalEntity mosaicLocalEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If a row with this mosaic_id exists, REPLACE removes it and inserts the new values, so
      // nothing from the old row is merged in.
      __insertionAdapterOfMosaicLocalEntity.insert(mosaicLocalEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMosaic(MosaicLocalEntity mosaicLocalEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Changes zero rows without error if no row has this mosaic_id; it never inserts a missing
      // entity.
      __updateAdapterOfMosaicLocalEntity.handle(mosaicLocalEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(Iterable<MosaicLocalEntity> mosaicList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per element inside the single transaction, so either all changes
      // commit or none do.
      __updateAdapterOfMosaicLocalEntity.handleMultiple(mosaicList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(Iterable<MosaicLocalEntity> mosaicList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty iterable runs no delete but still commits an empty transaction.
      __deletionAdapterOfMosaicLocalEntity.handleMultiple(mosaicList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MosaicLocalEntity getMosaicById(String mosaicId) {
    final String _sql = "select * from MOSAIC_LOCAL_ENTITY where mosaic_id=? ";
    // A pooled statement for one argument; a null id binds NULL and so matches no row, giving a
    // null result.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mosaicId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mosaicId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-based column lookup as getActiveMosaics, done before checking whether any row
      // exists.
      final int _cursorIndexOfMosaicId = CursorUtil.getColumnIndexOrThrow(_cursor, "mosaic_id");
      final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "download_type");
      final int _cursorIndexOfMosaicName = CursorUtil.getColumnIndexOrThrow(_cursor, "mosaic_name");
      final int _cursorIndexOfMosaicThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "mosaic_thumbnail");
      final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_available");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfMaterialMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "material_md5");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfIsPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_paid");
      final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_id");
      final int _cursorIndexOfPaidIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_icon");
      final MosaicLocalEntity _result;
      // Only the first matching row is mapped and any further rows are ignored; with no match the
      // method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpMosaicId;
        _tmpMosaicId = _cursor.getString(_cursorIndexOfMosaicId);
        final int _tmpDownloadType;
        _tmpDownloadType = _cursor.getInt(_cursorIndexOfDownloadType);
        final String _tmpMosaicName;
        _tmpMosaicName = _cursor.getString(_cursorIndexOfMosaicName);
        final String _tmpMosaicThumbnail;
        _tmpMosaicThumbnail = _cursor.getString(_cursorIndexOfMosaicThumbnail);
        final int _tmpIsAvailable;
        _tmpIsAvailable = _cursor.getInt(_cursorIndexOfIsAvailable);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpFile;
        _tmpFile = _cursor.getString(_cursorIndexOfFile);
        final String _tmpMaterialMd5;
        _tmpMaterialMd5 = _cursor.getString(_cursorIndexOfMaterialMd5);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmpIsPaid;
        _tmpIsPaid = _cursor.getInt(_cursorIndexOfIsPaid);
        final String _tmpGoodsId;
        _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
        final String _tmpPaidIcon;
        _tmpPaidIcon = _cursor.getString(_cursorIndexOfPaidIcon);
        _result = new MosaicLocalEntity(_tmpMosaicId,_tmpDownloadType,_tmpMosaicName,_tmpMosaicThumbnail,_tmpIsAvailable,_tmpStatus,_tmpFile,_tmpMaterialMd5,_tmpSort,_tmpIsPaid,_tmpGoodsId,_tmpPaidIcon);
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
  public List<String> queryIds() {
    // Lists every mosaic_id with no ORDER BY, so order is whatever SQLite yields; a NULL id would
    // appear as a null element.
    final String _sql = "select mosaic_id from MOSAIC_LOCAL_ENTITY ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
