/*
 * Implements MontageGroupDao over the MONTAGE_GROUP_ENTITY table with Room's low-level statement
 * API. The constructor prepares adapters for insert, delete and update, plus two shared UPDATE
 * statements that set a category's new-flags. Each write method runs its adapter or statement
 * inside a database transaction. Read methods acquire a pooled RoomSQLiteQuery, run it through
 * DBUtil and map each cursor row to a MontageGroup or a String. They close the cursor and release
 * the query in a finally block. Every public method first asserts it is not running inside a
 * suspending transaction.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elrovio.camera.montage.MontageGroup;

import java.util.ArrayList;
import java.util.List;

public final class MontageGroupDaoImpl implements MontageGroupDao {
    /**
     * The database that every statement and transaction in this class runs against.
     */
    private final RoomDatabase __db;

    /**
     * Uses INSERT OR REPLACE, so any stored row that conflicts on a unique or primary key is
     * removed and the new one written.
     */
    private final EntityInsertionAdapter<MontageGroup> __insertionAdapterOfMontageGroup;

    /**
     * Deletes by id alone, and the other fields of the passed group are never bound.
     */
    private final EntityDeletionOrUpdateAdapter<MontageGroup> __deletionAdapterOfMontageGroup;

    /**
     * Rewrites every column of the row whose id matches. With OR ABORT, a constraint failure
     * aborts the statement and throws.
     */
    private final EntityDeletionOrUpdateAdapter<MontageGroup> __updateAdapterOfMontageGroup;

    /**
     * Reusable statement that sets group_is_new_girl for a whole category. acquire hands out the
     * cached compiled copy and release returns it for the next caller.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateNewGirl;

    /**
     * Same as the statement above, but for group_is_new_man.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateNewMan;

    /**
     * Builds every adapter and shared statement up front, but each one's SQL is compiled only when
     * it is first acquired.
     */
    public MontageGroupDaoImpl(RoomDatabase db) {
        this.__db = db;
        // Placeholder order must match the column list: id, category_id, group_name and icon_url,
        // then the six integer columns.
        this.__insertionAdapterOfMontageGroup = new EntityInsertionAdapter<MontageGroup>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `MONTAGE_GROUP_ENTITY` (`id`,`category_id`,`group_name`,`icon_url`,`group_type`,`group_sort`,`group_is_available`,`group_gender`,`group_is_new_girl`,`group_is_new_man`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MontageGroup value) {
                // Absent string fields are bound as NULL because bindString rejects null. The int
                // fields need no such check.
                if(value.getGroupId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getGroupId());
                }
                if(value.getCategoryId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCategoryId());
                }
                if(value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if(value.getIconUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIconUrl());
                }
                // The six int getters bind to positions 5 through 10 in column order.
                stmt.bindLong(5, value.getType());
                stmt.bindLong(6, value.getSort());
                stmt.bindLong(7, value.getAvailable());
                stmt.bindLong(8, value.getGender());
                stmt.bindLong(9, value.getIsNewGirl());
                stmt.bindLong(10, value.getIsNewMan());
            }
        };
        this.__deletionAdapterOfMontageGroup = new EntityDeletionOrUpdateAdapter<MontageGroup>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `MONTAGE_GROUP_ENTITY` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MontageGroup value) {
                // Only the id is bound. A group with a null id binds NULL, which matches no row in
                // SQL, so nothing is deleted.
                if(value.getGroupId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getGroupId());
                }
            }
        };
        this.__updateAdapterOfMontageGroup = new EntityDeletionOrUpdateAdapter<MontageGroup>(db) {
            @Override
            public String createQuery() {
                // There are eleven placeholders: ten for the new values in column order and an
                // eleventh for the id in the WHERE clause. The id is therefore both set and
                // matched.
                return "UPDATE OR ABORT `MONTAGE_GROUP_ENTITY` SET `id` = ?,`category_id` = ?,`group_name` = ?,`icon_url` = ?,`group_type` = ?,`group_sort` = ?,`group_is_available` = ?,`group_gender` = ?,`group_is_new_girl` = ?,`group_is_new_man` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MontageGroup value) {
                if(value.getGroupId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getGroupId());
                }
                if(value.getCategoryId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCategoryId());
                }
                if(value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if(value.getIconUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIconUrl());
                }
                // Integer columns bind at the same positions as in the insert adapter, which keeps
                // the two layouts in step.
                stmt.bindLong(5, value.getType());
                stmt.bindLong(6, value.getSort());
                stmt.bindLong(7, value.getAvailable());
                stmt.bindLong(8, value.getGender());
                stmt.bindLong(9, value.getIsNewGirl());
                stmt.bindLong(10, value.getIsNewMan());
                // Bound again for the WHERE clause
                if(value.getGroupId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getGroupId());
                }
            }
        };
        this.__preparedStmtOfUpdateNewGirl = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Touches every row sharing the category id, not a single group.
                final String _query = "UPDATE MONTAGE_GROUP_ENTITY SET group_is_new_girl = ? WHERE category_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateNewMan = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE MONTAGE_GROUP_ENTITY SET group_is_new_man = ? WHERE category_id = ?";
                return _query;
            }
        };
    }

    @Override
    public void setNewGirl(String cateId, int isNew) {
        // Room's guard, which throws if this blocking call is made from inside a suspending
        // coroutine transaction.
        this.__db.assertNotSuspendingTransaction();
        // This must be paired with the release in the finally block. Otherwise the cached
        // statement stays locked and later calls compile a fresh one.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateNewGirl.acquire();
        int _argIndex = 1;
        // Position 1 takes the new flag value and position 2 the category id, matching the SET and
        // WHERE order in the SQL.
        _stmt.bindLong(_argIndex, isNew);
        _argIndex = 2;
        // A null category binds NULL, and because category_id = NULL is never true in SQL, no rows
        // change.
        if(cateId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, cateId);
        }
        // The update runs in its own transaction. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the work back.
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released after the transaction ends, so the statement goes back to its shared slot
            // even when the update fails.
            this.__preparedStmtOfUpdateNewGirl.release(_stmt);
        }
    }

    @Override
    public List<MontageGroup> getAllSorted() {
        // Returns every group, available or not, ordered by group_sort ascending.
        final String _sql = "select * from MONTAGE_GROUP_ENTITY order by group_sort ASC";
        // The second argument is the number of placeholders, which is zero here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // false skips copying the cursor into memory, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop. getColumnIndexOrThrow
            // throws if the result lacks any of them.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sort");
            final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "group_is_available");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "group_gender");
            final int _cursorIndexOfIsNewGirl = CursorUtil.getColumnIndexOrThrow(_cursor, "group_is_new_girl");
            final int _cursorIndexOfIsNewMan = CursorUtil.getColumnIndexOrThrow(_cursor, "group_is_new_man");
            // The list is presized to the row count. An empty table yields an empty list, never
            // null.
            final List<MontageGroup> _result = new ArrayList<MontageGroup>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MontageGroup _item;
                final String _tmpGroupId;
                _tmpGroupId = _cursor.getString(_cursorIndexOfId);
                final String _tmpCategoryId;
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpIconUrl;
                _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpSort;
                _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                final int _tmpAvailable;
                _tmpAvailable = _cursor.getInt(_cursorIndexOfAvailable);
                final int _tmpGender;
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                // The constructor takes the first eight columns, and the two new-flags are set
                // afterwards through setters.
                _item = new MontageGroup(_tmpGroupId,_tmpCategoryId,_tmpName,_tmpIconUrl,_tmpType,_tmpSort,_tmpAvailable,_tmpGender);
                _item.setIsNewGirl(_cursor.getInt(_cursorIndexOfIsNewGirl));
                _item.setIsNewMan(_cursor.getInt(_cursorIndexOfIsNewMan));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed and the pooled query released even if mapping throws, so
            // neither leaks.
            _statement.release();
        }
    }

    @Override
    public List<String> getCategoryIds() {
        // There is no DISTINCT, so a category id appears once for each group in it, and groups
        // with a null category add null entries.
        final String _sql = "select category_id from  MONTAGE_GROUP_ENTITY";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                // The query selects a single column, so index 0 is read directly.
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
    public void insertAll(Iterable<MontageGroup> groups) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // insert(Iterable) binds and executes the cached statement once per group.
            this.__insertionAdapterOfMontageGroup.insert(groups);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(MontageGroup group) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds only the id and runs the DELETE. A group whose id is not stored changes
            // nothing.
            this.__deletionAdapterOfMontageGroup.handle(group);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(MontageGroup group) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Same REPLACE behaviour as insertAll, for one group in its own transaction.
            this.__insertionAdapterOfMontageGroup.insert(group);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(MontageGroup group) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Matches on the group's current id. If no row has that id, the update affects nothing
            // and does not insert.
            this.__updateAdapterOfMontageGroup.handle(group);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateAll(Iterable<MontageGroup> groups) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple runs the same UPDATE for each group within the one transaction, so a
            // failure on any of them rolls back the whole batch.
            this.__updateAdapterOfMontageGroup.handleMultiple(groups);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll(Iterable<MontageGroup> groups) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each group is deleted by id, and the deletes all commit or none do.
            this.__deletionAdapterOfMontageGroup.handleMultiple(groups);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<MontageGroup> getByGender(int gender) {
        // Only available groups whose gender equals the argument or is 3 are returned. For
        // example, getByGender(1) yields rows with group_gender 1 or 3 and group_is_available 1,
        // ordered by group_sort.
        final String _sql = "select * from MONTAGE_GROUP_ENTITY where group_is_available=1 and group_gender IN (?,3) order by group_sort ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, gender);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sort");
            final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "group_is_available");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "group_gender");
            final int _cursorIndexOfIsNewGirl = CursorUtil.getColumnIndexOrThrow(_cursor, "group_is_new_girl");
            final int _cursorIndexOfIsNewMan = CursorUtil.getColumnIndexOrThrow(_cursor, "group_is_new_man");
            // Rows are mapped the same way as in getAllSorted, including the two flags set after
            // construction.
            final List<MontageGroup> _result = new ArrayList<MontageGroup>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MontageGroup _item;
                final String _tmpGroupId;
                _tmpGroupId = _cursor.getString(_cursorIndexOfId);
                final String _tmpCategoryId;
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpIconUrl;
                _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpSort;
                _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                final int _tmpAvailable;
                _tmpAvailable = _cursor.getInt(_cursorIndexOfAvailable);
                final int _tmpGender;
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                _item = new MontageGroup(_tmpGroupId,_tmpCategoryId,_tmpName,_tmpIconUrl,_tmpType,_tmpSort,_tmpAvailable,_tmpGender);
                _item.setIsNewGirl(_cursor.getInt(_cursorIndexOfIsNewGirl));
                _item.setIsNewMan(_cursor.getInt(_cursorIndexOfIsNewMan));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void setNewMan(String cateId, int isNew) {
        // Follows setNewGirl step for step, but uses the group_is_new_man statement.
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateNewMan.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isNew);
        _argIndex = 2;
        if(cateId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, cateId);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateNewMan.release(_stmt);
        }
    }

    @Override
    public int count() {
        final String _sql = "select count(1) from MONTAGE_GROUP_ENTITY";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _result;
            // count(1) returns one row even for an empty table. The else branch returns 0 if the
            // cursor is empty anyway.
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
    public List<String> queryIds() {
        // Returns each group's id as a String, in no defined order because there is no ORDER BY.
        final String _sql = "select id from MONTAGE_GROUP_ENTITY";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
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
    public MontageGroup findById(String id) {
        // A null id binds NULL, and id = NULL never matches, so the lookup then returns null.
        final String _sql = "select * from MONTAGE_GROUP_ENTITY where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if(id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sort");
            final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "group_is_available");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "group_gender");
            final int _cursorIndexOfIsNewGirl = CursorUtil.getColumnIndexOrThrow(_cursor, "group_is_new_girl");
            final int _cursorIndexOfIsNewMan = CursorUtil.getColumnIndexOrThrow(_cursor, "group_is_new_man");
            final MontageGroup _result;
            // Only the first row is mapped. With no match, the result is null rather than an
            // exception.
            if(_cursor.moveToFirst()) {
                final String _tmpGroupId;
                _tmpGroupId = _cursor.getString(_cursorIndexOfId);
                final String _tmpCategoryId;
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpIconUrl;
                _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpSort;
                _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                final int _tmpAvailable;
                _tmpAvailable = _cursor.getInt(_cursorIndexOfAvailable);
                final int _tmpGender;
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                _result = new MontageGroup(_tmpGroupId,_tmpCategoryId,_tmpName,_tmpIconUrl,_tmpType,_tmpSort,_tmpAvailable,_tmpGender);
                _result.setIsNewGirl(_cursor.getInt(_cursorIndexOfIsNewGirl));
                _result.setIsNewMan(_cursor.getInt(_cursorIndexOfIsNewMan));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
