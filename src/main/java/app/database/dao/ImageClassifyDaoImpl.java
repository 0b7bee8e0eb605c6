/*
 * Implements access to the IMAGE_CLASSIFY table with Room's statement adapters, treating PATH as
 * the row key. The constructor builds three prepared-statement adapters over one database. Each
 * write method wraps one adapter call in its own transaction. Each read method acquires a pooled
 * query, walks the cursor into ImageClassify objects or strings, and releases both cursor and
 * query in finally. Insert, insertAll and save replace an existing row with the same path rather
 * than failing.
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

import com.zenralor.sweetphoto.bean.ImageClassify;

import java.util.ArrayList;
import java.util.List;

public final class ImageClassifyDaoImpl implements ImageClassifyDao {
    /**
     * Every method uses this database for both its transactions and its cursor reads.
     */
    private final RoomDatabase database;
    /**
     * Deletes by PATH only, so the other fields of the passed object are ignored.
     */
    private final EntityDeletionOrUpdateAdapter<ImageClassify> deletionAdapter;
    /**
     * Writes all three columns with INSERT OR REPLACE; insert, insertAll and save all use it.
     */
    private final EntityInsertionAdapter<ImageClassify> insertionAdapter;
    /**
     * Rewrites all three columns of the row whose PATH matches the object's own path.
     */
    private final EntityDeletionOrUpdateAdapter<ImageClassify> updateAdapter;

    public ImageClassifyDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<ImageClassify>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ImageClassify imageClassify) {
                // Indexes follow the column list in createQuery: 1 CLASSIFICATION, 2 PATH, 3
                // GROUP_FEATURE. The int classification is bound directly, while the two strings
                // may be null.
                supportSQLiteStatement.bindLong(1, imageClassify.getClassification());
                if (imageClassify.getPath() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, imageClassify.getPath());
                }
                if (imageClassify.getGroupFeature() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, imageClassify.getGroupFeature());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // With OR REPLACE, a second insert with an existing path removes the old row and
                // writes the new one instead of raising a constraint error.
                return "INSERT OR REPLACE INTO `IMAGE_CLASSIFY` (`CLASSIFICATION`,`PATH`,`GROUP_FEATURE`) VALUES (?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ImageClassify>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ImageClassify imageClassify) {
                if (imageClassify.getPath() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, imageClassify.getPath());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `IMAGE_CLASSIFY` WHERE `PATH` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ImageClassify>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ImageClassify imageClassify) {
                supportSQLiteStatement.bindLong(1, imageClassify.getClassification());
                if (imageClassify.getPath() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, imageClassify.getPath());
                }
                if (imageClassify.getGroupFeature() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, imageClassify.getGroupFeature());
                }
                // Index 4 is the WHERE key and reuses the path bound at index 2. An update can
                // change classification and group feature but never moves a row to a new path.
                if (imageClassify.getPath() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, imageClassify.getPath());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR ABORT makes a constraint failure throw and undo this statement; a path with
                // no row simply updates zero rows.
                return "UPDATE OR ABORT `IMAGE_CLASSIFY` SET `CLASSIFICATION` = ?,`PATH` = ?,`GROUP_FEATURE` = ? WHERE `PATH` = ?";
            }
        };
    }

    @Override
    public List<ImageClassify> queryAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from IMAGE_CLASSIFY", 0);
        // Room's guard that throws if this blocking call runs inside a suspending transaction;
        // every method here runs it before touching the database.
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "CLASSIFICATION");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "PATH");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "GROUP_FEATURE");
            // Presized from the row count; an empty table yields an empty list, never null.
            ArrayList<ImageClassify> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                int i = query.getInt(columnIndexOrThrow);
                String string = query.getString(columnIndexOrThrow2);
                String string2 = query.getString(columnIndexOrThrow3);
                // The constructor takes path first, then classification, then group feature, which
                // differs from the column order read above.
                arrayList.add(new ImageClassify(string, i, string2));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released back to Room's pool even when a column
            // lookup throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<String> queryPathsWithGroupFeature() {
        // Only rows whose GROUP_FEATURE has been set are returned; a row inserted with a null
        // feature is left out.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select PATH from IMAGE_CLASSIFY where GROUP_FEATURE is not null", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            ArrayList<String> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void insertAll(Iterable<ImageClassify> iterable) {
        this.database.assertNotSuspendingTransaction();
        // One transaction covers the whole batch. If any element throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back every row of the call.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(iterable);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(ImageClassify imageClassify) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter's count of changed rows is dropped, so an object whose path is not
            // stored passes silently.
            this.updateAdapter.handle(imageClassify);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(ImageClassify imageClassify) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(imageClassify);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the same statement as insert, so saving acts as an upsert keyed by path.
     */
    @Override
    public void save(ImageClassify imageClassify) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(imageClassify);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(ImageClassify imageClassify) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(imageClassify);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll(Iterable<ImageClassify> iterable) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each element is deleted by its path inside one transaction; a duplicate just deletes
            // zero rows the second time.
            this.deletionAdapter.handleMultiple(iterable);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateAll(Iterable<ImageClassify> iterable) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(iterable);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public ImageClassify findById(String str) {
        ImageClassify imageClassify;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from IMAGE_CLASSIFY where PATH=?", 1);
        // A null key is bound as SQL NULL, and PATH = NULL matches no row, so the method then
        // returns null.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "CLASSIFICATION");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "PATH");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "GROUP_FEATURE");
            // Only the first row is read; with no match the result is null rather than an
            // exception.
            if (query.moveToFirst()) {
                imageClassify = new ImageClassify(query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow3));
            } else {
                imageClassify = null;
            }
            return imageClassify;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<String> queryIds() {
        // Returns every PATH value, the table's key, in whatever order SQLite yields them.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select PATH from IMAGE_CLASSIFY ", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            ArrayList<String> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
