package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elrovio.camera.makeup.MakeupDao;
import com.elrovio.camera.makeup.MakeupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of MakeupDao over the MAKEUP_ENTITY table (created by MTBeautyplusDatabase_Impl.getMakeupDao).
 * Every write runs in its own transaction; inserts replace a row with the same _id.
 */
public final class MakeupEntityDaoImpl implements MakeupDao {
    private static final String COLUMNS = "`_id`,`name`,`type`,`alpha`,`default_alpha`,`is_internal`,`version_control`,`min_version`,`max_version`,`red_end_time`,`auto_download`,`sort`,`category_id`,`icon`,`file`,`is_downloaded`,`apply_model`,`material_type`,`is_default`,`theme_color`,`suit_default_alpha`,`filter_default_alpha`,`corner_marker`,`gender`";

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<MakeupEntity> __insertionAdapterOfMakeupEntity;

    private final EntityDeletionOrUpdateAdapter<MakeupEntity> __deletionAdapterOfMakeupEntity;

    private final EntityDeletionOrUpdateAdapter<MakeupEntity> __updateAdapterOfMakeupEntity;

    public MakeupEntityDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMakeupEntity = new EntityInsertionAdapter<MakeupEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `MAKEUP_ENTITY` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MakeupEntity value) {
                bindEntity(stmt, value);
            }
        };
        this.__deletionAdapterOfMakeupEntity = new EntityDeletionOrUpdateAdapter<MakeupEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `MAKEUP_ENTITY` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MakeupEntity value) {
                stmt.bindLong(1, value.getMaterialId());
            }
        };
        this.__updateAdapterOfMakeupEntity = new EntityDeletionOrUpdateAdapter<MakeupEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `MAKEUP_ENTITY` SET `_id` = ?,`name` = ?,`type` = ?,`alpha` = ?,`default_alpha` = ?,`is_internal` = ?,`version_control` = ?,`min_version` = ?,`max_version` = ?,`red_end_time` = ?,`auto_download` = ?,`sort` = ?,`category_id` = ?,`icon` = ?,`file` = ?,`is_downloaded` = ?,`apply_model` = ?,`material_type` = ?,`is_default` = ?,`theme_color` = ?,`suit_default_alpha` = ?,`filter_default_alpha` = ?,`corner_marker` = ?,`gender` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MakeupEntity value) {
                bindEntity(stmt, value);
                stmt.bindLong(25, value.getMaterialId());
            }
        };
    }

    /** Binds the 24 columns in the order of COLUMNS (the table's order). */
    private static void bindEntity(SupportSQLiteStatement stmt, MakeupEntity value) {
        stmt.bindLong(1, value.getMaterialId());
        bindString(stmt, 2, value.getName());
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getAlpha());
        stmt.bindLong(5, value.getDefaultAlpha());
        stmt.bindLong(6, value.isInternal() ? 1 : 0);
        stmt.bindLong(7, value.getVersionControl());
        bindString(stmt, 8, value.getMinVersion());
        bindString(stmt, 9, value.getMaxVersion());
        stmt.bindLong(10, value.getRedEndTime());
        stmt.bindLong(11, value.getAutoDownload());
        stmt.bindLong(12, value.getSortOrder());
        stmt.bindLong(13, value.getCategoryId());
        bindString(stmt, 14, value.getIcon());
        bindString(stmt, 15, value.getFile());
        stmt.bindLong(16, value.isDownloaded() ? 1 : 0);
        stmt.bindLong(17, value.getApplyModel());
        stmt.bindLong(18, value.getMaterialType());
        stmt.bindLong(19, value.getDefaultFlag());
        bindString(stmt, 20, value.getThemeColor());
        stmt.bindLong(21, value.getSuitDefaultAlpha());
        stmt.bindLong(22, value.getFilterDefaultAlpha());
        stmt.bindLong(23, value.getCornerMarker());
        stmt.bindLong(24, value.getGender());
    }

    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /** Reads every row of the cursor through the 23-column constructor; gender goes through its setter. */
    private static List<MakeupEntity> readEntities(Cursor _cursor) {
        final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _alpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
        final int _defaultAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "default_alpha");
        final int _internal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_internal");
        final int _versionControl = CursorUtil.getColumnIndexOrThrow(_cursor, "version_control");
        final int _minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "min_version");
        final int _maxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "max_version");
        final int _redEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "red_end_time");
        final int _autoDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_download");
        final int _sort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
        final int _categoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
        final int _icon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
        final int _file = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
        final int _downloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
        final int _applyModel = CursorUtil.getColumnIndexOrThrow(_cursor, "apply_model");
        final int _materialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
        final int _defaultFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
        final int _themeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_color");
        final int _suitDefaultAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "suit_default_alpha");
        final int _filterDefaultAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_default_alpha");
        final int _cornerMarker = CursorUtil.getColumnIndexOrThrow(_cursor, "corner_marker");
        final int _gender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
        final List<MakeupEntity> _result = new ArrayList<MakeupEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final MakeupEntity _item = new MakeupEntity(_cursor.getInt(_id), _cursor.getString(_name),
                    _cursor.getInt(_type), _cursor.getInt(_alpha), _cursor.getInt(_defaultAlpha),
                    _cursor.getInt(_internal) != 0, _cursor.getInt(_versionControl),
                    _cursor.getString(_minVersion), _cursor.getString(_maxVersion), _cursor.getLong(_redEndTime),
                    _cursor.getInt(_autoDownload), _cursor.getInt(_sort), _cursor.getInt(_categoryId),
                    _cursor.getString(_icon), _cursor.getString(_file), _cursor.getInt(_downloaded) != 0,
                    _cursor.getInt(_applyModel), _cursor.getInt(_materialType), _cursor.getInt(_defaultFlag),
                    _cursor.getString(_themeColor), _cursor.getInt(_suitDefaultAlpha),
                    _cursor.getInt(_filterDefaultAlpha), _cursor.getInt(_cornerMarker));
            _item.setGender(_cursor.getInt(_gender));
            _result.add(_item);
        }
        return _result;
    }

    private void insertRows(Iterable<? extends MakeupEntity> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfMakeupEntity.insert(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    private void deleteRows(Iterable<? extends MakeupEntity> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfMakeupEntity.handleMultiple(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    private void updateRows(Iterable<? extends MakeupEntity> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfMakeupEntity.handleMultiple(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    private static List<MakeupEntity> one(Object entity) {
        final List<MakeupEntity> list = new ArrayList<MakeupEntity>(1);
        list.add((MakeupEntity) entity);
        return list;
    }

    @Override
    public void insertEntity(MakeupEntity entity) {
        insertRows(one(entity));
    }

    @Override
    public void insertReplaceEntity(MakeupEntity entity) {
        insertRows(one(entity));
    }

    @Override
    public void insert(Object entity) {
        insertRows(one(entity));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void insertAll(Iterable entities) {
        insertRows((Iterable<MakeupEntity>) entities);
    }

    @Override
    public void insertEntities(List<MakeupEntity> entities) {
        insertRows(entities);
    }

    @Override
    public void update(Object entity) {
        updateRows(one(entity));
    }

    @Override
    public void modifyEntity(MakeupEntity entity) {
        updateRows(one(entity));
    }

    @Override
    public void updateEntity(MakeupEntity entity) {
        updateRows(one(entity));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void updateAll(Iterable entities) {
        updateRows((Iterable<MakeupEntity>) entities);
    }

    @Override
    public void updateEntities(List<MakeupEntity> entities) {
        updateRows(entities);
    }

    @Override
    public void delete(Object entity) {
        deleteRows(one(entity));
    }

    @Override
    public void deleteEntity(MakeupEntity entity) {
        deleteRows(one(entity));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void deleteAll(Iterable entities) {
        deleteRows((Iterable<MakeupEntity>) entities);
    }

    @Override
    public void deleteEntities(List<MakeupEntity> entities) {
        deleteRows(entities);
    }

    @Override
    public MakeupEntity findById(Integer key) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from MAKEUP_ENTITY where _id=?", 1);
        // A null key binds NULL, which matches no row.
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, key);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<MakeupEntity> _rows = readEntities(_cursor);
            return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Object findById(Object key) {
        return findById((Integer) key);
    }

    @Override
    public Object queryByKey(Object key) {
        return findById((Integer) key);
    }

    @Override
    public List<Integer> queryAllKeys() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select _id from MAKEUP_ENTITY", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.isNull(0) ? null : _cursor.getInt(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List queryIds() {
        return queryAllKeys();
    }

    @Override
    public List<MakeupEntity> getAllEntities() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from MAKEUP_ENTITY", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return readEntities(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
