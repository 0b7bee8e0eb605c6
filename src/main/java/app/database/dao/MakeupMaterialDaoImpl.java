/*
 * Implements MakeupMaterialDao on a Room database, mapping MakeupMaterial objects to rows of the
 * MAKEUP_MATERIAL table and back. Three statement adapters are built once in the constructor and
 * turn an entity into bound parameters: one for insert-or-replace, one for delete by id and one
 * for update by id. Each write method wraps its adapter call in a transaction. Each read method
 * runs a pooled query, looks up column indexes by name, builds entities from cursor rows, and
 * frees the cursor and query in a finally block. The applyModel list is stored as text through the
 * shared IdListConverter in both directions.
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

import app.database.converter.IdListConverter;

import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupMaterial;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MakeupMaterialDaoImpl implements MakeupMaterialDao {
  /**
   * Database that every statement and transaction here runs against; it is passed in once and
   * never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Shared by insert and insertAll, so both use the same INSERT OR REPLACE statement and binding.
   */
  private final EntityInsertionAdapter<MakeupMaterial> __insertionAdapterOfMakeupMaterial;

  /**
   * Shared by delete and deleteAll; it binds only the id.
   */
  private final EntityDeletionOrUpdateAdapter<MakeupMaterial> __deletionAdapterOfMakeupMaterial;

  /**
   * Shared by update and updateAll; it binds every column plus the id for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<MakeupMaterial> __updateAdapterOfMakeupMaterial;

  /**
   * One converter instance is used by both the writers and the readers, so applyModel is encoded
   * and decoded the same way.
   */
  private final IdListConverter __idListConverter = new IdListConverter();

  /**
   * The adapters capture __db, so they have to exist before any DAO method runs; each one only
   * supplies SQL text and a bind routine.
   */
  public MakeupMaterialDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMakeupMaterial = new EntityInsertionAdapter<MakeupMaterial>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE removes a row that clashes on a unique key and writes the new one.
        // nullif(?, 0) turns an entity id of 0 into NULL, while an id of 7 passes through as 7.
        return "INSERT OR REPLACE INTO `MAKEUP_MATERIAL` (`id`,`onlineId`,`isInside`,`groupId`,`name`,`applyModel`,`default`,`icon`,`configType`,`styleConfig`,`url`,`color`,`paidType`,`tag`,`defaultAlpha`,`downloadType`,`isDownloaded`,`sort`,`isAvailable`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MakeupMaterial value) {
        stmt.bindLong(1, value.getEntityId());
        // Each nullable string is bound as SQL NULL when absent and as text otherwise.
        if (value.getOnlineId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOnlineId());
        }
        // int fields such as isInside are widened to long for bindLong and are never bound as
        // NULL.
        stmt.bindLong(3, value.isInside());
        if (value.getGroupId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupId());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        // The applyModel list becomes one string through IdListConverter; a null result is stored
        // as SQL NULL.
        final String _tmp = __idListConverter.idsToString(value.getApplyModel());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // getDefaultValue fills the column named default, which the SQL wraps in backticks because
        // default is an SQL keyword.
        stmt.bindLong(7, value.getDefaultValue());
        if (value.getIcon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIcon());
        }
        stmt.bindLong(9, value.getConfigType());
        if (value.getStyleConfig() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStyleConfig());
        }
        if (value.getConfigUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getConfigUrl());
        }
        if (value.getColor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getColor());
        }
        stmt.bindLong(13, value.getPaidType());
        stmt.bindLong(14, value.getTag());
        stmt.bindLong(15, value.getDefaultAlpha());
        stmt.bindLong(16, value.getDownloadType());
        stmt.bindLong(17, value.isDownloaded());
        stmt.bindLong(18, value.getSort());
        stmt.bindLong(19, value.isAvailable());
        stmt.bindLong(20, value.getStatus());
      }
    };
    this.__deletionAdapterOfMakeupMaterial = new EntityDeletionOrUpdateAdapter<MakeupMaterial>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MAKEUP_MATERIAL` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MakeupMaterial value) {
        // Only the id is bound, so the row is matched by id alone and the entity's other field
        // values play no part.
        stmt.bindLong(1, value.getEntityId());
      }
    };
    this.__updateAdapterOfMakeupMaterial = new EntityDeletionOrUpdateAdapter<MakeupMaterial>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint failure end the statement with an exception, which
        // escapes before setTransactionSuccessful is reached.
        return "UPDATE OR ABORT `MAKEUP_MATERIAL` SET `id` = ?,`onlineId` = ?,`isInside` = ?,`groupId` = ?,`name` = ?,`applyModel` = ?,`default` = ?,`icon` = ?,`configType` = ?,`styleConfig` = ?,`url` = ?,`color` = ?,`paidType` = ?,`tag` = ?,`defaultAlpha` = ?,`downloadType` = ?,`isDownloaded` = ?,`sort` = ?,`isAvailable` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MakeupMaterial value) {
        // Positions 1 to 20 mirror the insert binding, except that the id is written as is, with
        // no nullif.
        stmt.bindLong(1, value.getEntityId());
        if (value.getOnlineId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOnlineId());
        }
        stmt.bindLong(3, value.isInside());
        if (value.getGroupId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupId());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        final String _tmp = __idListConverter.idsToString(value.getApplyModel());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.getDefaultValue());
        if (value.getIcon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIcon());
        }
        stmt.bindLong(9, value.getConfigType());
        if (value.getStyleConfig() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStyleConfig());
        }
        if (value.getConfigUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getConfigUrl());
        }
        if (value.getColor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getColor());
        }
        stmt.bindLong(13, value.getPaidType());
        stmt.bindLong(14, value.getTag());
        stmt.bindLong(15, value.getDefaultAlpha());
        stmt.bindLong(16, value.getDownloadType());
        stmt.bindLong(17, value.isDownloaded());
        stmt.bindLong(18, value.getSort());
        stmt.bindLong(19, value.isAvailable());
        stmt.bindLong(20, value.getStatus());
        // Position 21 feeds the WHERE clause with the same id, so an entity whose id matches no
        // row changes nothing.
        stmt.bindLong(21, value.getEntityId());
      }
    };
  }

  /**
   * setTransactionSuccessful is reached only if the adapter returns without throwing.
   * endTransaction in finally then commits, or rolls back if an exception was thrown.
   */
  @Override
  public void insert(final MakeupMaterial entity) {
    // Throws if a coroutine-based Room transaction is open, because this blocking call could not
    // take part in it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMakeupMaterial.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * An entity whose id is not in the table deletes nothing and raises no error; the affected-row
   * count from handle is discarded.
   */
  @Override
  public void delete(final MakeupMaterial entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMakeupMaterial.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rows are matched by the entity's id; if no row matches, nothing is written and no error is
   * raised.
   */
  @Override
  public void update(final MakeupMaterial entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMakeupMaterial.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row whose status column equals 1, turned into MakeupMaterial objects; no match
   * gives an empty list, not null.
   */
  @Override
  public List<MakeupMaterial> getActive() {
    final String _sql = "select * from makeup_material where status = 1";
    // The 0 is the argument count, because this SQL has no placeholders; the query object is
    // handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws if the
      // result lacks any of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOnlineId = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineId");
      final int _cursorIndexOfInside = CursorUtil.getColumnIndexOrThrow(_cursor, "isInside");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfApplyModel = CursorUtil.getColumnIndexOrThrow(_cursor, "applyModel");
      final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfConfigType = CursorUtil.getColumnIndexOrThrow(_cursor, "configType");
      final int _cursorIndexOfStyleConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "styleConfig");
      final int _cursorIndexOfConfigUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfPaidType = CursorUtil.getColumnIndexOrThrow(_cursor, "paidType");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfDefaultAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAlpha");
      final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadType");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Capacity is set to the row count, so filling the list never makes it regrow.
      final List<MakeupMaterial> _result = new ArrayList<MakeupMaterial>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MakeupMaterial _item;
        final int _tmpId;
        // Integer columns are read with getInt and text columns with getString, matching the types
        // bound on write.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpOnlineId;
        _tmpOnlineId = _cursor.getString(_cursorIndexOfOnlineId);
        final int _tmpInside;
        _tmpInside = _cursor.getInt(_cursorIndexOfInside);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfApplyModel);
        final List<Integer> _tmpApplyModel;
        // Decodes the stored applyModel text back into a list of ids, the reverse of idsToString
        // in the binders.
        _tmpApplyModel = __idListConverter.stringToIds(_tmp);
        final int _tmpDefaultValue;
        _tmpDefaultValue = _cursor.getInt(_cursorIndexOfDefaultValue);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        final int _tmpConfigType;
        _tmpConfigType = _cursor.getInt(_cursorIndexOfConfigType);
        final String _tmpConfigUrl;
        _tmpConfigUrl = _cursor.getString(_cursorIndexOfConfigUrl);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        final int _tmpPaidType;
        _tmpPaidType = _cursor.getInt(_cursorIndexOfPaidType);
        final int _tmpTag;
        _tmpTag = _cursor.getInt(_cursorIndexOfTag);
        final int _tmpDefaultAlpha;
        _tmpDefaultAlpha = _cursor.getInt(_cursorIndexOfDefaultAlpha);
        final int _tmpDownloadType;
        _tmpDownloadType = _cursor.getInt(_cursorIndexOfDownloadType);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmpIsAvailable;
        _tmpIsAvailable = _cursor.getInt(_cursorIndexOfIsAvailable);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        // Arguments are positional, running from id through status without styleConfig; swapping
        // two int arguments would still compile but would silently mix column values.
        _item = new MakeupMaterial(_tmpId,_tmpOnlineId,_tmpInside,_tmpGroupId,_tmpName,_tmpApplyModel,_tmpDefaultValue,_tmpIcon,_tmpConfigType,_tmpConfigUrl,_tmpColor,_tmpPaidType,_tmpTag,_tmpDefaultAlpha,_tmpDownloadType,_tmpIsDownloaded,_tmpSort,_tmpIsAvailable,_tmpStatus);
        // styleConfig is not a constructor parameter, so it is set afterwards
        final String _tmpStyleConfig;
        _tmpStyleConfig = _cursor.getString(_cursorIndexOfStyleConfig);
        _item.setStyleConfig(_tmpStyleConfig);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether reading succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns null when no row matches, and also when key is null, because the bound NULL makes "id
   * = NULL" false for every row.
   */
  @Override
  public MakeupMaterial findById(final Integer key) {
    final String _sql = "select * from makeup_material where id = ?";
    // One placeholder, which is bound at index 1 just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOnlineId = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineId");
      final int _cursorIndexOfInside = CursorUtil.getColumnIndexOrThrow(_cursor, "isInside");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfApplyModel = CursorUtil.getColumnIndexOrThrow(_cursor, "applyModel");
      final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfConfigType = CursorUtil.getColumnIndexOrThrow(_cursor, "configType");
      final int _cursorIndexOfStyleConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "styleConfig");
      final int _cursorIndexOfConfigUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfPaidType = CursorUtil.getColumnIndexOrThrow(_cursor, "paidType");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfDefaultAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAlpha");
      final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadType");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final MakeupMaterial _result;
      // Only the first matching row is read; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpOnlineId;
        _tmpOnlineId = _cursor.getString(_cursorIndexOfOnlineId);
        final int _tmpInside;
        _tmpInside = _cursor.getInt(_cursorIndexOfInside);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfApplyModel);
        final List<Integer> _tmpApplyModel;
        _tmpApplyModel = __idListConverter.stringToIds(_tmp);
        final int _tmpDefaultValue;
        _tmpDefaultValue = _cursor.getInt(_cursorIndexOfDefaultValue);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        final int _tmpConfigType;
        _tmpConfigType = _cursor.getInt(_cursorIndexOfConfigType);
        final String _tmpConfigUrl;
        _tmpConfigUrl = _cursor.getString(_cursorIndexOfConfigUrl);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        final int _tmpPaidType;
        _tmpPaidType = _cursor.getInt(_cursorIndexOfPaidType);
        final int _tmpTag;
        _tmpTag = _cursor.getInt(_cursorIndexOfTag);
        final int _tmpDefaultAlpha;
        _tmpDefaultAlpha = _cursor.getInt(_cursorIndexOfDefaultAlpha);
        final int _tmpDownloadType;
        _tmpDownloadType = _cursor.getInt(_cursorIndexOfDownloadType);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmpIsAvailable;
        _tmpIsAvailable = _cursor.getInt(_cursorIndexOfIsAvailable);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result = new MakeupMaterial(_tmpId,_tmpOnlineId,_tmpInside,_tmpGroupId,_tmpName,_tmpApplyModel,_tmpDefaultValue,_tmpIcon,_tmpConfigType,_tmpConfigUrl,_tmpColor,_tmpPaidType,_tmpTag,_tmpDefaultAlpha,_tmpDownloadType,_tmpIsDownloaded,_tmpSort,_tmpIsAvailable,_tmpStatus);
        final String _tmpStyleConfig;
        _tmpStyleConfig = _cursor.getString(_cursorIndexOfStyleConfig);
        // styleConfig is set after construction here too, mirroring getActive.
        _result.setStyleConfig(_tmpStyleConfig);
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
   * Returns the id of every row with no ORDER BY, so the order is whatever SQLite yields; an empty
   * table gives an empty list.
   */
  @Override
  public List<Integer> queryIds() {
    final String _sql = "select id from makeup_material";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL id becomes a null Integer entry rather than 0, so callers that unbox entries must
        // allow for null.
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

  /**
   * All entities are written in one transaction, so if any insert throws, every earlier insert in
   * the batch is rolled back with it. An empty iterable commits an empty transaction.
   */
  @Override
  public void insertAll(Iterable<MakeupMaterial> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMakeupMaterial.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the UPDATE once per entity inside one transaction; an exception on any entity rolls back
   * the updates already made.
   */
  @Override
  public void updateAll(Iterable<MakeupMaterial> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMakeupMaterial.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity by id inside one transaction; ids with no matching row are passed over
   * without error, and any exception rolls back the whole batch.
   */
  @Override
  public void deleteAll(Iterable<MakeupMaterial> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMakeupMaterial.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
