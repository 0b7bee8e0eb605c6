/*
 * Persists StickerGroup objects in the STICKER_MATERIAL_GROUP table through a RoomDatabase,
 * implementing StickerGroupDao. The constructor prepares three statement adapters over the same
 * fourteen columns: an insert that replaces on a GroupId conflict, a delete keyed on GroupId, and
 * an update that rewrites every column of the row whose GroupId matches. Write methods each run
 * their adapter call inside one transaction that commits only if the call returns normally. Read
 * methods acquire a pooled query, map the cursor into Integer ids or setter-filled StickerGroup
 * objects, and close the cursor and release the query in a finally block.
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

import com.zenralor.sweetphoto.bean.StickerGroup;

import java.util.ArrayList;
import java.util.List;

public final class StickerGroupDao2 implements StickerGroupDao{
    /**
     * Shared by all adapters and queries; write methods begin and end their transactions on it.
     */
    private final RoomDatabase database;
    /**
     * Binds fourteen values in the column order listed in its createQuery; the positions and the
     * column list must change together.
     */
    private final EntityInsertionAdapter<StickerGroup> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<StickerGroup> deleteAdapter;
    private final EntityDeletionOrUpdateAdapter<StickerGroup> updateAdapter;

    public StickerGroupDao2(RoomDatabase roomDatabase) {
        database = roomDatabase;
        insertionAdapter = new EntityInsertionAdapter<StickerGroup>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, StickerGroup entity) {
                // The integer fields are bound without null checks and widened to long, e.g. a
                // GroupSort of 3 binds as 3L; only the four String columns can be written as NULL.
                statement.bindLong(1, (long)entity.getGroupId());
                if (entity.getGroupName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getGroupName());
                }
                statement.bindLong(3, (long)entity.getGroupPaidState());
                statement.bindLong(4, (long)entity.getGroupTag());
                statement.bindLong(5, (long)entity.getInternalState());
                statement.bindLong(6, (long)entity.getDownloadType());
                if (entity.getGroupSceneImage() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getGroupSceneImage());
                }
                if (entity.getGroupThumbnail() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getGroupThumbnail());
                }
                if (entity.getGroupCoverImage() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getGroupCoverImage());
                }
                statement.bindLong(10, (long)entity.getGroupSort());
                statement.bindLong(11, (long)entity.getCategoryId());
                // getAvailable fills the column named isAvailable; findById and getAll read that
                // column back through setAvailable, so all three places must agree on the name.
                statement.bindLong(12, (long)entity.getAvailable());
                statement.bindLong(13, (long)entity.getLockLocalState());
                statement.bindLong(14, (long)entity.getNeedShow());
            }

            @Override
            public String createQuery() {
                // OR REPLACE turns a GroupId conflict into replacement of the stored row, so
                // insert and insertAll act as upserts and re-inserting a known group overwrites
                // all of its fields.
                return "INSERT OR REPLACE INTO `STICKER_MATERIAL_GROUP` (`GroupId`,`GroupName`,`GroupPaidState`,`GroupTag`,`InternalState`,`DownloadType`,`GroupSceneImage`,`GroupThumbnail`,`GroupCoverImage`,`GroupSort`,`CategoryId`,`isAvailable`,`LockLocalState`,`NeedShow`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Deletes by key alone; every other field of the passed group is ignored.
        deleteAdapter = new EntityDeletionOrUpdateAdapter<StickerGroup>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, StickerGroup entity) {
                statement.bindLong(1, (long)entity.getGroupId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `STICKER_MATERIAL_GROUP` WHERE `GroupId` = ?";
            }
        };
        // Fifteen bindings: the fourteen columns in insert order, then GroupId again for the WHERE
        // clause. Because position 1 sets GroupId to that same value, an update cannot move a row
        // to another key.
        updateAdapter = new EntityDeletionOrUpdateAdapter<StickerGroup>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, StickerGroup entity) {
                statement.bindLong(1, (long)entity.getGroupId());
                if (entity.getGroupName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getGroupName());
                }
                statement.bindLong(3, (long)entity.getGroupPaidState());
                statement.bindLong(4, (long)entity.getGroupTag());
                statement.bindLong(5, (long)entity.getInternalState());
                statement.bindLong(6, (long)entity.getDownloadType());
                if (entity.getGroupSceneImage() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getGroupSceneImage());
                }
                if (entity.getGroupThumbnail() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getGroupThumbnail());
                }
                if (entity.getGroupCoverImage() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getGroupCoverImage());
                }
                statement.bindLong(10, (long)entity.getGroupSort());
                statement.bindLong(11, (long)entity.getCategoryId());
                statement.bindLong(12, (long)entity.getAvailable());
                statement.bindLong(13, (long)entity.getLockLocalState());
                statement.bindLong(14, (long)entity.getNeedShow());
                statement.bindLong(15, (long)entity.getGroupId());
            }

            @Override
            public String createQuery() {
                // OR ABORT raises on a constraint conflict, which skips setTransactionSuccessful
                // in the caller and rolls the whole transaction back.
                return "UPDATE OR ABORT `STICKER_MATERIAL_GROUP` SET `GroupId` = ?,`GroupName` = ?,`GroupPaidState` = ?,`GroupTag` = ?,`InternalState` = ?,`DownloadType` = ?,`GroupSceneImage` = ?,`GroupThumbnail` = ?,`GroupCoverImage` = ?,`GroupSort` = ?,`CategoryId` = ?,`isAvailable` = ?,`LockLocalState` = ?,`NeedShow` = ? WHERE `GroupId` = ?";
            }
        };
    }

    @Override
    public List<Integer> queryIds(){
        // Without ORDER BY the order of the returned ids is left to SQLite.
        final String _sql = "select GroupId from STICKER_MATERIAL_GROUP";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Fails fast when called from inside a suspending Room transaction, where a blocking query
        // is not allowed.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Capacity comes from the row count so filling never resizes the list.
            final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Integer _item;
                // A NULL GroupId cell becomes a null element rather than 0, so the list holds
                // exactly one entry per row.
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

    @Override
    public void insertAll(Iterable<StickerGroup> iterable) {
        // The whole batch shares one transaction: an exception on any element leaves none of the
        // batch written, since endTransaction rolls back without the success mark.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(iterable);
            // Reached only when the adapter returned normally; without it endTransaction discards
            // the writes.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(StickerGroup filterMaterialGroup) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // A single insert still gets its own transaction, so a failure leaves the table as it
            // was.
            insertionAdapter.insert(filterMaterialGroup);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll(Iterable<StickerGroup> iterable) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handleMultiple reports how many rows were deleted; the count is discarded, so groups
            // that were never stored pass without notice.
            deleteAdapter.handleMultiple(iterable);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(StickerGroup filterMaterialGroup) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handle(filterMaterialGroup);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateAll(Iterable<StickerGroup> iterable) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Each element is updated by its own GroupId within the one transaction; an element
            // with no stored row changes nothing, and an abort on any element undoes the rest.
            updateAdapter.handleMultiple(iterable);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(StickerGroup filterMaterialGroup) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(filterMaterialGroup);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public StickerGroup findById(Integer id) {
        // A null id binds NULL, and GroupId = NULL is never true, so the method returns null;
        // otherwise only the first matching row is read.
        final String _sql = "select * from STICKER_MATERIAL_GROUP where GroupId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Checked because id is boxed; unboxing a null Integer for bindLong would throw.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Positions are resolved by name before reading rows, so select * keeps working if the
            // table orders its columns differently; a missing column throws at once.
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupName");
            final int _cursorIndexOfGroupPaidState = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupPaidState");
            final int _cursorIndexOfGroupTag = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupTag");
            final int _cursorIndexOfInternalState = CursorUtil.getColumnIndexOrThrow(_cursor, "InternalState");
            final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "DownloadType");
            final int _cursorIndexOfGroupSceneImage = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupSceneImage");
            final int _cursorIndexOfGroupThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupThumbnail");
            final int _cursorIndexOfGroupCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupCoverImage");
            final int _cursorIndexOfGroupSort = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupSort");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryId");
            final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
            final int _cursorIndexOfLockLocalState = CursorUtil.getColumnIndexOrThrow(_cursor, "LockLocalState");
            final int _cursorIndexOfNeedShow = CursorUtil.getColumnIndexOrThrow(_cursor, "NeedShow");
            final StickerGroup _result;
            if(_cursor.moveToFirst()) {
                // Built with the no-argument constructor and filled through setters, the reverse
                // of the insert path, which reads the same fields through getters.
                _result = new StickerGroup();
                _result.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
                _result.setGroupName(_cursor.getString(_cursorIndexOfGroupName));
                _result.setGroupPaidState(_cursor.getInt(_cursorIndexOfGroupPaidState));
                _result.setGroupTag(_cursor.getInt(_cursorIndexOfGroupTag));
                _result.setInternalState(_cursor.getInt(_cursorIndexOfInternalState));
                _result.setDownloadType(_cursor.getInt(_cursorIndexOfDownloadType));
                _result.setGroupSceneImage(_cursor.getString(_cursorIndexOfGroupSceneImage));
                _result.setGroupThumbnail(_cursor.getString(_cursorIndexOfGroupThumbnail));
                _result.setGroupCoverImage(_cursor.getString(_cursorIndexOfGroupCoverImage));
                _result.setGroupSort(_cursor.getInt(_cursorIndexOfGroupSort));
                _result.setCategoryId(_cursor.getInt(_cursorIndexOfCategoryId));
                _result.setAvailable(_cursor.getInt(_cursorIndexOfAvailable));
                _result.setLockLocalState(_cursor.getInt(_cursorIndexOfLockLocalState));
                _result.setNeedShow(_cursor.getInt(_cursorIndexOfNeedShow));
            } else {
                // An id with no stored row gives null, not an exception.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<StickerGroup> getAll() {
        // Reads every row with no ORDER BY, so list order is left to SQLite; an empty table gives
        // an empty list.
        final String _sql = "select * from STICKER_MATERIAL_GROUP";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Looked up once outside the loop, so each row is then read by index without repeated
            // name searches.
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupName");
            final int _cursorIndexOfGroupPaidState = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupPaidState");
            final int _cursorIndexOfGroupTag = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupTag");
            final int _cursorIndexOfInternalState = CursorUtil.getColumnIndexOrThrow(_cursor, "InternalState");
            final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "DownloadType");
            final int _cursorIndexOfGroupSceneImage = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupSceneImage");
            final int _cursorIndexOfGroupThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupThumbnail");
            final int _cursorIndexOfGroupCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupCoverImage");
            final int _cursorIndexOfGroupSort = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupSort");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryId");
            final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
            final int _cursorIndexOfLockLocalState = CursorUtil.getColumnIndexOrThrow(_cursor, "LockLocalState");
            final int _cursorIndexOfNeedShow = CursorUtil.getColumnIndexOrThrow(_cursor, "NeedShow");
            final List<StickerGroup> _result = new ArrayList<StickerGroup>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row once and a
            // fresh StickerGroup is added for each.
            while(_cursor.moveToNext()) {
                final StickerGroup _item;
                _item = new StickerGroup();
                _item.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
                _item.setGroupName(_cursor.getString(_cursorIndexOfGroupName));
                _item.setGroupPaidState(_cursor.getInt(_cursorIndexOfGroupPaidState));
                _item.setGroupTag(_cursor.getInt(_cursorIndexOfGroupTag));
                _item.setInternalState(_cursor.getInt(_cursorIndexOfInternalState));
                _item.setDownloadType(_cursor.getInt(_cursorIndexOfDownloadType));
                _item.setGroupSceneImage(_cursor.getString(_cursorIndexOfGroupSceneImage));
                _item.setGroupThumbnail(_cursor.getString(_cursorIndexOfGroupThumbnail));
                _item.setGroupCoverImage(_cursor.getString(_cursorIndexOfGroupCoverImage));
                _item.setGroupSort(_cursor.getInt(_cursorIndexOfGroupSort));
                _item.setCategoryId(_cursor.getInt(_cursorIndexOfCategoryId));
                _item.setAvailable(_cursor.getInt(_cursorIndexOfAvailable));
                _item.setLockLocalState(_cursor.getInt(_cursorIndexOfLockLocalState));
                _item.setNeedShow(_cursor.getInt(_cursorIndexOfNeedShow));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool, so no open result still
            // reads from a released query.
            _cursor.close();
            _statement.release();
        }
    }
}
