/*
 * Implements access to the STICKER_MATERIAL table through Room, keyed by the integer StickerId.
 * The constructor creates insertion, deletion and update adapters over one database. Each write
 * method runs a single adapter call inside its own transaction and commits only if the call
 * returns. Reads acquire a pooled query, find column indexes by name, copy every column into a new
 * Sticker through its setters, and close the cursor and release the query in finally.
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

import com.zenralor.sweetphoto.bean.Sticker;

import java.util.ArrayList;
import java.util.List;

public final class StickerDaoImpl implements StickerDao {
    /**
     * The three adapters and every read query run against this database.
     */
    private final RoomDatabase database;
    /**
     * Only StickerId is bound, so a Sticker carrying just its id is enough to delete its row.
     */
    private final EntityDeletionOrUpdateAdapter<Sticker> deletionAdapter;
    /**
     * Binds all eleven columns; a sticker whose id already exists replaces the stored row instead
     * of being rejected.
     */
    private final EntityInsertionAdapter<Sticker> insertionAdapter;
    /**
     * Binds the eleven SET values, then binds the id a second time as the WHERE key.
     */
    private final EntityDeletionOrUpdateAdapter<Sticker> updateAdapter;

    public StickerDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<Sticker>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Sticker sticker) {
                // Indexes 1 to 11 must follow the column list in createQuery; swapping any two
                // would write one field into another column.
                supportSQLiteStatement.bindLong(1, sticker.getStickerId());
                supportSQLiteStatement.bindLong(2, sticker.getStickerRecommendState());
                // Only the thumbnail and the file are strings that may be null; the other values
                // come from getters returning numbers, bound as longs.
                if (sticker.getStickerThumbnail() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, sticker.getStickerThumbnail());
                }
                supportSQLiteStatement.bindLong(4, sticker.getGroupId());
                if (sticker.getStickerFile() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, sticker.getStickerFile());
                }
                supportSQLiteStatement.bindLong(6, sticker.getStickerSort());
                supportSQLiteStatement.bindLong(7, sticker.getContainInHistory());
                supportSQLiteStatement.bindLong(8, sticker.getHistoryTime());
                supportSQLiteStatement.bindLong(9, sticker.getDownloadFromRecommend());
                supportSQLiteStatement.bindLong(10, sticker.getDownloadState());
                supportSQLiteStatement.bindLong(11, sticker.getInternalState());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // With OR REPLACE, inserting an existing id removes the old row first. Every
                // column is bound, so no field of the old row survives.
                return "INSERT OR REPLACE INTO `STICKER_MATERIAL` (`StickerId`,`StickerRecommendState`,`stickerThumbnail`,`GroupId`,`StickerFile`,`StickerSort`,`ContainInHistory`,`HistoryTime`,`DownloadFromRecommend`,`DownloadState`,`InternalState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Sticker>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Sticker sticker) {
                supportSQLiteStatement.bindLong(1, sticker.getStickerId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `STICKER_MATERIAL` WHERE `StickerId` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Sticker>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Sticker sticker) {
                supportSQLiteStatement.bindLong(1, sticker.getStickerId());
                supportSQLiteStatement.bindLong(2, sticker.getStickerRecommendState());
                if (sticker.getStickerThumbnail() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, sticker.getStickerThumbnail());
                }
                supportSQLiteStatement.bindLong(4, sticker.getGroupId());
                if (sticker.getStickerFile() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, sticker.getStickerFile());
                }
                supportSQLiteStatement.bindLong(6, sticker.getStickerSort());
                supportSQLiteStatement.bindLong(7, sticker.getContainInHistory());
                supportSQLiteStatement.bindLong(8, sticker.getHistoryTime());
                supportSQLiteStatement.bindLong(9, sticker.getDownloadFromRecommend());
                supportSQLiteStatement.bindLong(10, sticker.getDownloadState());
                supportSQLiteStatement.bindLong(11, sticker.getInternalState());
                // Index 12 is the WHERE key and uses the same id as index 1. An update rewrites
                // the fields of an existing sticker but cannot change its id, and if no row has
                // that id nothing is written.
                supportSQLiteStatement.bindLong(12, sticker.getStickerId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR ABORT throws on a constraint failure. The calling method then skips
                // setTransactionSuccessful, so its transaction is rolled back.
                return "UPDATE OR ABORT `STICKER_MATERIAL` SET `StickerId` = ?,`StickerRecommendState` = ?,`stickerThumbnail` = ?,`GroupId` = ?,`StickerFile` = ?,`StickerSort` = ?,`ContainInHistory` = ?,`HistoryTime` = ?,`DownloadFromRecommend` = ?,`DownloadState` = ?,`InternalState` = ? WHERE `StickerId` = ?";
            }
        };
    }

    @Override
    public void insert(Sticker sticker) {
        // Throws if called from inside a suspending Room transaction; every method here starts
        // with this check.
        this.database.assertNotSuspendingTransaction();
        // The steps run in a fixed order: begin, mark successful, end. If the adapter throws, the
        // success mark is skipped and endTransaction rolls the work back.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(sticker);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateAll(Iterable<Sticker> iterable) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All elements share one transaction. A failure on, say, the third of five stickers
            // also undoes the first two.
            this.updateAdapter.handleMultiple(iterable);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(Sticker sticker) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Removes the row whose StickerId matches; a sticker that is not stored changes
            // nothing.
            this.deletionAdapter.handle(sticker);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll(Iterable<Sticker> iterable) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each element is inserted with replace in turn, so two stickers with the same id in
            // one batch leave the later one stored.
            this.insertionAdapter.insert(iterable);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(Sticker sticker) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The changed-row count is dropped, so callers cannot tell whether the id existed.
            this.updateAdapter.handle(sticker);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll(Iterable<Sticker> iterable) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handleMultiple(iterable);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Sticker findById(Integer num) {
        Sticker sticker;
        // SQLite matches identifiers regardless of case, so stickerId here names the StickerId
        // column.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from STICKER_MATERIAL where stickerId = ?", 1);
        // A null id binds SQL NULL, which equals nothing, so the lookup then returns null.
        if (num == null) {
            acquire.bindNull(1);
        } else {
            // The Integer is unboxed and widened for binding; for example, 42 binds as 42L.
            acquire.bindLong(1, num.intValue());
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Indexes are found by name, so the column order of select * does not matter; a
            // missing column makes the lookup throw.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "StickerId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "StickerRecommendState");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "stickerThumbnail");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "GroupId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "StickerFile");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "StickerSort");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "ContainInHistory");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "HistoryTime");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "DownloadFromRecommend");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "DownloadState");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "InternalState");
            // StickerId is the key, so at most one row is expected. Only the first row is read,
            // and no match yields null.
            if (query.moveToFirst()) {
                sticker = new Sticker();
                sticker.setStickerId(query.getInt(columnIndexOrThrow));
                sticker.setStickerRecommendState(query.getInt(columnIndexOrThrow2));
                sticker.setStickerThumbnail(query.getString(columnIndexOrThrow3));
                sticker.setGroupId(query.getInt(columnIndexOrThrow4));
                sticker.setStickerFile(query.getString(columnIndexOrThrow5));
                sticker.setStickerSort(query.getInt(columnIndexOrThrow6));
                sticker.setContainInHistory(query.getInt(columnIndexOrThrow7));
                // HistoryTime is read with getLong; every other numeric column is read as an int,
                // to match the setter types.
                sticker.setHistoryTime(query.getLong(columnIndexOrThrow8));
                sticker.setDownloadFromRecommend(query.getInt(columnIndexOrThrow9));
                sticker.setDownloadState(query.getInt(columnIndexOrThrow10));
                sticker.setInternalState(query.getInt(columnIndexOrThrow11));
            } else {
                sticker = null;
            }
            return sticker;
        } finally {
            // Runs whether mapping succeeds or throws, so the cursor never stays open and the
            // query returns to Room's pool.
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<Sticker> getAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from STICKER_MATERIAL", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "StickerId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "StickerRecommendState");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "stickerThumbnail");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "GroupId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "StickerFile");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "StickerSort");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "ContainInHistory");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "HistoryTime");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "DownloadFromRecommend");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "DownloadState");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "InternalState");
            // Presized to the row count; an empty table gives an empty list.
            ArrayList<Sticker> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // A new Sticker is made for each row and filled by the same setter sequence as in
                // findById.
                Sticker sticker = new Sticker();
                sticker.setStickerId(query.getInt(columnIndexOrThrow));
                sticker.setStickerRecommendState(query.getInt(columnIndexOrThrow2));
                sticker.setStickerThumbnail(query.getString(columnIndexOrThrow3));
                sticker.setGroupId(query.getInt(columnIndexOrThrow4));
                sticker.setStickerFile(query.getString(columnIndexOrThrow5));
                sticker.setStickerSort(query.getInt(columnIndexOrThrow6));
                sticker.setContainInHistory(query.getInt(columnIndexOrThrow7));
                sticker.setHistoryTime(query.getLong(columnIndexOrThrow8));
                sticker.setDownloadFromRecommend(query.getInt(columnIndexOrThrow9));
                sticker.setDownloadState(query.getInt(columnIndexOrThrow10));
                sticker.setInternalState(query.getInt(columnIndexOrThrow11));
                arrayList.add(sticker);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<Integer> queryIds() {
        // Lower-case stickerId resolves to the StickerId column, which is the only column selected
        // and so sits at index 0.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select stickerId from STICKER_MATERIAL", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            ArrayList<Integer> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // A NULL id becomes a null element rather than a value read by getInt.
                arrayList.add(query.isNull(0) ? null : Integer.valueOf(query.getInt(0)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
