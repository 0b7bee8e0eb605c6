/*
 * Stores and reads CloudImage rows in the CLOUD_IMAGE table through a RoomDatabase, implementing
 * CloudImageDao. The constructor builds three statement adapters that agree on one column order:
 * an insert that replaces on key conflict, a delete keyed on _id, and an update that rewrites
 * every column of the row matched by _id. Each write method wraps its adapter call in its own
 * transaction. Each read method acquires a pooled query, binds its argument, walks the cursor into
 * ids or a CloudImage, then closes the cursor and releases the query in a finally block.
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

import com.zenralor.sweetphoto.bean.CloudImage;

import java.util.ArrayList;
import java.util.List;

public final class CloudImageDao2 implements CloudImageDao {
    /**
     * Every adapter and query below runs against this database, and each write method opens and
     * ends its transaction on it.
     */
    private final RoomDatabase database;
    /**
     * Binds positions 1 to 8 in exactly the column order of its createQuery; changing one without
     * the other writes values into the wrong columns.
     */
    private final EntityInsertionAdapter<CloudImage> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<CloudImage> deleteAdapter;
    private final EntityDeletionOrUpdateAdapter<CloudImage> updateAdapter;

    public CloudImageDao2(RoomDatabase roomDatabase) {
        database = roomDatabase;
        insertionAdapter = new EntityInsertionAdapter<CloudImage>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, CloudImage entity) {
                // A null id is bound as SQL NULL instead of being unboxed, which would throw.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUserId());
                }
                if (entity.getImgId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getImgId());
                }
                if (entity.getImgUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getImgUrl());
                }
                if (entity.getImgSize() == null) {
                    statement.bindNull(5);
                } else {
                    // The boxed size is bound through its int value, widened to the long that
                    // bindLong takes.
                    statement.bindLong(5, entity.getImgSize().intValue());
                }
                if (entity.getImgPath() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getImgPath());
                }
                // IS_DOWNLOAD is stored as an integer: true becomes 1, false becomes 0, and a null
                // Boolean stays NULL, so all three states survive the round trip that findById
                // reverses.
                final Integer _tmp;
                if (entity.getIsDownload() == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.getIsDownload() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp.intValue());
                }
                // The score is bound with no null check and widened to double, e.g. 0.5f binds as
                // 0.5.
                statement.bindDouble(8, (double)entity.getImgScore());
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes insert an upsert: a row whose _id already exists is removed and
                // replaced by the new one, so a duplicate key does not fail insert or insertAll.
                return "INSERT OR REPLACE INTO `CLOUD_IMAGE` (`_id`,`USER_ID`,`IMG_ID`,`IMG_URL`,`IMG_SIZE`,`IMG_PATH`,`IS_DOWNLOAD`,`IMG_SCORE`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        // Binds only the key; the other fields of the passed CloudImage are ignored, so an object
        // holding just the id is enough to delete its row.
        deleteAdapter = new EntityDeletionOrUpdateAdapter<CloudImage>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, CloudImage entity) {
                // With a null id the WHERE clause becomes _id = NULL, which SQL never treats as
                // true, so nothing is deleted.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `CLOUD_IMAGE` WHERE `_id` = ?";
            }
        };
        // Binds nine values: the eight columns in insert order, then the id again for the WHERE
        // clause.
        updateAdapter = new EntityDeletionOrUpdateAdapter<CloudImage>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, CloudImage entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUserId());
                }
                if (entity.getImgId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getImgId());
                }
                if (entity.getImgUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getImgUrl());
                }
                if (entity.getImgSize() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getImgSize().intValue());
                }
                if (entity.getImgPath() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getImgPath());
                }
                final Integer _tmp;
                if (entity.getIsDownload() == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.getIsDownload() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp.intValue());
                }
                statement.bindDouble(8, (double)entity.getImgScore());
                // Position 9 repeats the id for the WHERE clause; because position 1 sets _id to
                // that same value, an update never moves a row to another key. A null id matches
                // no row, so nothing changes.
                if (entity.getId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT ends the statement with an exception on a constraint conflict; the
                // caller then skips setTransactionSuccessful and the transaction rolls back.
                return "UPDATE OR ABORT `CLOUD_IMAGE` SET `_id` = ?,`USER_ID` = ?,`IMG_ID` = ?,`IMG_URL` = ?,`IMG_SIZE` = ?,`IMG_PATH` = ?,`IS_DOWNLOAD` = ?,`IMG_SCORE` = ? WHERE `_id` = ?";
            }
        };
    }

    @Override
    public List<Long> getIdsByUserId(String userId){
        // SQLite compares column names without regard to case, so user_id matches USER_ID. Ids
        // come back largest first, e.g. stored ids 3, 7, 5 return as [7, 5, 3]. A null userId
        // binds NULL, and user_id = NULL is never true, so the list is empty.
        final String _sql = "select _id from CLOUD_IMAGE where user_id = ? order by _id desc";
        // Taken from a shared pool with one argument slot; the finally block releases it once,
        // after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        // Room rejects blocking queries made from inside a suspending transaction; this check
        // fails fast in that case.
        database.assertNotSuspendingTransaction();
        // false reads the live cursor without copying it into memory, and null means no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Sized from the row count so the list does not grow while being filled.
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Long _item;
                // A NULL cell becomes a null element rather than 0, keeping one element per row in
                // cursor order.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getLong(0);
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
    public void insertAll(Iterable<CloudImage> iterable) {
        // One transaction covers the whole batch: if any row fails, none of the batch stays
        // written, because endTransaction rolls back unless setTransactionSuccessful ran first.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(iterable);
            // Reached only when the adapter returned normally; if it threw, this is skipped and
            // the writes are rolled back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(CloudImage cloudImagesItem) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle returns the number of rows removed; the count is dropped, so a caller cannot
            // tell a missing row from a deleted one.
            deleteAdapter.handle(cloudImagesItem);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(CloudImage cloudImagesItem) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(cloudImagesItem);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(CloudImage cloudImagesItem) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(cloudImagesItem);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateAll(Iterable<CloudImage> iterable) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Updates each element by its own _id inside one transaction; an abort on any element
            // rolls back the earlier elements too.
            updateAdapter.handleMultiple(iterable);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll(Iterable<CloudImage> iterable) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handleMultiple(iterable);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public CloudImage findById(Long ids) {
        // Only the first matching row is read, whatever the query returns.
        final String _sql = "select * from CLOUD_IMAGE where _id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (ids == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, ids);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are found by name once, so select * works whatever order the table
            // holds its columns in; a missing column throws here before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
            final int _cursorIndexOfImgId = CursorUtil.getColumnIndexOrThrow(_cursor, "IMG_ID");
            final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMG_URL");
            final int _cursorIndexOfImgSize = CursorUtil.getColumnIndexOrThrow(_cursor, "IMG_SIZE");
            final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "IMG_PATH");
            final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DOWNLOAD");
            final int _cursorIndexOfImgScore = CursorUtil.getColumnIndexOrThrow(_cursor, "IMG_SCORE");
            final CloudImage _result;
            if(_cursor.moveToFirst()) {
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpImgId;
                _tmpImgId = _cursor.getString(_cursorIndexOfImgId);
                final String _tmpImgUrl;
                _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                final Integer _tmpImgSize;
                if (_cursor.isNull(_cursorIndexOfImgSize)) {
                    _tmpImgSize = null;
                } else {
                    _tmpImgSize = _cursor.getInt(_cursorIndexOfImgSize);
                }
                final String _tmpImgPath;
                _tmpImgPath = _cursor.getString(_cursorIndexOfImgPath);
                final Boolean _tmpIsDownload;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsDownload)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsDownload);
                }
                // Reverses the insert mapping: NULL stays null, 0 gives false, and any other
                // integer gives true, e.g. 2 reads as true.
                _tmpIsDownload = _tmp == null ? null : _tmp != 0;
                final float _tmpImgScore;
                _tmpImgScore = _cursor.getFloat(_cursorIndexOfImgScore);
                // The constructor takes the score before the path, unlike the column order used
                // everywhere else in this class.
                _result = new CloudImage(_tmpId,_tmpUserId,_tmpImgId,_tmpImgUrl,_tmpImgSize,_tmpImgScore,_tmpImgPath,_tmpIsDownload);
            } else {
                // No matching row, including the case of a null id, gives null rather than an
                // exception.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Long> queryIds() {
        // Without ORDER BY the id order is left to SQLite; callers that need an order must sort.
        final String _sql = "select _id from CLOUD_IMAGE";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Long _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getLong(0);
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
