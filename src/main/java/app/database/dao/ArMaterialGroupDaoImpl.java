/*
 * Maps ArMaterialGroup objects to rows of the AR_MATERIAL_GROUP table and back through Room. The
 * constructor builds three statement adapters on the shared database: insert-or-replace, delete by
 * _id and update by _id. Each one binds the entity's fields to numbered SQL parameters, and each
 * write method runs one of them inside its own transaction. The read methods take a pooled query,
 * bind the argument and run it. They then build an entity from the first row, or a list of NUMBER
 * values from column 0. Every read closes the cursor and releases the pooled query in a finally
 * block, so both are freed even when reading throws.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenralor.sweetphoto.bean.ArMaterialGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Holds one RoomDatabase and three adapters built from it in the constructor. The adapters keep
 * their compiled statements between calls, so a single instance can serve every call on that
 * database.
 */
public final class ArMaterialGroupDaoImpl implements ArMaterialGroupDao {
  private final RoomDatabase __db;

  /**
   * Shared by insert and insertAll; the update and delete adapters below are likewise each shared
   * by the single and the batch method.
   */
  private final EntityInsertionAdapter<ArMaterialGroup> __insertionAdapterOfArMaterialGroup;

  private final EntityDeletionOrUpdateAdapter<ArMaterialGroup> __deletionAdapterOfArMaterialGroup;

  private final EntityDeletionOrUpdateAdapter<ArMaterialGroup> __updateAdapterOfArMaterialGroup;

  public ArMaterialGroupDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row whose key clashes with an existing row replaces it instead of
    // failing, so insert and insertAll also act as upserts.
    this.__insertionAdapterOfArMaterialGroup = new EntityInsertionAdapter<ArMaterialGroup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AR_MATERIAL_GROUP` (`_id`,`NUMBER`,`VERSION_CONTROL`,`MIN_VERSION`,`MAX_VERSION`,`END_TIME`,`ICON`,`TITLE`,`SORT`,`GROUP_RED`,`ONLINE_AT`,`SEQUENCE`,`IS_RED`,`IS_IP`,`AD_SLOT_ID`,`IP_LOGO`,`IP_GROUP_SORT`,`LITERAL_ICON`,`LITERAL`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArMaterialGroup value) {
        // Parameters are 1-based and follow the column list in createQuery: _id is 1, NUMBER 2, on
        // to LITERAL at 19, so a new column means changing the SQL and this numbering together.
        // Nullable fields bind SQL NULL when null; primitive fields are bound directly.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        stmt.bindLong(2, value.number);
        stmt.bindLong(3, value.versionControl);
        if (value.minVersion == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.minVersion);
        }
        if (value.maxVersion == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.maxVersion);
        }
        stmt.bindLong(6, value.endTime);
        if (value.icon == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.icon);
        }
        if (value.title == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.title);
        }
        stmt.bindLong(9, value.sort);
        stmt.bindLong(10, value.groupRed);
        stmt.bindLong(11, value.onlineAt);
        if (value.sequence == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.sequence);
        }
        stmt.bindLong(13, value.isRed);
        stmt.bindLong(14, value.isIp);
        if (value.adSlotId == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.adSlotId);
        }
        if (value.ipLogo == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.ipLogo);
        }
        stmt.bindLong(17, value.ipGroupSort);
        stmt.bindLong(18, value.literalIcon);
        if (value.literal == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.literal);
        }
      }
    };
    // Deletes by primary key only, and every other field of the passed entity is ignored. A null
    // id binds NULL, and since `_id = NULL` is never true in SQL, no row is deleted.
    this.__deletionAdapterOfArMaterialGroup = new EntityDeletionOrUpdateAdapter<ArMaterialGroup>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AR_MATERIAL_GROUP` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArMaterialGroup value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    // UPDATE OR ABORT rewrites all 19 columns of the row whose _id matches. On a constraint clash
    // the statement is aborted and the error is thrown to the caller.
    this.__updateAdapterOfArMaterialGroup = new EntityDeletionOrUpdateAdapter<ArMaterialGroup>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `AR_MATERIAL_GROUP` SET `_id` = ?,`NUMBER` = ?,`VERSION_CONTROL` = ?,`MIN_VERSION` = ?,`MAX_VERSION` = ?,`END_TIME` = ?,`ICON` = ?,`TITLE` = ?,`SORT` = ?,`GROUP_RED` = ?,`ONLINE_AT` = ?,`SEQUENCE` = ?,`IS_RED` = ?,`IS_IP` = ?,`AD_SLOT_ID` = ?,`IP_LOGO` = ?,`IP_GROUP_SORT` = ?,`LITERAL_ICON` = ?,`LITERAL` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArMaterialGroup value) {
        // Positions 1 to 19 mirror the insertion binding exactly; only position 20 is extra.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        stmt.bindLong(2, value.number);
        stmt.bindLong(3, value.versionControl);
        if (value.minVersion == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.minVersion);
        }
        if (value.maxVersion == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.maxVersion);
        }
        stmt.bindLong(6, value.endTime);
        if (value.icon == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.icon);
        }
        if (value.title == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.title);
        }
        stmt.bindLong(9, value.sort);
        stmt.bindLong(10, value.groupRed);
        stmt.bindLong(11, value.onlineAt);
        if (value.sequence == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.sequence);
        }
        stmt.bindLong(13, value.isRed);
        stmt.bindLong(14, value.isIp);
        if (value.adSlotId == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.adSlotId);
        }
        if (value.ipLogo == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.ipLogo);
        }
        stmt.bindLong(17, value.ipGroupSort);
        stmt.bindLong(18, value.literalIcon);
        if (value.literal == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.literal);
        }
        // Parameter 20 is the WHERE key, so the row is found by the same id that position 1 writes
        // back into _id. With a null id nothing matches and no row changes.
        if (value.id == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.id);
        }
      }
    };
  }

  @Override
  public void insertAll(final Iterable<ArMaterialGroup> groups) {
    // Room rejects this blocking call when made from inside a suspending transaction, so each
    // method checks before touching the database.
    __db.assertNotSuspendingTransaction();
    // The whole batch runs in one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row, so insertAll is all-or-nothing.
    __db.beginTransaction();
    try {
      // Executes the one compiled insert statement once per element, rebinding it each time.
      __insertionAdapterOfArMaterialGroup.insert(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final Iterable<ArMaterialGroup> groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per element and returns the summed changed-row count,
      // which is discarded here. Elements whose id matches no row are passed over without error.
      __updateAdapterOfArMaterialGroup.handleMultiple(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final Iterable<ArMaterialGroup> groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Also one transaction for the batch, so a failure part way restores every row deleted
      // before it.
      __deletionAdapterOfArMaterialGroup.handleMultiple(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ArMaterialGroup findByNumber(final int number) {
    // Only the first matching row is read. If several rows share this NUMBER the rest are ignored,
    // and with no match the method returns null.
    final String _sql = "select * from AR_MATERIAL_GROUP where NUMBER = ?";
    // Takes a statement sized for one argument from Room's shared pool. It must be released in the
    // finally below so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, number);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before any row is read, and the lookup throws
      // if the result lacks a column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "NUMBER");
      final int _cursorIndexOfVersionControl = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION_CONTROL");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "MIN_VERSION");
      final int _cursorIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "MAX_VERSION");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "END_TIME");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "ICON");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "SORT");
      final int _cursorIndexOfGroupRed = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_RED");
      final int _cursorIndexOfOnlineAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ONLINE_AT");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "SEQUENCE");
      final int _cursorIndexOfIsRed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_RED");
      final int _cursorIndexOfIsIp = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_IP");
      final int _cursorIndexOfAdSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "AD_SLOT_ID");
      final int _cursorIndexOfIpLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "IP_LOGO");
      final int _cursorIndexOfIpGroupSort = CursorUtil.getColumnIndexOrThrow(_cursor, "IP_GROUP_SORT");
      final int _cursorIndexOfLiteralIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "LITERAL_ICON");
      final int _cursorIndexOfLiteral = CursorUtil.getColumnIndexOrThrow(_cursor, "LITERAL");
      final ArMaterialGroup _result;
      if (_cursor.moveToFirst()) {
        final Long _id;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _id = null;
        } else {
          _id = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpNumber;
        // Primitive columns are read without a null check, so a NULL stored in them reaches the
        // entity as 0.
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final int _tmpVersionControl;
        _tmpVersionControl = _cursor.getInt(_cursorIndexOfVersionControl);
        final String _tmpMinVersion;
        _tmpMinVersion = _cursor.getString(_cursorIndexOfMinVersion);
        final String _tmpMaxVersion;
        _tmpMaxVersion = _cursor.getString(_cursorIndexOfMaxVersion);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmpGroupRed;
        _tmpGroupRed = _cursor.getInt(_cursorIndexOfGroupRed);
        final int _tmpOnlineAt;
        _tmpOnlineAt = _cursor.getInt(_cursorIndexOfOnlineAt);
        final String _tmpSequence;
        _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
        final int _tmpIsRed;
        _tmpIsRed = _cursor.getInt(_cursorIndexOfIsRed);
        final int _tmpIsIp;
        _tmpIsIp = _cursor.getInt(_cursorIndexOfIsIp);
        final String _tmpAdSlotId;
        _tmpAdSlotId = _cursor.getString(_cursorIndexOfAdSlotId);
        final String _tmpIpLogo;
        _tmpIpLogo = _cursor.getString(_cursorIndexOfIpLogo);
        // The constructor takes the first 16 columns in table order; the last three are assigned
        // to the fields afterwards.
        _result = new ArMaterialGroup(_id,_tmpNumber,_tmpVersionControl,_tmpMinVersion,_tmpMaxVersion,_tmpEndTime,_tmpIcon,_tmpTitle,_tmpSort,_tmpGroupRed,_tmpOnlineAt,_tmpSequence,_tmpIsRed,_tmpIsIp,_tmpAdSlotId,_tmpIpLogo);
        _result.ipGroupSort = _cursor.getInt(_cursorIndexOfIpGroupSort);
        _result.literalIcon = _cursor.getInt(_cursorIndexOfLiteralIcon);
        _result.literal = _cursor.getString(_cursorIndexOfLiteral);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before its query goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final ArMaterialGroup group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as insertAll, so a failed single insert leaves the table
      // unchanged.
      __insertionAdapterOfArMaterialGroup.insert(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ArMaterialGroup group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is dropped here, so an entity whose id is
      // not in the table updates nothing without error.
      __updateAdapterOfArMaterialGroup.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArMaterialGroup group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes at most the row whose _id equals the entity's id.
      __deletionAdapterOfArMaterialGroup.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Integer> findIdsNotIn(final Set<Integer> numbers) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select NUMBER from AR_MATERIAL_GROUP where NUMBER not in (");
    final int _inputSize = numbers.size();
    // Appends one placeholder per element: a set of 3 yields `not in (?,?,?)`, and _argCount of 3
    // then sizes the pooled statement.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding follows the set's iteration order, which matches the placeholders one to one.
    for (Integer _item : numbers) {
      // A null element binds NULL, and in SQL `x NOT IN (..., NULL)` is never true, so any null in
      // the set empties the result.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presized to the row count; the query has no ORDER BY, so the rows come back in no stated
      // order.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item_1;
        // Column 0 is NUMBER, the only column selected. A NULL value is kept as a null entry in
        // the list.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getInt(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ArMaterialGroup findById(final Integer number) {
    final String _sql = "select * from AR_MATERIAL_GROUP where NUMBER = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "NUMBER");
      final int _cursorIndexOfVersionControl = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION_CONTROL");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "MIN_VERSION");
      final int _cursorIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "MAX_VERSION");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "END_TIME");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "ICON");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "SORT");
      final int _cursorIndexOfGroupRed = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_RED");
      final int _cursorIndexOfOnlineAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ONLINE_AT");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "SEQUENCE");
      final int _cursorIndexOfIsRed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_RED");
      final int _cursorIndexOfIsIp = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_IP");
      final int _cursorIndexOfAdSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "AD_SLOT_ID");
      final int _cursorIndexOfIpLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "IP_LOGO");
      final int _cursorIndexOfIpGroupSort = CursorUtil.getColumnIndexOrThrow(_cursor, "IP_GROUP_SORT");
      final int _cursorIndexOfLiteralIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "LITERAL_ICON");
      final int _cursorIndexOfLiteral = CursorUtil.getColumnIndexOrThrow(_cursor, "LITERAL");
      final ArMaterialGroup _result;
      // As in findByNumber, only the first matching row becomes the result.
      if (_cursor.moveToFirst()) {
        final Long _id;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _id = null;
        } else {
          _id = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final int _tmpVersionControl;
        _tmpVersionControl = _cursor.getInt(_cursorIndexOfVersionControl);
        final String _tmpMinVersion;
        _tmpMinVersion = _cursor.getString(_cursorIndexOfMinVersion);
        final String _tmpMaxVersion;
        _tmpMaxVersion = _cursor.getString(_cursorIndexOfMaxVersion);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmpGroupRed;
        _tmpGroupRed = _cursor.getInt(_cursorIndexOfGroupRed);
        final int _tmpOnlineAt;
        _tmpOnlineAt = _cursor.getInt(_cursorIndexOfOnlineAt);
        final String _tmpSequence;
        _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
        final int _tmpIsRed;
        _tmpIsRed = _cursor.getInt(_cursorIndexOfIsRed);
        final int _tmpIsIp;
        _tmpIsIp = _cursor.getInt(_cursorIndexOfIsIp);
        final String _tmpAdSlotId;
        _tmpAdSlotId = _cursor.getString(_cursorIndexOfAdSlotId);
        final String _tmpIpLogo;
        _tmpIpLogo = _cursor.getString(_cursorIndexOfIpLogo);
        _result = new ArMaterialGroup(_id,_tmpNumber,_tmpVersionControl,_tmpMinVersion,_tmpMaxVersion,_tmpEndTime,_tmpIcon,_tmpTitle,_tmpSort,_tmpGroupRed,_tmpOnlineAt,_tmpSequence,_tmpIsRed,_tmpIsIp,_tmpAdSlotId,_tmpIpLogo);
        // These three columns are assigned after construction here too; the constructor does not
        // take them.
        _result.ipGroupSort = _cursor.getInt(_cursorIndexOfIpGroupSort);
        _result.literalIcon = _cursor.getInt(_cursorIndexOfLiteralIcon);
        _result.literal = _cursor.getString(_cursorIndexOfLiteral);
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
    // Lists the NUMBER of every row in ascending IP_GROUP_SORT order. SQLite sorts NULL keys
    // first, and rows with equal keys have no defined relative order.
    final String _sql = "select NUMBER from AR_MATERIAL_GROUP order by IP_GROUP_SORT ASC";
    // The query has no arguments, so the pooled statement is acquired with a count of 0.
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
