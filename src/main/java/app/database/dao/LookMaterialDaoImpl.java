/*
 * Implements LookMaterialDao over a RoomDatabase for the LOOK_MATERIAL table. The constructor
 * builds three statement adapters that share one IdListConverter: an insert-or-replace, a delete
 * by id and an update by id. Each write method wraps its adapter call in a transaction, and each
 * read method runs a query, maps each row into a LookMaterial by column name, turns the stored
 * singleMakeup text back into a map, and closes its cursor and releases its statement in finally.
 * Column order in the SQL strings, bind indexes and LookMaterial constructor arguments must stay
 * in step.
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

import com.zenralor.sweetphoto.bean.IconInfo;
import com.zenralor.sweetphoto.bean.LookMaterial;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.database.converter.IdListConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LookMaterialDaoImpl implements LookMaterialDao {

    // Runs every transaction and query here and is the connection the three adapters write
    // through.
    private final RoomDatabase database;
    // Turns the singleMakeup map into stored text for inserts and updates, and that text back into
    // a map when rows are read; all three paths share this one instance.
    private final IdListConverter converter = new IdListConverter();
    // Writes all nineteen columns of an entity with insert-or-replace semantics, once per entity.
    private final EntityInsertionAdapter<LookMaterial> insertionAdapter;
    // Deletes by id only; every other field of the entity is ignored.
    private final EntityDeletionOrUpdateAdapter<LookMaterial> deletionAdapter;
    // Rewrites every column of the row whose id equals the entity's id.
    private final EntityDeletionOrUpdateAdapter<LookMaterial> updateAdapter;

    @SuppressWarnings("WeakerAccess")
    public LookMaterialDaoImpl(RoomDatabase database) {
        this.database = database;
        // The SQL and binding here mirror the update adapter below except for its trailing WHERE
        // key.
        this.insertionAdapter = new EntityInsertionAdapter<LookMaterial>(database) {

            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL instead of 0 in id, so an entity with id 0 does not
                // land on a row keyed 0; OR REPLACE removes any existing row whose key clashes
                // before the new one is written.
                return "INSERT OR REPLACE INTO `LOOK_MATERIAL` (`id`,`onlineId`,`sort`,`title`,`isInside`,`url`,`packageSize`,`icon`,`uiColor`,`downloadMode`,`sex`,`materialMd5`,`isAvailable`,`status`,`isDownloaded`,`isNew`,`startedAt`,`endedAt`,`singleMakeup`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LookMaterial value) {
                // Indexes 1 to 19 follow the column list in createQuery; moving a column in one
                // place but not the other writes values into the wrong fields.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getOnlineId());
                stmt.bindLong(3, value.getSort());
                // Nullable text gets an explicit bindNull, because bindString rejects a null
                // value.
                if ((value.getTitle() == null)) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                // isInside, isAvailable, isDownloaded and isNew are numeric here, written with
                // bindLong and read back with getInt.
                stmt.bindLong(5, value.isInside());
                if ((value.getUrl() == null)) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUrl());
                }
                stmt.bindLong(7, value.getPackageSize());
                if ((value.getIcon() == null)) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getIcon());
                }
                if ((value.getUiColor() == null)) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUiColor());
                }
                stmt.bindLong(10, value.getDownloadMode());
                stmt.bindLong(11, value.getSex());
                if ((value.getMaterialMd5() == null)) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getMaterialMd5());
                }
                stmt.bindLong(13, value.isAvailable());
                stmt.bindLong(14, value.getStatus());
                stmt.bindLong(15, value.isDownloaded());
                stmt.bindLong(16, value.isNew());
                stmt.bindLong(17, value.getStartedAt());
                stmt.bindLong(18, value.getEndedAt());
                // The map is serialized to text; a null result from the converter leaves the
                // column NULL.
                final String _tmp;
                _tmp = converter.fromMap(value.getSingleMakeup());
                if (_tmp == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<LookMaterial>(database) {

            @Override
            public String createQuery() {
                // Only the primary key is bound, so an id with no row simply deletes nothing.
                return "DELETE FROM `LOOK_MATERIAL` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LookMaterial value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<LookMaterial>(database) {

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement instead of replacing
                // rows; because the SET id and the WHERE id both come from getId, the key itself
                // never changes.
                return "UPDATE OR ABORT `LOOK_MATERIAL` SET `id` = ?,`onlineId` = ?,`sort` = ?,`title` = ?,`isInside` = ?,`url` = ?,`packageSize` = ?,`icon` = ?,`uiColor` = ?,`downloadMode` = ?,`sex` = ?,`materialMd5` = ?,`isAvailable` = ?,`status` = ?,`isDownloaded` = ?,`isNew` = ?,`startedAt` = ?,`endedAt` = ?,`singleMakeup` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LookMaterial value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getOnlineId());
                stmt.bindLong(3, value.getSort());
                if ((value.getTitle() == null)) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                stmt.bindLong(5, value.isInside());
                if ((value.getUrl() == null)) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUrl());
                }
                stmt.bindLong(7, value.getPackageSize());
                if ((value.getIcon() == null)) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getIcon());
                }
                if ((value.getUiColor() == null)) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUiColor());
                }
                stmt.bindLong(10, value.getDownloadMode());
                stmt.bindLong(11, value.getSex());
                if ((value.getMaterialMd5() == null)) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getMaterialMd5());
                }
                stmt.bindLong(13, value.isAvailable());
                stmt.bindLong(14, value.getStatus());
                stmt.bindLong(15, value.isDownloaded());
                stmt.bindLong(16, value.isNew());
                stmt.bindLong(17, value.getStartedAt());
                stmt.bindLong(18, value.getEndedAt());
                final String _tmp;
                _tmp = converter.fromMap(value.getSingleMakeup());
                if (_tmp == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp);
                }
                // Same id as index 1, picking which row is rewritten; an id with no row updates
                // nothing.
                stmt.bindLong(20, value.getId());
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void insertAll(Iterable<LookMaterial> t) {
        // Rejects calls made from inside a suspending (coroutine) transaction before any work
        // starts.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        // One transaction covers the whole batch: if any row throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row written so far.
        try {
            insertionAdapter.insert(t);
            // Commit is marked only after the adapter has returned without throwing.
            database.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally so the transaction is closed on both success and
            // failure.
            database.endTransaction();
        }
    }

    @Override
    public void insert(LookMaterial t) {
        database.assertNotSuspendingTransaction();
        // A single insert gets its own transaction too, so it follows the same commit-or-roll-back
        // path as the batch.
        database.beginTransaction();
        try {
            insertionAdapter.insert(t);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void delete(LookMaterial t) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle binds the entity's id and runs the delete once.
            deletionAdapter.handle(t);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void update(LookMaterial t) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // A missing row is not an error; the update matches nothing and the transaction still
            // commits.
            updateAdapter.handle(t);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll(Iterable<LookMaterial> t) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Each entity runs its own delete inside the shared transaction, so a failure partway
            // undoes the earlier deletes too.
            deletionAdapter.handleMultiple(t);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateAll(Iterable<LookMaterial> t) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All updates in the batch commit together or, on an exception, none of them do.
            updateAdapter.handleMultiple(t);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Long> queryIds() {
        final String _sql = "select id from look_material";
        // The statement is borrowed from Room's shared pool with no argument slots and handed back
        // in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Presized from the row count so the list does not regrow while filling.
            final List<Long> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _item;
                // A NULL id becomes a null Long rather than 0.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getLong(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released, and both happen even when a
            // read throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<LookMaterial> getActive() {
        // Only rows whose status is exactly 1 are returned; with no ORDER BY the row order is
        // unspecified.
        final String _sql = "select * from look_material where status = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Indexes are looked up by name once, before the loop; getColumnIndexOrThrow fails at
            // once if the result lacks any of these columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOnlineId = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineId");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIsInside = CursorUtil.getColumnIndexOrThrow(_cursor, "isInside");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packageSize");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfUiColor = CursorUtil.getColumnIndexOrThrow(_cursor, "uiColor");
            final int _cursorIndexOfDownloadMode = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadMode");
            final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
            final int _cursorIndexOfMaterialMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "materialMd5");
            final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
            final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
            final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endedAt");
            final int _cursorIndexOfSingleMakeup = CursorUtil.getColumnIndexOrThrow(_cursor, "singleMakeup");
            final List<LookMaterial> _result = new ArrayList<>(_cursor.getCount());
            // Each matching row becomes one LookMaterial; no matching rows gives an empty list.
            while (_cursor.moveToNext()) {
                final LookMaterial _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpOnlineId;
                _tmpOnlineId = _cursor.getLong(_cursorIndexOfOnlineId);
                final int _tmpSort;
                _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                final String _tmpTitle;
                // getString returns null for a NULL column, so nullable text passes through to the
                // entity unchanged.
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final int _tmpIsInside;
                _tmpIsInside = _cursor.getInt(_cursorIndexOfIsInside);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final long _tmpPackageSize;
                _tmpPackageSize = _cursor.getLong(_cursorIndexOfPackageSize);
                final String _tmpIcon;
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                final String _tmpUiColor;
                _tmpUiColor = _cursor.getString(_cursorIndexOfUiColor);
                final int _tmpDownloadMode;
                _tmpDownloadMode = _cursor.getInt(_cursorIndexOfDownloadMode);
                final int _tmpSex;
                _tmpSex = _cursor.getInt(_cursorIndexOfSex);
                final String _tmpMaterialMd5;
                _tmpMaterialMd5 = _cursor.getString(_cursorIndexOfMaterialMd5);
                final int _tmpIsAvailable;
                _tmpIsAvailable = _cursor.getInt(_cursorIndexOfIsAvailable);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final int _tmpIsDownloaded;
                _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
                final int _tmpIsNew;
                _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew);
                final long _tmpStartedAt;
                _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
                final long _tmpEndedAt;
                _tmpEndedAt = _cursor.getLong(_cursorIndexOfEndedAt);
                final Map<String, IconInfo> _tmpSingleMakeup;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfSingleMakeup);
                // Stored text is turned back into the singleMakeup map by the same converter used
                // when writing.
                _tmpSingleMakeup = converter.toMap(_tmp);
                // Argument order must match the LookMaterial constructor exactly; several
                // neighbours share a type, so a swap would still compile and silently mix fields.
                _item = new LookMaterial(_tmpId, _tmpOnlineId, _tmpSort, _tmpTitle, _tmpIsInside, _tmpUrl, _tmpPackageSize, _tmpIcon, _tmpUiColor, _tmpDownloadMode, _tmpSex, _tmpMaterialMd5, _tmpIsAvailable, _tmpStatus, _tmpIsDownloaded, _tmpIsNew, _tmpStartedAt, _tmpEndedAt, _tmpSingleMakeup);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LookMaterial findById(Long key) {
        final String _sql = "select * from look_material where id = ?";
        // One argument slot is reserved for the id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds NULL, and id = NULL matches no row in SQL, so the method then returns
        // null.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, key);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOnlineId = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineId");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIsInside = CursorUtil.getColumnIndexOrThrow(_cursor, "isInside");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packageSize");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfUiColor = CursorUtil.getColumnIndexOrThrow(_cursor, "uiColor");
            final int _cursorIndexOfDownloadMode = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadMode");
            final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
            final int _cursorIndexOfMaterialMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "materialMd5");
            final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
            final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
            final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endedAt");
            final int _cursorIndexOfSingleMakeup = CursorUtil.getColumnIndexOrThrow(_cursor, "singleMakeup");
            final LookMaterial _result;
            // Only the first matching row is mapped; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpOnlineId;
                _tmpOnlineId = _cursor.getLong(_cursorIndexOfOnlineId);
                final int _tmpSort;
                _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final int _tmpIsInside;
                _tmpIsInside = _cursor.getInt(_cursorIndexOfIsInside);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final long _tmpPackageSize;
                _tmpPackageSize = _cursor.getLong(_cursorIndexOfPackageSize);
                final String _tmpIcon;
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                final String _tmpUiColor;
                _tmpUiColor = _cursor.getString(_cursorIndexOfUiColor);
                final int _tmpDownloadMode;
                _tmpDownloadMode = _cursor.getInt(_cursorIndexOfDownloadMode);
                final int _tmpSex;
                _tmpSex = _cursor.getInt(_cursorIndexOfSex);
                final String _tmpMaterialMd5;
                _tmpMaterialMd5 = _cursor.getString(_cursorIndexOfMaterialMd5);
                final int _tmpIsAvailable;
                _tmpIsAvailable = _cursor.getInt(_cursorIndexOfIsAvailable);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final int _tmpIsDownloaded;
                _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
                final int _tmpIsNew;
                _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew);
                final long _tmpStartedAt;
                _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
                final long _tmpEndedAt;
                _tmpEndedAt = _cursor.getLong(_cursorIndexOfEndedAt);
                final Map<String, IconInfo> _tmpSingleMakeup;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfSingleMakeup);
                _tmpSingleMakeup = converter.toMap(_tmp);
                _result = new LookMaterial(_tmpId, _tmpOnlineId, _tmpSort, _tmpTitle, _tmpIsInside, _tmpUrl, _tmpPackageSize, _tmpIcon, _tmpUiColor, _tmpDownloadMode, _tmpSex, _tmpMaterialMd5, _tmpIsAvailable, _tmpStatus, _tmpIsDownloaded, _tmpIsNew, _tmpStartedAt, _tmpEndedAt, _tmpSingleMakeup);
            } else {
                // No row with this id gives null rather than an exception.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
