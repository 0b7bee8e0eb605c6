/*
 * Stores and reads MontageMaterial records in the MONTAGE_MATERIAL_ENTITY table of a Room
 * database, turning each object into one row of nineteen columns and back. The constructor builds
 * three reusable statement adapters, for insert-or-replace, delete by id and update by id, over
 * the same database, and each write method runs one adapter call inside its own transaction. Each
 * read method takes a pooled query, binds its arguments by position, runs it on the calling thread
 * and either collects one column as strings or rebuilds full objects. It finds each column's index
 * by name once, and closes the cursor and releases the query in a finally block. Every public
 * method first calls assertNotSuspendingTransaction before touching the database.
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

import com.elrovio.camera.montage.MontageMaterial;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MontageMaterialDao2 implements MontageMaterialDao {
  // Database shared by every query and transaction here; the three adapters are built over this
  // same instance in the constructor, so their statements and the transactions opened in the write
  // methods run against one connection source.
  private final RoomDatabase __db;

  // Writes whole objects with INSERT OR REPLACE, so a row that would break a uniqueness constraint
  // on the table is removed and the new row written, rather than the insert failing with an
  // exception.
  private final EntityInsertionAdapter<MontageMaterial> __insertionAdapterOfMontageMaterial;

  // Deletes by matching only the id column; no other field of the passed object takes part in
  // choosing the row.
  private final EntityDeletionOrUpdateAdapter<MontageMaterial> __deletionAdapterOfMontageMaterial;

  // Rewrites all nineteen columns of the row whose id equals the object's key; it never inserts,
  // so an object with no matching row changes nothing.
  private final EntityDeletionOrUpdateAdapter<MontageMaterial> __updateAdapterOfMontageMaterial;

  // Builds the three adapters once; each adapter compiles its SQL from createQuery when first used
  // and reuses it for later calls on the same database.
  public MontageMaterialDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMontageMaterial = new EntityInsertionAdapter<MontageMaterial>(__db) {
      @Override
      public String createQuery() {
        // The nineteen placeholders are numbered 1 to 19 in this column order, and bind below must
        // use the same numbers; moving a column here without changing bind would write each value
        // into the wrong column.
        return "INSERT OR REPLACE INTO `MONTAGE_MATERIAL_ENTITY` (`id`,`material_id`,`category_id`,`material_name`,`icon_url`,`file_url`,`md5`,`material_type`,`material_sort`,`material_download_type`,`status`,`material_is_available`,`material_gender`,`material_is_new_girl`,`material_is_new_man`,`material_is_paid`,`material_goods_id`,`material_sample_url`,`material_limit_version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MontageMaterial value) {
        // Every nullable string is bound with bindNull when absent, because passing null to
        // bindString throws instead of storing SQL NULL; the key fills the id column.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getMaterialId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMaterialId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryId());
        }
        if (value.getMaterialName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMaterialName());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIconUrl());
        }
        if (value.getFileUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileUrl());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMd5());
        }
        // The nine numeric fields from here to placeholder 16 are bound straight to bindLong with
        // no null check, each int widened to long; they are read back with getInt, so values stay
        // within int range.
        stmt.bindLong(8, value.getMaterialType());
        stmt.bindLong(9, value.getMaterialSort());
        stmt.bindLong(10, value.getMaterialDownloadType());
        stmt.bindLong(11, value.getStatus());
        stmt.bindLong(12, value.getMaterialIsAvailable());
        stmt.bindLong(13, value.getMaterialGender());
        stmt.bindLong(14, value.getMaterialIsNewGirl());
        stmt.bindLong(15, value.getMaterialIsNewMan());
        stmt.bindLong(16, value.getMaterialIsPaid());
        // The last three columns are optional strings again and use the same null-or-string
        // pattern as the first seven.
        if (value.getMaterialGoodsId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMaterialGoodsId());
        }
        if (value.getMaterialSampleUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMaterialSampleUrl());
        }
        if (value.getMaterialLimitVersion() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMaterialLimitVersion());
        }
      }
    };
    // Only placeholder 1 is used; the rest of the object is ignored when deleting.
    this.__deletionAdapterOfMontageMaterial = new EntityDeletionOrUpdateAdapter<MontageMaterial>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MONTAGE_MATERIAL_ENTITY` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MontageMaterial value) {
        // A null key binds NULL, and in SQL `id = NULL` is never true, so deleting an object with
        // no key removes no row and raises no error.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    // OR ABORT makes a constraint conflict stop the statement and throw, leaving earlier changes
    // in the surrounding transaction to be undone when it ends without being marked successful.
    this.__updateAdapterOfMontageMaterial = new EntityDeletionOrUpdateAdapter<MontageMaterial>(__db) {
      @Override
      public String createQuery() {
        // There are twenty placeholders: 1 to 19 set the columns in the same order as the insert,
        // and 20 is the id in the WHERE clause.
        return "UPDATE OR ABORT `MONTAGE_MATERIAL_ENTITY` SET `id` = ?,`material_id` = ?,`category_id` = ?,`material_name` = ?,`icon_url` = ?,`file_url` = ?,`md5` = ?,`material_type` = ?,`material_sort` = ?,`material_download_type` = ?,`status` = ?,`material_is_available` = ?,`material_gender` = ?,`material_is_new_girl` = ?,`material_is_new_man` = ?,`material_is_paid` = ?,`material_goods_id` = ?,`material_sample_url` = ?,`material_limit_version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MontageMaterial value) {
        // Placeholder 1 sets id to the object's own key, so with the same key in placeholder 20
        // the id column is rewritten to the value it already holds.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getMaterialId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMaterialId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryId());
        }
        if (value.getMaterialName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMaterialName());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIconUrl());
        }
        if (value.getFileUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileUrl());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMd5());
        }
        // Same bindLong sequence as the insert, from placeholder 8 to 16; the two bind methods
        // must stay in step with their own SQL strings.
        stmt.bindLong(8, value.getMaterialType());
        stmt.bindLong(9, value.getMaterialSort());
        stmt.bindLong(10, value.getMaterialDownloadType());
        stmt.bindLong(11, value.getStatus());
        stmt.bindLong(12, value.getMaterialIsAvailable());
        stmt.bindLong(13, value.getMaterialGender());
        stmt.bindLong(14, value.getMaterialIsNewGirl());
        stmt.bindLong(15, value.getMaterialIsNewMan());
        stmt.bindLong(16, value.getMaterialIsPaid());
        if (value.getMaterialGoodsId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMaterialGoodsId());
        }
        if (value.getMaterialSampleUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMaterialSampleUrl());
        }
        if (value.getMaterialLimitVersion() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMaterialLimitVersion());
        }
        // Placeholder 20 picks the row to update; a null key binds NULL, matches no row and leaves
        // the table unchanged.
        if (value.getKey() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getKey());
        }
      }
    };
  }

  @Override
  public List<MontageMaterial> getAllMaterials() {
    // No ORDER BY, so the list comes back in whatever order SQLite scans the table, and callers
    // must not rely on it.
    final String _sql = "select * from  MONTAGE_MATERIAL_ENTITY";
    // Acquires a query from Room's shared pool sized for zero arguments; it must be released in
    // the finally block below so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called from inside a suspending transaction, where a blocking query on this thread
    // could deadlock with the transaction's connection.
    __db.assertNotSuspendingTransaction();
    // The false argument keeps the live cursor instead of copying rows into memory first, and the
    // null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once before the loop; getColumnIndexOrThrow throws
      // if the result lacks that column, so a renamed column fails here rather than reading the
      // wrong data.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "material_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfMaterialName = CursorUtil.getColumnIndexOrThrow(_cursor, "material_name");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
      final int _cursorIndexOfMaterialSort = CursorUtil.getColumnIndexOrThrow(_cursor, "material_sort");
      final int _cursorIndexOfMaterialDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_download_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMaterialIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "material_is_available");
      final int _cursorIndexOfMaterialGender = CursorUtil.getColumnIndexOrThrow(_cursor, "material_gender");
      final int _cursorIndexOfMaterialIsNewGirl = CursorUtil.getColumnIndexOrThrow(_cursor, "material_is_new_girl");
      final int _cursorIndexOfMaterialIsNewMan = CursorUtil.getColumnIndexOrThrow(_cursor, "material_is_new_man");
      final int _cursorIndexOfMaterialIsPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "material_is_paid");
      final int _cursorIndexOfMaterialGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "material_goods_id");
      final int _cursorIndexOfMaterialSampleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "material_sample_url");
      final int _cursorIndexOfMaterialLimitVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "material_limit_version");
      // The list is presized to the cursor's row count, so no resizing happens while rows are
      // added; an empty table yields an empty list, never null.
      final List<MontageMaterial> _result = new ArrayList<MontageMaterial>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every row once and ends when
      // the cursor runs past the last.
      while(_cursor.moveToNext()) {
        final MontageMaterial _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpMaterialId;
        _tmpMaterialId = _cursor.getString(_cursorIndexOfMaterialId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpMaterialName;
        _tmpMaterialName = _cursor.getString(_cursorIndexOfMaterialName);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        final String _tmpFileUrl;
        _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        final int _tmpMaterialType;
        _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
        final int _tmpMaterialSort;
        _tmpMaterialSort = _cursor.getInt(_cursorIndexOfMaterialSort);
        final int _tmpMaterialDownloadType;
        _tmpMaterialDownloadType = _cursor.getInt(_cursorIndexOfMaterialDownloadType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpMaterialIsAvailable;
        _tmpMaterialIsAvailable = _cursor.getInt(_cursorIndexOfMaterialIsAvailable);
        final int _tmpMaterialGender;
        _tmpMaterialGender = _cursor.getInt(_cursorIndexOfMaterialGender);
        final int _tmpMaterialIsNewGirl;
        _tmpMaterialIsNewGirl = _cursor.getInt(_cursorIndexOfMaterialIsNewGirl);
        final int _tmpMaterialIsNewMan;
        _tmpMaterialIsNewMan = _cursor.getInt(_cursorIndexOfMaterialIsNewMan);
        final int _tmpMaterialIsPaid;
        _tmpMaterialIsPaid = _cursor.getInt(_cursorIndexOfMaterialIsPaid);
        final String _tmpMaterialGoodsId;
        _tmpMaterialGoodsId = _cursor.getString(_cursorIndexOfMaterialGoodsId);
        final String _tmpMaterialSampleUrl;
        _tmpMaterialSampleUrl = _cursor.getString(_cursorIndexOfMaterialSampleUrl);
        final String _tmpMaterialLimitVersion;
        _tmpMaterialLimitVersion = _cursor.getString(_cursorIndexOfMaterialLimitVersion);
        // The nineteen values are passed to the MontageMaterial constructor positionally, so this
        // order must match that constructor's parameter list exactly.
        _item = new MontageMaterial(_tmpKey,_tmpMaterialId,_tmpCategoryId,_tmpMaterialName,_tmpIconUrl,_tmpFileUrl,_tmpMd5,_tmpMaterialType,_tmpMaterialSort,_tmpMaterialDownloadType,_tmpStatus,_tmpMaterialIsAvailable,_tmpMaterialGender,_tmpMaterialIsNewGirl,_tmpMaterialIsNewMan,_tmpMaterialIsPaid,_tmpMaterialGoodsId,_tmpMaterialSampleUrl,_tmpMaterialLimitVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query runs on every path, including when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getMaterialIds() {
    // The result has a single column, so it is read at index 0 without a name lookup; rows are not
    // made distinct, so repeated material ids appear once per row.
    final String _sql = "select material_id from  MONTAGE_MATERIAL_ENTITY";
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

  @Override
  public List<String> getPaidGoodsIds() {
    // Only rows whose paid flag equals exactly 1 are chosen; goods ids that are NULL or repeated
    // are kept as they are in the list.
    final String _sql = "select material_goods_id from  MONTAGE_MATERIAL_ENTITY where material_is_paid = 1";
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

  // All items are inserted in one transaction: if any insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls every insert back, so either the whole batch persists or none
  // of it does.
  @Override
  public void insertAll(final Iterable<MontageMaterial> materialList) {
    __db.assertNotSuspendingTransaction();
    // beginTransaction must pair with the endTransaction in finally; leaving it unpaired would
    // keep the database locked in this transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMontageMaterial.insert(materialList);
      // Marking success must be the last step inside try; anything that throws after it would
      // still be committed by endTransaction.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the single insert-or-replace in its own transaction; inside an outer transaction this
  // nests and commits only with the outer one.
  @Override
  public void insert(final MontageMaterial material) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMontageMaterial.insert(material);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The number of rows removed, which handle returns, is discarded, so the caller cannot tell
  // whether the object's id was found.
  @Override
  public void delete(final MontageMaterial material) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMontageMaterial.handle(material);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // As with delete, the affected row count from handle is dropped; updating an object whose id is
  // absent completes silently with no change.
  @Override
  public void update(final MontageMaterial material) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMontageMaterial.handle(material);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs each object's update in one transaction; an abort on any item rolls back the updates
  // already applied in this call.
  @Override
  public void updateAll(final Iterable<MontageMaterial> materialList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMontageMaterial.handleMultiple(materialList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each object by its id inside one transaction, so a failure part way leaves every row
  // in place.
  @Override
  public void deleteAll(final Iterable<MontageMaterial> materialList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMontageMaterial.handleMultiple(materialList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MontageMaterial> findByCategory(final String categoryId, final int gender) {
    // Filters to the given category, status 1, and a gender of either the argument or 3, then
    // sorts by material_sort largest first; for example gender 1 returns rows whose gender is 1 or
    // 3, and rows with equal sort values come in no fixed order.
    final String _sql = "select * from  MONTAGE_MATERIAL_ENTITY where category_id = ? and status=1 and material_gender IN (?,3) order by material_sort DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null category binds NULL, and `category_id = NULL` matches nothing, so the method then
    // returns an empty list rather than every category.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    _argIndex = 2;
    // The int gender fills the first slot of the IN list; the second slot is fixed at 3 in the SQL
    // and cannot be changed by the caller.
    _statement.bindLong(_argIndex, gender);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Row mapping from here to the end of the loop repeats getAllMaterials; a schema change must
      // be made in every method that builds full objects.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "material_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfMaterialName = CursorUtil.getColumnIndexOrThrow(_cursor, "material_name");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
      final int _cursorIndexOfMaterialSort = CursorUtil.getColumnIndexOrThrow(_cursor, "material_sort");
      final int _cursorIndexOfMaterialDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_download_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMaterialIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "material_is_available");
      final int _cursorIndexOfMaterialGender = CursorUtil.getColumnIndexOrThrow(_cursor, "material_gender");
      final int _cursorIndexOfMaterialIsNewGirl = CursorUtil.getColumnIndexOrThrow(_cursor, "material_is_new_girl");
      final int _cursorIndexOfMaterialIsNewMan = CursorUtil.getColumnIndexOrThrow(_cursor, "material_is_new_man");
      final int _cursorIndexOfMaterialIsPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "material_is_paid");
      final int _cursorIndexOfMaterialGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "material_goods_id");
      final int _cursorIndexOfMaterialSampleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "material_sample_url");
      final int _cursorIndexOfMaterialLimitVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "material_limit_version");
      final List<MontageMaterial> _result = new ArrayList<MontageMaterial>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MontageMaterial _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpMaterialId;
        _tmpMaterialId = _cursor.getString(_cursorIndexOfMaterialId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpMaterialName;
        _tmpMaterialName = _cursor.getString(_cursorIndexOfMaterialName);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        final String _tmpFileUrl;
        _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        final int _tmpMaterialType;
        _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
        final int _tmpMaterialSort;
        _tmpMaterialSort = _cursor.getInt(_cursorIndexOfMaterialSort);
        final int _tmpMaterialDownloadType;
        _tmpMaterialDownloadType = _cursor.getInt(_cursorIndexOfMaterialDownloadType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpMaterialIsAvailable;
        _tmpMaterialIsAvailable = _cursor.getInt(_cursorIndexOfMaterialIsAvailable);
        final int _tmpMaterialGender;
        _tmpMaterialGender = _cursor.getInt(_cursorIndexOfMaterialGender);
        final int _tmpMaterialIsNewGirl;
        _tmpMaterialIsNewGirl = _cursor.getInt(_cursorIndexOfMaterialIsNewGirl);
        final int _tmpMaterialIsNewMan;
        _tmpMaterialIsNewMan = _cursor.getInt(_cursorIndexOfMaterialIsNewMan);
        final int _tmpMaterialIsPaid;
        _tmpMaterialIsPaid = _cursor.getInt(_cursorIndexOfMaterialIsPaid);
        final String _tmpMaterialGoodsId;
        _tmpMaterialGoodsId = _cursor.getString(_cursorIndexOfMaterialGoodsId);
        final String _tmpMaterialSampleUrl;
        _tmpMaterialSampleUrl = _cursor.getString(_cursorIndexOfMaterialSampleUrl);
        final String _tmpMaterialLimitVersion;
        _tmpMaterialLimitVersion = _cursor.getString(_cursorIndexOfMaterialLimitVersion);
        _item = new MontageMaterial(_tmpKey,_tmpMaterialId,_tmpCategoryId,_tmpMaterialName,_tmpIconUrl,_tmpFileUrl,_tmpMd5,_tmpMaterialType,_tmpMaterialSort,_tmpMaterialDownloadType,_tmpStatus,_tmpMaterialIsAvailable,_tmpMaterialGender,_tmpMaterialIsNewGirl,_tmpMaterialIsNewMan,_tmpMaterialIsPaid,_tmpMaterialGoodsId,_tmpMaterialSampleUrl,_tmpMaterialLimitVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> findMaterialIdsByType(final String sort, final int gender) {
    // The first argument is used as a LIKE pattern against material_id, so the caller supplies any
    // wildcards; for example "ab%" matches ids starting with ab, while a pattern with no % or _
    // matches only the whole id, ignoring ASCII case. Unlike findByCategory, status is not checked
    // here.
    final String _sql = "select material_id from  MONTAGE_MATERIAL_ENTITY where material_id like ? and material_gender IN (?,3)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null pattern binds NULL, and LIKE against NULL is never true, so no ids are returned.
    if (sort == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sort);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, gender);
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

  @Override
  public int countMaterials() {
    // count(1) over the table always yields exactly one row, even when the table is empty, where
    // the count is 0.
    final String _sql = "select count(1) from  MONTAGE_MATERIAL_ENTITY ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The else branch returning 0 covers a cursor with no rows; with this aggregate query it is
      // a fallback rather than a normal path.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> findPaidGoodsIdsByGender(final int gender) {
    // Same paid filter as getPaidGoodsIds, narrowed to rows whose gender is the argument or 3;
    // only one argument slot is acquired because 3 is written into the SQL.
    final String _sql = "select material_goods_id from  MONTAGE_MATERIAL_ENTITY where material_is_paid = 1 and material_gender IN (?,3)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gender);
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

  @Override
  public List<MontageMaterial> findByCategoryAndColor(final String categoryId, final String color,
      final int gender) {
    // Combines findByCategory's filters with a LIKE pattern on material_id taken from the color
    // argument, so a null or non-matching pattern gives an empty list; results are ordered by
    // material_sort, largest first.
    final String _sql = "select * from  MONTAGE_MATERIAL_ENTITY where category_id = ? and status=1 and material_id like ? and material_gender IN (?,3) order by material_sort DESC";
    // Three argument slots are acquired, matching the three placeholders: category, the material
    // id pattern, then gender.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    _argIndex = 2;
    if (color == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, color);
    }
    // The index is set explicitly before each bind, so the slot numbers follow the placeholder
    // order in the SQL above.
    _argIndex = 3;
    _statement.bindLong(_argIndex, gender);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "material_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfMaterialName = CursorUtil.getColumnIndexOrThrow(_cursor, "material_name");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
      final int _cursorIndexOfMaterialSort = CursorUtil.getColumnIndexOrThrow(_cursor, "material_sort");
      final int _cursorIndexOfMaterialDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_download_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMaterialIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "material_is_available");
      final int _cursorIndexOfMaterialGender = CursorUtil.getColumnIndexOrThrow(_cursor, "material_gender");
      final int _cursorIndexOfMaterialIsNewGirl = CursorUtil.getColumnIndexOrThrow(_cursor, "material_is_new_girl");
      final int _cursorIndexOfMaterialIsNewMan = CursorUtil.getColumnIndexOrThrow(_cursor, "material_is_new_man");
      final int _cursorIndexOfMaterialIsPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "material_is_paid");
      final int _cursorIndexOfMaterialGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "material_goods_id");
      final int _cursorIndexOfMaterialSampleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "material_sample_url");
      final int _cursorIndexOfMaterialLimitVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "material_limit_version");
      // The list holds only rows meeting all four conditions; an empty result is an empty list,
      // not null.
      final List<MontageMaterial> _result = new ArrayList<MontageMaterial>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MontageMaterial _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpMaterialId;
        _tmpMaterialId = _cursor.getString(_cursorIndexOfMaterialId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpMaterialName;
        _tmpMaterialName = _cursor.getString(_cursorIndexOfMaterialName);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        final String _tmpFileUrl;
        _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        final int _tmpMaterialType;
        _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
        final int _tmpMaterialSort;
        _tmpMaterialSort = _cursor.getInt(_cursorIndexOfMaterialSort);
        final int _tmpMaterialDownloadType;
        _tmpMaterialDownloadType = _cursor.getInt(_cursorIndexOfMaterialDownloadType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpMaterialIsAvailable;
        _tmpMaterialIsAvailable = _cursor.getInt(_cursorIndexOfMaterialIsAvailable);
        final int _tmpMaterialGender;
        _tmpMaterialGender = _cursor.getInt(_cursorIndexOfMaterialGender);
        final int _tmpMaterialIsNewGirl;
        _tmpMaterialIsNewGirl = _cursor.getInt(_cursorIndexOfMaterialIsNewGirl);
        final int _tmpMaterialIsNewMan;
        _tmpMaterialIsNewMan = _cursor.getInt(_cursorIndexOfMaterialIsNewMan);
        final int _tmpMaterialIsPaid;
        _tmpMaterialIsPaid = _cursor.getInt(_cursorIndexOfMaterialIsPaid);
        final String _tmpMaterialGoodsId;
        _tmpMaterialGoodsId = _cursor.getString(_cursorIndexOfMaterialGoodsId);
        final String _tmpMaterialSampleUrl;
        _tmpMaterialSampleUrl = _cursor.getString(_cursorIndexOfMaterialSampleUrl);
        final String _tmpMaterialLimitVersion;
        _tmpMaterialLimitVersion = _cursor.getString(_cursorIndexOfMaterialLimitVersion);
        _item = new MontageMaterial(_tmpKey,_tmpMaterialId,_tmpCategoryId,_tmpMaterialName,_tmpIconUrl,_tmpFileUrl,_tmpMd5,_tmpMaterialType,_tmpMaterialSort,_tmpMaterialDownloadType,_tmpStatus,_tmpMaterialIsAvailable,_tmpMaterialGender,_tmpMaterialIsNewGirl,_tmpMaterialIsNewMan,_tmpMaterialIsPaid,_tmpMaterialGoodsId,_tmpMaterialSampleUrl,_tmpMaterialLimitVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> queryIds() {
    // Returns the id column of every row in table scan order, with no filtering.
    final String _sql = "select id from MONTAGE_MATERIAL_ENTITY";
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

  @Override
  public MontageMaterial findById(final String id) {
    // Selects by id; a null id binds NULL, matches no row, and the method returns null.
    final String _sql = "select * from MONTAGE_MATERIAL_ENTITY where id = ?";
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
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "material_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfMaterialName = CursorUtil.getColumnIndexOrThrow(_cursor, "material_name");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
      final int _cursorIndexOfMaterialSort = CursorUtil.getColumnIndexOrThrow(_cursor, "material_sort");
      final int _cursorIndexOfMaterialDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_download_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMaterialIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "material_is_available");
      final int _cursorIndexOfMaterialGender = CursorUtil.getColumnIndexOrThrow(_cursor, "material_gender");
      final int _cursorIndexOfMaterialIsNewGirl = CursorUtil.getColumnIndexOrThrow(_cursor, "material_is_new_girl");
      final int _cursorIndexOfMaterialIsNewMan = CursorUtil.getColumnIndexOrThrow(_cursor, "material_is_new_man");
      final int _cursorIndexOfMaterialIsPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "material_is_paid");
      final int _cursorIndexOfMaterialGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "material_goods_id");
      final int _cursorIndexOfMaterialSampleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "material_sample_url");
      final int _cursorIndexOfMaterialLimitVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "material_limit_version");
      final MontageMaterial _result;
      // Only the first row is read; if several rows shared the id, the others would be ignored
      // without error.
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpMaterialId;
        _tmpMaterialId = _cursor.getString(_cursorIndexOfMaterialId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpMaterialName;
        _tmpMaterialName = _cursor.getString(_cursorIndexOfMaterialName);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        final String _tmpFileUrl;
        _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        final int _tmpMaterialType;
        _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
        final int _tmpMaterialSort;
        _tmpMaterialSort = _cursor.getInt(_cursorIndexOfMaterialSort);
        final int _tmpMaterialDownloadType;
        _tmpMaterialDownloadType = _cursor.getInt(_cursorIndexOfMaterialDownloadType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpMaterialIsAvailable;
        _tmpMaterialIsAvailable = _cursor.getInt(_cursorIndexOfMaterialIsAvailable);
        final int _tmpMaterialGender;
        _tmpMaterialGender = _cursor.getInt(_cursorIndexOfMaterialGender);
        final int _tmpMaterialIsNewGirl;
        _tmpMaterialIsNewGirl = _cursor.getInt(_cursorIndexOfMaterialIsNewGirl);
        final int _tmpMaterialIsNewMan;
        _tmpMaterialIsNewMan = _cursor.getInt(_cursorIndexOfMaterialIsNewMan);
        final int _tmpMaterialIsPaid;
        _tmpMaterialIsPaid = _cursor.getInt(_cursorIndexOfMaterialIsPaid);
        final String _tmpMaterialGoodsId;
        _tmpMaterialGoodsId = _cursor.getString(_cursorIndexOfMaterialGoodsId);
        final String _tmpMaterialSampleUrl;
        _tmpMaterialSampleUrl = _cursor.getString(_cursorIndexOfMaterialSampleUrl);
        final String _tmpMaterialLimitVersion;
        _tmpMaterialLimitVersion = _cursor.getString(_cursorIndexOfMaterialLimitVersion);
        _result = new MontageMaterial(_tmpKey,_tmpMaterialId,_tmpCategoryId,_tmpMaterialName,_tmpIconUrl,_tmpFileUrl,_tmpMd5,_tmpMaterialType,_tmpMaterialSort,_tmpMaterialDownloadType,_tmpStatus,_tmpMaterialIsAvailable,_tmpMaterialGender,_tmpMaterialIsNewGirl,_tmpMaterialIsNewMan,_tmpMaterialIsPaid,_tmpMaterialGoodsId,_tmpMaterialSampleUrl,_tmpMaterialLimitVersion);
      } else {
        // No matching row gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
