/*
 * Stores and loads MakeupGroup rows in the MAKEUP_GROUP table through Room. The constructor builds
 * three statement adapters on the same RoomDatabase: insert-or-replace, delete by id, and update
 * by id. The write methods each run one adapter call inside a transaction. The read methods run
 * SELECTs and map cursor columns back into MakeupGroup objects. A single IdListConverter, shared
 * by writes and reads, turns the applyModel list into one string column and back again. Every
 * method first calls assertNotSuspendingTransaction, so none may run inside a suspending Room
 * transaction.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupGroup;

import java.util.ArrayList;
import java.util.List;

import app.database.converter.IdListConverter;

public final class MakeupGroupDaoImpl implements MakeupGroupDao {
    /**
     * The database every adapter and query runs against; the write methods also use it to begin,
     * mark and end their transactions.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole rows with INSERT OR REPLACE; both insert and insertAll use it.
     */
    private final EntityInsertionAdapter<MakeupGroup> __insertionAdapterOfMakeupGroup;

    /**
     * Shared by the insert and update binders and by both full-row readers, so the applyModel
     * encoding is identical on write and read.
     */
    private final IdListConverter __idListConverter = new IdListConverter();

    /**
     * Removes rows matched only by id; the other fields of the passed object play no part.
     */
    private final EntityDeletionOrUpdateAdapter<MakeupGroup> __deletionAdapterOfMakeupGroup;

    /**
     * Rewrites every column of the row whose id matches the object's id.
     */
    private final EntityDeletionOrUpdateAdapter<MakeupGroup> __updateAdapterOfMakeupGroup;

    public MakeupGroupDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMakeupGroup = new EntityInsertionAdapter<MakeupGroup>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif(?, 0) stores NULL instead of a bound id of 0. For example, a group with
                // id 0 is written with id NULL, while a group with id 5 keeps 5. OR REPLACE makes
                // a row that clashes on a unique key get deleted and replaced rather than failing
                // the insert.
                return "INSERT OR REPLACE INTO `MAKEUP_GROUP` (`id`,`onlineId`,`name`,`applyModel`,`moreStyle`,`sort`,`isAvailable`,`isInside`,`status`,`materialMd5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, MakeupGroup value) {
                // Bind indexes must follow the column order in createQuery, so index 1 is id and
                // index 10 is materialMd5.
                statement.bindLong(1, value.getId());
                if (value.getOnlineId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getOnlineId());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                final String _tmp;
                // The converter flattens the list to one string; a null result is written as SQL
                // NULL.
                _tmp = __idListConverter.fromIdList(value.getApplyModel());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                statement.bindLong(5, value.getMoreStyle());
                statement.bindLong(6, value.getSort());
                // isAvailable and isInside are bound as integers, matching the getInt reads in
                // getAll and findById.
                statement.bindLong(7, value.isAvailable());
                statement.bindLong(8, value.isInside());
                statement.bindLong(9, value.getStatus());
                if (value.getMaterialMd5() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getMaterialMd5());
                }
            }
        };
        this.__deletionAdapterOfMakeupGroup = new EntityDeletionOrUpdateAdapter<MakeupGroup>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // If no row has this id, the statement removes nothing and raises no error.
                return "DELETE FROM `MAKEUP_GROUP` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, MakeupGroup value) {
                statement.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfMakeupGroup = new EntityDeletionOrUpdateAdapter<MakeupGroup>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR ABORT ends this statement on a constraint conflict instead of replacing
                // another row. id is set to the same value it is matched on, so a row's key never
                // changes here.
                return "UPDATE OR ABORT `MAKEUP_GROUP` SET `id` = ?,`onlineId` = ?,`name` = ?,`applyModel` = ?,`moreStyle` = ?,`sort` = ?,`isAvailable` = ?,`isInside` = ?,`status` = ?,`materialMd5` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, MakeupGroup value) {
                statement.bindLong(1, value.getId());
                if (value.getOnlineId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getOnlineId());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                final String _tmp;
                _tmp = __idListConverter.fromIdList(value.getApplyModel());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                statement.bindLong(5, value.getMoreStyle());
                statement.bindLong(6, value.getSort());
                statement.bindLong(7, value.isAvailable());
                statement.bindLong(8, value.isInside());
                statement.bindLong(9, value.getStatus());
                if (value.getMaterialMd5() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getMaterialMd5());
                }
                // Parameter 11 is the WHERE key. An object whose id is not in the table updates
                // nothing.
                statement.bindLong(11, value.getId());
            }
        };
    }

    @Override
    public void insert(final MakeupGroup makeupGroup) {
        // Fails fast when called from inside a suspending transaction, before any blocking work
        // starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // insert back.
            __insertionAdapterOfMakeupGroup.insert(makeupGroup);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final Iterable<MakeupGroup> makeupGroups) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All groups go in under one transaction, so an exception on any one of them rolls
            // back the whole batch.
            __insertionAdapterOfMakeupGroup.insert(makeupGroups);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final MakeupGroup makeupGroup) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The number of deleted rows from handle is dropped; callers cannot tell whether a row
            // matched.
            __deletionAdapterOfMakeupGroup.handle(makeupGroup);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(final Iterable<MakeupGroup> makeupGroups) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each element is deleted by its id in the same transaction; an empty Iterable commits
            // with no change.
            __deletionAdapterOfMakeupGroup.handleMultiple(makeupGroups);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final MakeupGroup makeupGroup) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A failing constraint aborts the update, skips the commit, and the finally block
            // rolls it back.
            __updateAdapterOfMakeupGroup.handle(makeupGroup);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(final Iterable<MakeupGroup> makeupGroups) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every object is updated within one transaction, so either all of them commit or none
            // do.
            __updateAdapterOfMakeupGroup.handleMultiple(makeupGroups);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<MakeupGroup> getAll() {
        // SQLite table names ignore case, so makeup_group names the same table that the adapters
        // write as MAKEUP_GROUP.
        final String _sql = "select * from makeup_group";
        // The statement comes from a pool with zero arguments and goes back to it through release
        // in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is used directly (no copy) and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the column order of
            // SELECT * does not matter. A missing column throws here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOnlineId = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfApplyModel = CursorUtil.getColumnIndexOrThrow(_cursor, "applyModel");
            final int _cursorIndexOfMoreStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "moreStyle");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
            final int _cursorIndexOfIsInside = CursorUtil.getColumnIndexOrThrow(_cursor, "isInside");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfMaterialMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "materialMd5");
            // The list is presized to the row count; an empty table yields an empty list, never
            // null.
            final List<MakeupGroup> _result = new ArrayList<MakeupGroup>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MakeupGroup _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpOnlineId;
                if (_cursor.isNull(_cursorIndexOfOnlineId)) {
                    _tmpOnlineId = null;
                } else {
                    _tmpOnlineId = _cursor.getString(_cursorIndexOfOnlineId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final List<Integer> _tmpApplyModel;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfApplyModel)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfApplyModel);
                }
                // A NULL column reaches the converter as null; the converter alone decides what
                // list, if any, that becomes.
                _tmpApplyModel = __idListConverter.toIdList(_tmp);
                final int _tmpMoreStyle;
                _tmpMoreStyle = _cursor.getInt(_cursorIndexOfMoreStyle);
                final int _tmpSort;
                _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                final int _tmpIsAvailable;
                _tmpIsAvailable = _cursor.getInt(_cursorIndexOfIsAvailable);
                final int _tmpIsInside;
                _tmpIsInside = _cursor.getInt(_cursorIndexOfIsInside);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpMaterialMd5;
                if (_cursor.isNull(_cursorIndexOfMaterialMd5)) {
                    _tmpMaterialMd5 = null;
                } else {
                    _tmpMaterialMd5 = _cursor.getString(_cursorIndexOfMaterialMd5);
                }
                // The constructor takes isInside last, after materialMd5, which differs from the
                // column order. Changing the MakeupGroup constructor requires updating this call
                // and the one in findById.
                _item = new MakeupGroup(_tmpId,_tmpOnlineId,_tmpName,_tmpApplyModel,_tmpMoreStyle,_tmpSort,_tmpIsAvailable,_tmpStatus,_tmpMaterialMd5,_tmpIsInside);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when mapping throws, so the cursor is always closed and the pooled
            // statement returned.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public MakeupGroup findById(Integer id) {
        // One placeholder, bound below at index 1.
        final String _sql = "select * from makeup_group where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL. In SQL, `id = NULL` is never true, so this case always returns
        // null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOnlineId = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfApplyModel = CursorUtil.getColumnIndexOrThrow(_cursor, "applyModel");
            final int _cursorIndexOfMoreStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "moreStyle");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
            final int _cursorIndexOfIsInside = CursorUtil.getColumnIndexOrThrow(_cursor, "isInside");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfMaterialMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "materialMd5");
            final MakeupGroup _result;
            // Only the first row is read. With no matching row, the method returns null rather
            // than throwing.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpOnlineId;
                if (_cursor.isNull(_cursorIndexOfOnlineId)) {
                    _tmpOnlineId = null;
                } else {
                    _tmpOnlineId = _cursor.getString(_cursorIndexOfOnlineId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final List<Integer> _tmpApplyModel;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfApplyModel)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfApplyModel);
                }
                _tmpApplyModel = __idListConverter.toIdList(_tmp);
                final int _tmpMoreStyle;
                _tmpMoreStyle = _cursor.getInt(_cursorIndexOfMoreStyle);
                final int _tmpSort;
                _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                final int _tmpIsAvailable;
                _tmpIsAvailable = _cursor.getInt(_cursorIndexOfIsAvailable);
                final int _tmpIsInside;
                _tmpIsInside = _cursor.getInt(_cursorIndexOfIsInside);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpMaterialMd5;
                if (_cursor.isNull(_cursorIndexOfMaterialMd5)) {
                    _tmpMaterialMd5 = null;
                } else {
                    _tmpMaterialMd5 = _cursor.getString(_cursorIndexOfMaterialMd5);
                }
                // Arguments are in the same order as in getAll, with isInside passed last.
                _result = new MakeupGroup(_tmpId,_tmpOnlineId,_tmpName,_tmpApplyModel,_tmpMoreStyle,_tmpSort,_tmpIsAvailable,_tmpStatus,_tmpMaterialMd5,_tmpIsInside);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released after closing the cursor, on both normal return and exception.
            _statement.release();
        }
    }

    @Override
    public List<Integer> queryIds() {
        // A single-column result, so the rows below are read by fixed index 0 without any name
        // lookup.
        final String _sql = "select id from makeup_group";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Integer _item;
                // NULL ids become null list entries rather than 0, so callers may need to handle
                // nulls.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getInt(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // Same cleanup as the other reads: close the cursor, then release the pooled
            // statement.
            _cursor.close();
            _statement.release();
        }
    }
}
