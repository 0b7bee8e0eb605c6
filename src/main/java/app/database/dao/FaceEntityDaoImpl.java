/*
 * Implements FrEntityDao for the FR_ENTITY table. The constructor builds three statement adapters:
 * insert-or-replace, delete by id, and update by id. Each write method wraps one adapter call in
 * its own transaction. The read methods bind a RoomSQLiteQuery and run it through DBUtil.query,
 * and a finally block always closes the cursor and releases the statement. The column order in the
 * insert and update SQL fixes the bind indexes 1 to 9; the update's WHERE id uses index 10.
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

import com.elrovio.camera.facerecord.FaceRecordEntity;

import java.util.ArrayList;
import java.util.List;

public final class FaceEntityDaoImpl implements FrEntityDao {
    /**
     * Database that every adapter and query runs against; it also owns the transactions opened
     * here.
     */
    private final RoomDatabase __db;

    /**
     * Uses INSERT OR REPLACE, so inserting an entity whose id already exists overwrites that row
     * instead of failing.
     */
    private final EntityInsertionAdapter<FaceRecordEntity> __insertionAdapterOfFaceRecordEntity;

    /**
     * Matches rows on id alone; the entity's other fields play no part in a delete.
     */
    private final EntityDeletionOrUpdateAdapter<FaceRecordEntity> __deletionAdapterOfFaceRecordEntity;

    /**
     * Uses UPDATE OR ABORT keyed on id; an entity whose id has no row updates nothing.
     */
    private final EntityDeletionOrUpdateAdapter<FaceRecordEntity> __updateAdapterOfFaceRecordEntity;

    public FaceEntityDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFaceRecordEntity = new EntityInsertionAdapter<FaceRecordEntity>(__db) {
            @Override
            public String createQuery() {
                // Each column's position here is the bind index used in bind below, so adding or
                // reordering a column means changing both.
                return "INSERT OR REPLACE INTO `FR_ENTITY` (`id`,`gender`,`color`,`name`,`faceVerbsString`,`lastShowTime`,`scanCount`,`askUserNameCount`,`todayHasAsk`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FaceRecordEntity value) {
                stmt.bindLong(1, (long)value.getId());
                stmt.bindLong(2, (long)value.getGender());
                stmt.bindLong(3, (long)value.getColor());
                // The three String fields may be null and are bound as SQL NULL; the int fields
                // are always bound, widened to long.
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getFaceVerbsString() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFaceVerbsString());
                }
                if (value.getLastShowTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLastShowTime());
                }
                stmt.bindLong(7, (long)value.getScanCount());
                stmt.bindLong(8, (long)value.getAskUserNameCount());
                // The boolean is stored as 1 or 0; findById turns any non-zero value back into
                // true.
                final int _tmp = value.hasAskedTodayFlag() ? 1 : 0;
                stmt.bindLong(9, (long)_tmp);
            }
        };
        this.__deletionAdapterOfFaceRecordEntity = new EntityDeletionOrUpdateAdapter<FaceRecordEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `FR_ENTITY` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FaceRecordEntity value) {
                // Only the id is bound, matching the single placeholder in the DELETE.
                stmt.bindLong(1, (long)value.getId());
            }
        };
        this.__updateAdapterOfFaceRecordEntity = new EntityDeletionOrUpdateAdapter<FaceRecordEntity>(__db) {
            @Override
            public String createQuery() {
                // Index 1 rewrites id with the same value that index 10 matches on, so this
                // statement cannot move a row to a new id.
                return "UPDATE OR ABORT `FR_ENTITY` SET `id` = ?,`gender` = ?,`color` = ?,`name` = ?,`faceVerbsString` = ?,`lastShowTime` = ?,`scanCount` = ?,`askUserNameCount` = ?,`todayHasAsk` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FaceRecordEntity value) {
                stmt.bindLong(1, (long)value.getId());
                stmt.bindLong(2, (long)value.getGender());
                stmt.bindLong(3, (long)value.getColor());
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getFaceVerbsString() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFaceVerbsString());
                }
                if (value.getLastShowTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLastShowTime());
                }
                stmt.bindLong(7, (long)value.getScanCount());
                stmt.bindLong(8, (long)value.getAskUserNameCount());
                final int _tmp = value.hasAskedTodayFlag() ? 1 : 0;
                stmt.bindLong(9, (long)_tmp);
                // The tenth placeholder is the WHERE id, taken from the same getId as index 1.
                stmt.bindLong(10, (long)value.getId());
            }
        };
    }

    @Override
    public void insertAll(Iterable<FaceRecordEntity> objList) {
        // Room check that the call is not made from inside a coroutine-based transaction before a
        // blocking one is opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls
        // back, so no element of the batch is written.
        try {
            __insertionAdapterOfFaceRecordEntity.insert(objList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertFrEntity(FaceRecordEntity obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFaceRecordEntity.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(Iterable<FaceRecordEntity> objList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each entity runs the same DELETE; ids with no row are skipped without error, all
            // inside one transaction.
            __deletionAdapterOfFaceRecordEntity.handleMultiple(objList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteFrEntity(FaceRecordEntity obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Single-entity delete, with the same commit-or-rollback pattern as the batch methods.
            __deletionAdapterOfFaceRecordEntity.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(Iterable<FaceRecordEntity> objList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every update runs in one transaction, so a failure partway through undoes the
            // earlier updates too.
            __updateAdapterOfFaceRecordEntity.handleMultiple(objList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Single-entity form of updateAll; a missing id leaves the table unchanged.
     */
    @Override
    public void updateFrEntity(FaceRecordEntity obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfFaceRecordEntity.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public FaceRecordEntity findById(Integer key) {
        final String _sql = "select * from FR_ENTITY where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds NULL, and "id = NULL" never matches in SQL, so the method returns null.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, (long)key);
        }

        __db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name, so a schema missing any of these columns
            // throws here rather than misreading data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfFaceVerbsString = CursorUtil.getColumnIndexOrThrow(_cursor, "faceVerbsString");
            final int _cursorIndexOfLastShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastShowTime");
            final int _cursorIndexOfScanCount = CursorUtil.getColumnIndexOrThrow(_cursor, "scanCount");
            final int _cursorIndexOfAskUserNameCount = CursorUtil.getColumnIndexOrThrow(_cursor, "askUserNameCount");
            final int _cursorIndexOfTodayHasAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "todayHasAsk");
            final FaceRecordEntity _result;
            // Only the first row is read; an empty result gives null.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpGender;
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                final int _tmpColor;
                _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpFaceVerbsString;
                _tmpFaceVerbsString = _cursor.getString(_cursorIndexOfFaceVerbsString);
                final String _tmpLastShowTime;
                _tmpLastShowTime = _cursor.getString(_cursorIndexOfLastShowTime);
                // The constructor takes the first six columns; scanCount, askUserNameCount and
                // todayHasAsk are applied afterwards through setters.
                _result = new FaceRecordEntity(_tmpId,_tmpGender,_tmpColor,_tmpName,_tmpFaceVerbsString,_tmpLastShowTime);
                final int _tmpScanCount;
                _tmpScanCount = _cursor.getInt(_cursorIndexOfScanCount);
                _result.setScanCount(_tmpScanCount);
                final int _tmpAskUserNameCount;
                _tmpAskUserNameCount = _cursor.getInt(_cursorIndexOfAskUserNameCount);
                _result.setAskUserNameCount(_tmpAskUserNameCount);
                final boolean _tmpTodayHasAsk;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfTodayHasAsk);
                // Reverses the 0/1 encoding used by the insert and update adapters.
                _tmpTodayHasAsk = _tmp != 0;
                _result.setAskedToday(_tmpTodayHasAsk);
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
        final String _sql = "select id from FR_ENTITY";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The cursor's row count presizes the list so it does not grow while rows are added.
            final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Integer _item;
                // A NULL id becomes a null entry rather than 0, so the list keeps one element per
                // row.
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
