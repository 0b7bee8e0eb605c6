/*
 * Implements FilterCategoryDao over Room for the FILTER_CATEGORY_INFO table, mapping each
 * FilterCategoryInfo to the columns CategoryId, CategoryName, CategorySort and LockLocalState. The
 * constructor builds three statement adapters: one for insert-or-replace, one for delete and one
 * for update, each identifying rows by CategoryId alone. Every write method wraps its adapter call
 * in its own transaction. The read methods run a query, copy the cursor rows into new objects, and
 * close the cursor and release the statement in finally. The short insert, update, delete and
 * findById methods only forward to the longer-named ones.
 */
package com.elrovio.beautyfilter;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FilterCategoryDaoImpl implements FilterCategoryDao {
    // Shared by all adapters and queries; each write method opens and ends its own transaction on
    // it.
    private final RoomDatabase database;

    // Its INSERT OR REPLACE statement backs every insert method in this class.
    private final EntityInsertionAdapter<FilterCategoryInfo> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<FilterCategoryInfo> deletionAdapter;

    private final EntityDeletionOrUpdateAdapter<FilterCategoryInfo> updateAdapter;

    public FilterCategoryDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE means a row that clashes with a unique constraint is replaced instead
        // of failing, so insertCategoryInfo and insertOrReplaceCategoryInfo behave the same.
        this.insertionAdapter = new EntityInsertionAdapter<FilterCategoryInfo>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `FILTER_CATEGORY_INFO` (`CategoryId`,`CategoryName`,`CategorySort`,`LockLocalState`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FilterCategoryInfo value) {
                // Bind positions follow the column order in the query: 1 id, 2 name, 3 sort, 4
                // lock state. A null name is bound as SQL NULL because bindString does not accept
                // null.
                stmt.bindLong(1, value.getCategoryId());
                if (value.getCategoryName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCategoryName());
                }
                stmt.bindLong(3, value.getCategorySort());
                stmt.bindLong(4, value.getLockLocalState());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<FilterCategoryInfo>(database) {
            @Override
            public String createQuery() {
                // Deletes by CategoryId only, so the other fields of the passed object are
                // ignored.
                return "DELETE FROM `FILTER_CATEGORY_INFO` WHERE `CategoryId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FilterCategoryInfo value) {
                stmt.bindLong(1, value.getCategoryId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<FilterCategoryInfo>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement, and the surrounding
                // transaction then rolls back because setTransactionSuccessful is skipped.
                return "UPDATE OR ABORT `FILTER_CATEGORY_INFO` SET `CategoryId` = ?,`CategoryName` = ?,`CategorySort` = ?,`LockLocalState` = ? WHERE `CategoryId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FilterCategoryInfo value) {
                stmt.bindLong(1, value.getCategoryId());
                if (value.getCategoryName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCategoryName());
                }
                stmt.bindLong(3, value.getCategorySort());
                stmt.bindLong(4, value.getLockLocalState());
                // The fifth placeholder is the WHERE key and reuses the object's own CategoryId,
                // so an update can rewrite every column but never retarget the row; an object
                // whose id has no row updates nothing.
                stmt.bindLong(5, value.getCategoryId());
            }
        };
    }

    @Override
    public void insertOrReplaceCategoryInfo(FilterCategoryInfo info) {
        // Room check that fails when called inside a suspending transaction.
        // setTransactionSuccessful runs only after the adapter call returns, so on an exception
        // endTransaction rolls the work back; every write method below follows this same sequence.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(info);
            database.setTransactionSuccessful();
        } finally {
            // endTransaction must run even on failure, or the database would stay inside an open
            // transaction.
            database.endTransaction();
        }
    }

    @Override
    public void insertCategoryInfo(FilterCategoryInfo info) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertCategoryInfos(List<FilterCategoryInfo> infos) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The whole list goes in one transaction, so one failing row rolls back every earlier
            // row of the same call.
            insertionAdapter.insert(infos);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteCategoryInfo(FilterCategoryInfo info) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deletionAdapter.handle(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteCategoryInfos(List<FilterCategoryInfo> infos) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Each entity runs the delete statement inside the same transaction; an entity whose
            // CategoryId matches no row deletes nothing and raises no error.
            deletionAdapter.handleMultiple(infos);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateCategoryInfoEntity(FilterCategoryInfo info) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateCategoryInfo(FilterCategoryInfo info) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateCategoryInfos(List<FilterCategoryInfo> infos) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handleMultiple(infos);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Accepts any Iterable, not just a List, and otherwise matches insertCategoryInfos.
    @Override
    public void insertAll(Iterable<FilterCategoryInfo> entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll(Iterable<FilterCategoryInfo> entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Iterable counterpart of deleteCategoryInfos, with the same per-entity delete inside
            // one transaction.
            deletionAdapter.handleMultiple(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateAll(Iterable<FilterCategoryInfo> entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Iterable counterpart of updateCategoryInfos.
            updateAdapter.handleMultiple(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public FilterCategoryInfo selectCategoryInfoById(Integer id) {
        // A null id binds SQL NULL, and CategoryId=NULL is never true in SQLite, so the call
        // returns null just as it does for an unknown id.
        final String _sql = "select * from FILTER_CATEGORY_INFO where CategoryId=?";
        // Acquired with one argument slot for the id; it must be released after use, which the
        // finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name, so the mapping does not depend on column
            // order; a missing column throws.
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryId");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryName");
            final int _cursorIndexOfCategorySort = CursorUtil.getColumnIndexOrThrow(_cursor, "CategorySort");
            final int _cursorIndexOfLockLocalState = CursorUtil.getColumnIndexOrThrow(_cursor, "LockLocalState");
            final FilterCategoryInfo _result;
            // Only the first row is read; if several rows share the id the rest are ignored, and
            // no row gives null.
            if (_cursor.moveToFirst()) {
                _result = new FilterCategoryInfo();
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                _result.setCategoryId(_tmpCategoryId);
                final String _tmpCategoryName;
                _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                _result.setCategoryName(_tmpCategoryName);
                final int _tmpCategorySort;
                _tmpCategorySort = _cursor.getInt(_cursorIndexOfCategorySort);
                _result.setCategorySort(_tmpCategorySort);
                final int _tmpLockLocalState;
                _tmpLockLocalState = _cursor.getInt(_cursorIndexOfLockLocalState);
                _result.setLockLocalState(_tmpLockLocalState);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled statement in finally also runs when the
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FilterCategoryInfo> selectAllCategoryInfos() {
        final String _sql = "select * from FILTER_CATEGORY_INFO";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryId");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryName");
            final int _cursorIndexOfCategorySort = CursorUtil.getColumnIndexOrThrow(_cursor, "CategorySort");
            final int _cursorIndexOfLockLocalState = CursorUtil.getColumnIndexOrThrow(_cursor, "LockLocalState");
            // An empty table gives an empty list, never null; capacity is sized from the row
            // count.
            final List<FilterCategoryInfo> _result = new ArrayList<FilterCategoryInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FilterCategoryInfo _item;
                _item = new FilterCategoryInfo();
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                _item.setCategoryId(_tmpCategoryId);
                final String _tmpCategoryName;
                _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                _item.setCategoryName(_tmpCategoryName);
                final int _tmpCategorySort;
                _tmpCategorySort = _cursor.getInt(_cursorIndexOfCategorySort);
                _item.setCategorySort(_tmpCategorySort);
                final int _tmpLockLocalState;
                _tmpLockLocalState = _cursor.getInt(_cursorIndexOfLockLocalState);
                _item.setLockLocalState(_tmpLockLocalState);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Integer> queryIds() {
        final String _sql = "select CategoryId from FILTER_CATEGORY_INFO";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Reads column 0, the only selected column; a NULL CategoryId is kept as a null
            // element rather than dropped.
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

    // Forwards to insertCategoryInfo, so it also replaces on conflict.
    @Override
    public void insert(FilterCategoryInfo info) {
        insertCategoryInfo(info);
    }

    @Override
    public void update(FilterCategoryInfo info) {
        updateCategoryInfo(info);
    }

    @Override
    public void delete(FilterCategoryInfo info) {
        deleteCategoryInfo(info);
    }

    // Forwards to selectCategoryInfoById, so a null or unknown id returns null.
    @Override
    public FilterCategoryInfo findById(Integer id) {
        return selectCategoryInfoById(id);
    }
}
