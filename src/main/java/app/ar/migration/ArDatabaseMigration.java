/*
 * Rebuilds a fixed set of SQLite tables during a Room schema upgrade. migrate first drops the USER
 * table, then runs one migrate*Table method per table. Each of these checks sqlite_master for its
 * table and either creates it fresh, or renames the old table to a temporary name, creates the
 * current schema, copies the shared columns through copyTableData and drops the temporary table.
 * The create*Table methods hold the target column lists and also serve the missing-table case,
 * while the drop*Table helpers each remove one table. The only fields are two SQL keyword strings.
 */
package app.ar.migration;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.renvozo.library.util.Debug.Debug;

/**
 * Every migrate*Table method follows the same check, rename, create, copy and drop sequence, so
 * changing a table's layout means editing its create*Table column list.
 */
public class ArDatabaseMigration extends Migration {

    /**
     * Prefix for each CREATE statement built below; each builder appends IF NOT EXISTS right after
     * it.
     */
    String createTableKeyword = "CREATE TABLE";
    String alterTableKeyword = "ALTER TABLE";

    /**
     * Both versions go straight to the Migration base class, and Room uses the pair to pick this
     * migration for an upgrade from startVersion to endVersion.
     */
    public ArDatabaseMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    /**
     * Runs the per-table steps in sequence on one database handle. Errors from each existence
     * query and from the rename, copy and drop steps are logged inside that step, so later tables
     * still run. Errors on the create-only path and from the USER drop are not caught and leave
     * this method.
     */
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // 删除 USER 表
        dropUserTableIfLegacy(database);
        //AR   视频效果素材分类表
        migrateMaterialGroupTable(database);

        //AR 素材付费信息表
        migrateMaterialPaidInfoTable(database);

        //AR 视频效果素材详情表
        migrateMaterialTable(database);

        //聊天聊天记录
        migrateChatTable(database);

        //用户图片字段表
        migrateChatFiledTable(database);

        //滤镜表
        migrateFilterTable(database);

        //滤镜分类表
        migrateFilterGroupTable(database);

        //本地图片记录
        migrateLocalImageTable(database);

        //云端图片记录
        migrateCloudImageTable(database);
    }

    /**
     * Calls dropUserTable with no check of its own, so USER is dropped on every run of migrate.
     */
    private void dropUserTableIfLegacy(SupportSQLiteDatabase database) {
        dropUserTable(database);
    }

    public void dropUserTable(SupportSQLiteDatabase database) {
        // IF EXISTS makes this a no-op on databases that have no USER table, so running it on
        // every migration does not fail.
        database.execSQL("DROP TABLE  IF EXISTS  'USER' ");
    }

    /**
     * AR 素材分组表 不存在则创建，存在则升级
     */
    public void migrateMaterialGroupTable(SupportSQLiteDatabase database) {

        // Stays 0 when the existence query throws or returns no row, which sends control to the
        // create-only path; CREATE TABLE IF NOT EXISTS then leaves an existing table untouched.
        int count = 0;
        Cursor cursor = null;
        try {
            // Filtering sqlite_master on type 'table' and the exact name gives 1 when
            // AR_MATERIAL_GROUP exists and 0 otherwise.
            cursor = database.query("SELECT COUNT(*) as count FROM sqlite_master WHERE TYPE='table' AND NAME='AR_MATERIAL_GROUP'", null);
            if (cursor != null && cursor.moveToFirst()) {
                // The value is read through its alias count rather than by column position.
                count = cursor.getInt(cursor.getColumnIndex("count"));
            }
        } catch (Exception e) {
            Debug.error(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // A table that did not exist has no rows to carry over, so the method stops once the table
        // is created.
        if (count == 0) {
            createMaterialGroupTable(database);
            return;
        }

        try {
            // Renaming keeps the existing rows under TEM_AR_MATERIAL_GROUP while the original name
            // is rebuilt with the current column list.
            database.execSQL("ALTER TABLE AR_MATERIAL_GROUP  RENAME TO TEM_AR_MATERIAL_GROUP");
            // Must come after the rename; before it, IF NOT EXISTS would see the old table, skip
            // the creation and leave the old layout in place.
            createMaterialGroupTable(database);
            // Copies each column of the old table into the same-named column of the new one.
            // Columns found only in the new layout take their declared defaults; for example, if
            // the old table had no IS_RED column, every copied row gets IS_RED 0.
            copyTableData(database, "TEM_AR_MATERIAL_GROUP", "AR_MATERIAL_GROUP");
            // Reached only when the copy returned normally. If copyTableData throws, control jumps
            // to the catch, and TEM_AR_MATERIAL_GROUP stays in the database next to the newly
            // created table.
            database.execSQL("DROP TABLE TEM_AR_MATERIAL_GROUP");
        } catch (Exception e) {
            // Failures in the rename, create, copy or drop are only logged, so migrate goes on to
            // the next table.
            Debug.error(e);
        }
    }

    /**
     * AR 素材付费信息表 不存在则创建，存在则升级
     */
    public void migrateMaterialPaidInfoTable(SupportSQLiteDatabase database) {

        int count = 0;
        Cursor cursor = null;
        try {
            cursor = database.query("SELECT COUNT(*) as count FROM sqlite_master WHERE TYPE='table' AND NAME='AR_MATERIAL_PAID_INFO'", null);
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(cursor.getColumnIndex("count"));
            }
        } catch (Exception e) {
            Debug.error(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // A missing paid-info table is created with the current layout and no rows.
        if (count == 0) {
            createMaterialPaidInfoTable(database);
            return;
        }

        try {
            // The old paid-info rows wait under TEM_AR_MATERIAL_PAID_INFO until they have been
            // copied into the rebuilt table.
            database.execSQL("ALTER TABLE AR_MATERIAL_PAID_INFO  RENAME TO TEM_AR_MATERIAL_PAID_INFO");
            createMaterialPaidInfoTable(database);
            copyTableData(database, "TEM_AR_MATERIAL_PAID_INFO", "AR_MATERIAL_PAID_INFO");
            database.execSQL("DROP TABLE TEM_AR_MATERIAL_PAID_INFO");
        } catch (Exception e) {
            Debug.error(e);
        }
    }

    /**
     * AR 素材表不存在则创建，存在则升级
     */
    public void migrateMaterialTable(SupportSQLiteDatabase database) {
        int count = 0;
        Cursor cursor = null;
        try {
            // Gives 1 for an existing AR_MATERIAL table and 0 otherwise; a thrown error leaves
            // count at 0 and takes the create path.
            cursor = database.query("SELECT COUNT(*) as count FROM sqlite_master WHERE TYPE='table' AND NAME='AR_MATERIAL'", null);
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(cursor.getColumnIndex("count"));
            }
        } catch (Exception e) {
            Debug.error(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (count == 0) {
            createMaterialTable(database);
            return;
        }

        try {
            // AR_MATERIAL has the longest column list. Each column of the old table must still
            // exist in createMaterialTable, or the copy step throws and the rebuilt table receives
            // no rows.
            database.execSQL("ALTER TABLE AR_MATERIAL  RENAME TO TEM_AR_MATERIAL");
            createMaterialTable(database);
            copyTableData(database, "TEM_AR_MATERIAL", "AR_MATERIAL");
            database.execSQL("DROP TABLE TEM_AR_MATERIAL");
        } catch (Exception e) {
            Debug.error(e);
        }
    }

    /**
     * 聊天记录表不存在则创建，存在则升级
     */
    public void migrateChatTable(SupportSQLiteDatabase database) {
        int count = 0;
        Cursor cursor = null;
        try {
            // Uses the single-argument query overload, which runs the same statement as the calls
            // that pass null bindings.
            cursor = database.query("SELECT COUNT(*) as count FROM sqlite_master WHERE TYPE='table' AND NAME='CHAT'");
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(cursor.getColumnIndex("count"));
            }
        } catch (Exception e) {
            Debug.error(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (count == 0) {
            createChatTable(database);
            return;
        }

        try {
            // CHAT and CHAT_FILED use the TMP_ prefix for their temporary copy, while the other
            // tables use TEM_. The prefix must match the names later given to copyTableData and to
            // the final DROP.
            database.execSQL("ALTER TABLE CHAT RENAME TO TMP_CHAT");
            createChatTable(database);
            copyTableData(database, "TMP_CHAT", "CHAT");
            database.execSQL("DROP TABLE TMP_CHAT");
        } catch (Exception e) {
            Debug.error(e);
        }
    }

    /**
     * 云端图片记录表 不存在则创建，存在则升级
     */
    public void migrateCloudImageTable(SupportSQLiteDatabase database) {
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = database.query("SELECT COUNT(*) as count FROM sqlite_master WHERE TYPE='table' AND NAME='CLOUD_IMAGE'", null);
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(cursor.getColumnIndex("count"));
            }
        } catch (Exception e) {
            Debug.error(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (count == 0) {
            createCloudImageTable(database);
            return;
        }

        try {
            // CLOUD_IMAGE rows keep their _id values when the old table has an _id column, because
            // that column is copied like any other.
            database.execSQL("ALTER TABLE CLOUD_IMAGE  RENAME TO TEM_CLOUD_IMAGE");
            createCloudImageTable(database);
            copyTableData(database, "TEM_CLOUD_IMAGE", "CLOUD_IMAGE");
            database.execSQL("DROP TABLE TEM_CLOUD_IMAGE");
        } catch (Exception e) {
            Debug.error(e);
        }
    }

    /**
     * 用户图片字段管理表 不存在则创建，存在则升级
     */
    public void migrateChatFiledTable(SupportSQLiteDatabase database) {
        int count = 0;
        Cursor cursor = null;
        try {
            // The name is matched exactly as spelled in createChatFiledTable, CHAT_FILED.
            cursor = database.query("SELECT COUNT(*) as count FROM sqlite_master WHERE TYPE='table' AND NAME='CHAT_FILED'");
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(cursor.getColumnIndex("count"));
            }
        } catch (Exception e) {
            Debug.error(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (count == 0) {
            createChatFiledTable(database);
            return;
        }

        try {
            // With _id declared AUTOINCREMENT in the new layout, copied _id values are inserted as
            // given, and later inserts continue above the largest one.
            database.execSQL("ALTER TABLE CHAT_FILED RENAME TO TMP_CHAT_FILED");
            createChatFiledTable(database);
            copyTableData(database, "TMP_CHAT_FILED", "CHAT_FILED");
            database.execSQL("DROP TABLE TMP_CHAT_FILED");
        } catch (Exception e) {
            Debug.error(e);
        }
    }

    /**
     * 滤镜分组表 不存在则创建，存在则升级
     */
    public void migrateFilterGroupTable(SupportSQLiteDatabase database) {
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = database.query("SELECT COUNT(*) as count FROM sqlite_master WHERE TYPE='table' AND NAME='FILTER_GROUP'", null);
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(cursor.getColumnIndex("count"));
            }
        } catch (Exception e) {
            Debug.error(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (count == 0) {
            createFilterGroupTable(database);
            return;
        }

        try {
            // NUMBER in FILTER_GROUP is NOT NULL without a default, so insert or ignore in
            // copyTableData skips an old row whose NUMBER is NULL instead of aborting the copy.
            database.execSQL("ALTER TABLE FILTER_GROUP  RENAME TO TEM_FILTER_GROUP ");
            createFilterGroupTable(database);
            copyTableData(database, "TEM_FILTER_GROUP", "FILTER_GROUP");
            // Uses IF EXISTS and a quoted name rather than the bare DROP used for most tables; the
            // temporary table was created just above, so either form removes it.
            database.execSQL("DROP TABLE IF EXISTS 'TEM_FILTER_GROUP'");
        } catch (Exception e) {
            Debug.error(e);
        }
    }


    /**
     * 滤镜表 不存在则创建，存在则升级
     */
    private void migrateFilterTable(SupportSQLiteDatabase database) {
        int count = 0;
        Cursor cursor = null;
        try {
            // This method is private, unlike the other migrate methods, so only code in this class
            // can run it; the lookup itself works the same as for the other tables.
            cursor = database.query("SELECT COUNT(*) as count FROM sqlite_master WHERE TYPE='table' AND NAME='FILTER'", null);
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(cursor.getColumnIndex("count"));
            }
        } catch (Exception e) {
            Debug.error(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (count == 0) {
            createFilterTable(database);
            return;
        }

        try {
            // Renaming to TEM_FILTER frees the name FILTER for the new layout, whose IN column is
            // the name copyTableData wraps in brackets.
            database.execSQL("ALTER TABLE FILTER  RENAME TO TEM_FILTER ");
            createFilterTable(database);
            copyTableData(database, "TEM_FILTER", "FILTER");
            database.execSQL("DROP TABLE IF EXISTS 'TEM_FILTER'");
        } catch (Exception e) {
            Debug.error(e);
        }
    }


    /**
     * 本地图片记录表 不存在则创建，存在则升级
     */
    public void migrateLocalImageTable(SupportSQLiteDatabase database) {
        int count = 0;
        Cursor cursor = null;
        try {
            // LOCAL_IMAGE is keyed by the text IMG_ID. During the copy, a later old row whose
            // IMG_ID was already inserted is dropped by insert or ignore rather than failing the
            // statement.
            cursor = database.query("SELECT COUNT(*) as count FROM sqlite_master WHERE TYPE='table' AND NAME='LOCAL_IMAGE'", null);
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(cursor.getColumnIndex("count"));
            }
        } catch (Exception e) {
            Debug.error(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (count == 0) {
            createLocalImageTable(database);
            return;
        }

        try {
            // Last table in the sequence; TEM_LOCAL_IMAGE is removed with a plain DROP once its
            // rows are in LOCAL_IMAGE.
            database.execSQL("ALTER TABLE LOCAL_IMAGE  RENAME TO TEM_LOCAL_IMAGE ");
            createLocalImageTable(database);
            copyTableData(database, "TEM_LOCAL_IMAGE", "LOCAL_IMAGE");
            database.execSQL("DROP TABLE TEM_LOCAL_IMAGE");
        } catch (Exception e) {
            Debug.error(e);
        }
    }

    /**
     * 复制表格数据
     */
    private void copyTableData(SupportSQLiteDatabase db, String tableName1, String tableName2) {
        String sql = "PRAGMA table_info(" + tableName1 + ")";
        Cursor cursor = null;
        try {
            cursor = db.query(sql);
            StringBuffer strBufferInsert = new StringBuffer();
            StringBuffer strBufferSelect = new StringBuffer();
            // With a null cursor no statement is built and nothing is copied, and the method still
            // returns normally.
            if (cursor != null) {
                // insert or ignore skips any row that breaks a constraint in the new table, such
                // as a duplicate primary key or a NULL in a NOT NULL column, instead of aborting
                // the whole copy.
                strBufferInsert.append("insert or ignore into " + tableName2 + "(");
                strBufferSelect.append("select ");

                // Both buffers receive the same names in the same order, so the insert column list
                // and the select list line up one to one. For old columns _id, EN and IN the
                // result is insert or ignore into FILTER(_id,EN,[IN]) select _id,EN,[IN] from
                // TEM_FILTER.
                while (cursor.moveToNext()) {
                    String cName = cursor.getString(cursor.getColumnIndex("name"));
                    //IN 是 SQL 关键字，需用方括号转义
                    if ("in".equalsIgnoreCase(cName)) {
                        // isLast decides whether a comma follows, so each list ends without a
                        // trailing comma.
                        if (cursor.isLast()) {
                            strBufferInsert.append("[" +cName +"]");
                            strBufferSelect.append("[" +cName +"]");
                        } else {
                            strBufferInsert.append("[" +cName +"]" + ",");
                            strBufferSelect.append("[" +cName +"]" + ",");
                        }
                    }else{
                        if (cursor.isLast()) {
                            strBufferInsert.append(cName);
                            strBufferSelect.append(cName);
                        } else {
                            strBufferInsert.append(cName + ",");
                            strBufferSelect.append(cName + ",");
                        }
                    }


                }
                strBufferInsert.append(")");
                strBufferSelect.append(" from " + tableName1);
                // One INSERT ... SELECT moves all rows inside SQLite in a single statement; if it
                // fails, none of its rows are kept.
                db.execSQL(strBufferInsert.toString() + " " + strBufferSelect.toString());
            }
        } catch (Exception e) {
            Debug.error(e);
            // Rethrowing turns any failure into an unchecked exception. The caller's catch then
            // skips the DROP, so the temporary table remains.
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 创建AR 素材分类表
     */
    public void createMaterialGroupTable(SupportSQLiteDatabase database) {
        StringBuilder sql = new StringBuilder();
        // IF NOT EXISTS lets this run both on the create-only path and after the rename has freed
        // the name. SQLite reads the single-quoted names in this definition as identifiers. SORT
        // defaults to -1 while the other integer columns default to 0.
        sql.append(createTableKeyword+" IF NOT EXISTS ")
                .append("'AR_MATERIAL_GROUP'")
                .append(" (")
                .append("'_id' INTEGER PRIMARY KEY ,")
                .append("'NUMBER' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'VERSION_CONTROL' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'MIN_VERSION' TEXT,")
                .append("'MAX_VERSION' TEXT,")
                .append("'END_TIME' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'ICON' TEXT,")
                .append("'TITLE' TEXT,")
                .append("'SORT' INTEGER NOT NULL DEFAULT(-1) ,")
                .append("'GROUP_RED' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'ONLINE_AT' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'SEQUENCE' TEXT,")
                .append("'IS_RED' INTEGER NOT NULL DEFAULT(0) ")
                .append(");");
        database.execSQL(sql.toString());
    }

    /**
     * 创建 AR 素材付费信息表
     */
    public void createMaterialPaidInfoTable(SupportSQLiteDatabase database) {
        StringBuilder sql = new StringBuilder();
        // Defaults of 0 on NUMBER, CATEGORY_NUMBER and IS_PAID let rows copied from an older table
        // that lacks those columns still meet the NOT NULL rules.
        sql.append(createTableKeyword+" IF NOT EXISTS ")
                .append("'AR_MATERIAL_PAID_INFO'")
                .append(" (")
                .append("'_id' INTEGER PRIMARY KEY ,")
                .append("'NUMBER' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'CATEGORY_NUMBER' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'GOODS_ID' TEXT,")
                .append("'ITEMS' TEXT,")
                .append("'IS_PAID' INTEGER NOT NULL DEFAULT(0)")
                .append(");");

        database.execSQL(sql.toString());
    }

    /**
     * 创建 AR素材表
     */
    public void createMaterialTable(SupportSQLiteDatabase database) {
        StringBuilder sql = new StringBuilder();
        // The integer columns are NOT NULL with defaults, 0 or -1 for SORT, HOT_SORT and NEW_SORT,
        // so old rows without a column still satisfy NOT NULL when copied. AR_ONLINE_TEXT is
        // nullable TEXT with no default.
        sql.append(createTableKeyword+" IF NOT EXISTS ")
                .append("'AR_MATERIAL'")
                .append(" (")
                .append("'_id' INTEGER PRIMARY KEY ,")
                .append("'NUMBER' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'SORT' INTEGER NOT NULL DEFAULT(-1) ,")
                .append("'VERSION_CONTROL' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'MIN_VERSION' TEXT,")
                .append("'MAX_VERSION' TEXT,")
                .append("'FILE_URL' TEXT,")
                .append("'FILE_SIZE' TEXT,")
                .append("'THUMBNAIL' TEXT,")
                .append("'IS_HOT' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'HOT_SORT' INTEGER NOT NULL DEFAULT(-1) ,")
                .append("'HOT_END_TIME' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'INTERACTIVE' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'AUTO_DOWNLOAD' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'IS_NEW' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'NEW_SORT' INTEGER NOT NULL DEFAULT(-1) ,")
                .append("'RED_TIME' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'NEW_END_TIME' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'END_TIME' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'WEIGHT' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'AFTER_WEIGHT' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'TITLE' TEXT,")
                .append("'BGM_FLAG' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'DBG_ENABLE' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'DBG_URL' TEXT,")
                .append("'DBG_NUMBER' TEXT,")
                .append("'IS_3D' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'FEATURED_SORT' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'IS_FEATURED' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'IS_COLLECTED' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'COLLECTION_TIME' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'IS_DOWNLOAD' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'IS_DOWNLOADING' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'DOWNLOAD_TIME' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'IS_HIDE_RED' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'GROUP_NUMBER' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'IS_BG_DOWNLOAD' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'IS_BG_DOWNLOADING' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'IS_3D_DOWNLOAD' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'IS_3D_DOWNLOADING' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'END_USE_TIME' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'IS_DYE_HAIR' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'IS_DYE_HAIR_DOWNLOAD' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'IS_DYE_HAIR_DOWNLOADING' INTEGER NOT NULL DEFAULT(0)")
                .append(", 'AR_ONLINE_TEXT'  TEXT ")
                .append(" );");
        database.execSQL(sql.toString());
    }

    /**
     * 聊天记录表
     */
    public void createChatTable(SupportSQLiteDatabase database) {
        StringBuilder sql = new StringBuilder();
        // ID is a REAL primary key declared NOT NULL. It is not an alias of the rowid, which only
        // INTEGER PRIMARY KEY gives, and insert or ignore skips a copied row whose ID is NULL.
        sql.append(createTableKeyword+" IF NOT EXISTS ")
                .append("'CHAT'")
                .append(" (")
                .append("'ID' REAL PRIMARY KEY NOT NULL,")
                .append("'UID' TEXT,")
                .append("'CONTENT' TEXT,")
                .append("'ROLE' INTEGER,")
                .append("'TIME' TEXT,")
                .append("'CHAT_FAIL' INTEGER,")
                .append("'IMAGE' TEXT,")
                .append("'HASIMG' INTEGER,")
                .append("'UPLOAD_STATE' INTEGER")
                .append(");");
        database.execSQL(sql.toString());
    }

    /**
     * 云端图片记录
     */
    public void createCloudImageTable(SupportSQLiteDatabase database) {
        StringBuilder sql = new StringBuilder();
        // Only IMG_SCORE has a NOT NULL default here; the other columns are NULL in copied rows
        // whose old table lacked them.
        sql.append(createTableKeyword+" IF NOT EXISTS ")
                .append("'CLOUD_IMAGE'")
                .append(" (")
                .append("'_id' INTEGER PRIMARY KEY ,")
                .append("'USER_ID' TEXT,")
                .append("'IMG_ID' TEXT,")
                .append("'IMG_URL' TEXT,")
                .append("'IMG_SIZE' INTEGER,")
                .append("'IMG_SCORE' REAL NOT NULL DEFAULT(0) ,")
                .append("'IMG_PATH' TEXT,")
                .append("'IS_DOWNLOAD' INTEGER")
                .append(")");
        database.execSQL(sql.toString());

    }

    /**
     * 用户图片字段表
     */
    public void createChatFiledTable(SupportSQLiteDatabase database) {
        StringBuilder sql = new StringBuilder();
        // AUTOINCREMENT on _id stops ids of deleted rows from being handed out again, which the
        // plain INTEGER PRIMARY KEY tables do not guarantee.
        sql.append(createTableKeyword+" IF NOT EXISTS ")
                .append("'CHAT_FILED'")
                .append(" (")
                .append("'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,")
                .append("'UID' TEXT,")
                .append("'TOKEN' TEXT,")
                .append("'IMAGE_PATH' TEXT,")
                .append("'UPLOAD_STATE' INTEGER")
                .append(");");
        database.execSQL(sql.toString());
    }


    /**
     * 滤镜分组表
     */
    public void createFilterGroupTable(SupportSQLiteDatabase database) {
        StringBuilder sql = new StringBuilder();
        // The quoted name follows IF NOT EXISTS with no space; SQLite still splits the tokens at
        // the quote. NUMBER is NOT NULL with no default, unlike the other NOT NULL columns in this
        // table.
        sql.append(createTableKeyword+" IF NOT EXISTS")
                .append("'FILTER_GROUP'")
                .append(" (")
                .append("'_id' INTEGER PRIMARY KEY ,")
                .append("'NUMBER' INTEGER NOT NULL ,")
                .append("'VERSION_CONTROL' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'MIN_VERSION' TEXT,")
                .append("'MAX_VERSION' TEXT,")
                .append("'FILE' TEXT,")
                .append("'ICON' TEXT,")
                .append("'UNION_ICON' TEXT,")
                .append("'IS_PAID' INTEGER NOT NULL DEFAULT(0),")
                .append("'PAID_INFO' TEXT,")
                .append("'RECOMMEND' INTEGER NOT NULL DEFAULT(0),")
                .append("'SAMPLE_PICTURE' TEXT,")
                .append("'TITLE' TEXT,")
                .append("'DESCRIPTION' TEXT,")
                .append("'COUNT' INTEGER NOT NULL DEFAULT(0),")
                .append("'IS_DOWNLOAD' INTEGER NOT NULL DEFAULT(0),")
                .append("'IS_DOWNLOADING' INTEGER NOT NULL DEFAULT(0),")
                .append("'DOWNLOAD_TIME' INTEGER NOT NULL DEFAULT(0),")
                .append("'IS_USE' INTEGER NOT NULL DEFAULT(0),")
                .append("'OLD_DATA' INTEGER NOT NULL DEFAULT(0),")
                .append("'AUTO_DOWNLOAD' INTEGER NOT NULL DEFAULT(0),")
                .append("'IS_INTERNAL' INTEGER NOT NULL DEFAULT(0),")
                .append("'EXPAND' INTEGER NOT NULL DEFAULT(0),")
                .append("'MONEY' TEXT,")
                .append("'SORT' INTEGER")
                .append(");");
        database.execSQL(sql.toString());
    }

    /**
     * 滤镜表
     */
    public void createFilterTable(SupportSQLiteDatabase database) {
        StringBuilder sql = new StringBuilder();
        // IN in this list is the column name that copyTableData wraps in brackets when copying
        // FILTER.
        sql.append(createTableKeyword+" IF NOT EXISTS ")
                .append("'FILTER'")
                .append(" (")
                .append("'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,")
                .append("'FILTER_ID' INTEGER,")
                .append("'BEAUTY_ALPHA' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'FILTER_PATH' TEXT,")
                .append("'ALPHA' INTEGER NOT NULL DEFAULT(0),")
                .append("'THUMBNAIL' TEXT,")
                .append("'DARK_TYPE' INTEGER NOT NULL DEFAULT(0) ,")
                .append("'DARK_AFTER' INTEGER NOT NULL DEFAULT(0),")
                .append("'FORCE_OPEN_DARK' INTEGER NOT NULL DEFAULT(0),")
                .append("'FORCE_OPEN_BLUR' INTEGER NOT NULL DEFAULT(0),")
                .append("'STATICS_ID' TEXT,")
                .append("'WEIGHT' INTEGER NOT NULL DEFAULT(0),")
                .append("'MAX_COUNT' INTEGER NOT NULL DEFAULT(0),")
                .append("'NEED_BODY_MASK' TEXT,")
                .append("'NEED_HAIR_MASK' TEXT,")
                .append("'NEED_NEW_MODE' TEXT,")
                .append("'EN' TEXT,")
                .append("'ZH' TEXT,")
                .append("'TW' TEXT,")
                .append("'JP' TEXT,")
                .append("'KO' TEXT,")
                .append("'PT' TEXT,")
                .append("'ES' TEXT,")
                .append("'VI' TEXT,")
                .append("'TH' TEXT,")
                .append("'IN' TEXT,")
                .append("'GROUP_NUMBER' INTEGER NOT NULL DEFAULT(0),")
                .append("'IS_COLLECTION' INTEGER NOT NULL DEFAULT(0),")
                .append("'ALPHA_BEAUTIFY' INTEGER NOT NULL DEFAULT(0),")
                .append("'GROUP_ID' INTEGER")
                .append(");");
        database.execSQL(sql.toString());
    }

    /**
     * 本地图片记录表
     */
    public void createLocalImageTable(SupportSQLiteDatabase database) {
        StringBuilder sql = new StringBuilder();
        // IMG_ID, a TEXT column, is the primary key instead of an integer _id. The explicit NOT
        // NULL matters because SQLite lets a non-integer primary key hold NULL without it.
        sql.append(createTableKeyword+" IF NOT EXISTS ")
                .append("'LOCAL_IMAGE'")
                .append(" (")
                .append("'IMG_ID' TEXT  PRIMARY KEY NOT NULL,")
                .append("'IMG_PATH' TEXT,")
                .append("'IMG_SIZE' INTEGER")
                .append(");");
        database.execSQL(sql.toString());
    }

    /**
     * 删除AR素材分组表
     */
    public void dropMaterialGroupTable(SupportSQLiteDatabase database) {
        // IF EXISTS makes this a no-op when the table is absent; otherwise the table is removed
        // along with all its rows.
        database.execSQL("DROP TABLE IF EXISTS 'AR_MATERIAL_GROUP'");
    }

    /**
     * 删除 AR 素材表
     */
    public void dropMaterialTable(SupportSQLiteDatabase database) {
        // The quote right after EXISTS still tokenizes as a separate name, so this drops
        // AR_MATERIAL like the other helpers.
        database.execSQL("DROP TABLE IF EXISTS'AR_MATERIAL'");
    }

    /**
     * 删除聊天记录表
     */
    public void dropChatTable(SupportSQLiteDatabase database) {
        // Removes CHAT with all of its rows; a later migrateChatTable run would then create it
        // empty.
        database.execSQL("DROP TABLE IF EXISTS 'CHAT'");
    }

    /**
     * 删除云端图片记录表
     */
    public void dropCloudImageTable(SupportSQLiteDatabase database) {
        // Drops CLOUD_IMAGE and its rows, with no effect when the table is missing.
        database.execSQL("DROP TABLE IF EXISTS 'CLOUD_IMAGE'");
    }

    /**
     * 删除 AR 素材付费信息表
     */
    public static void dropMaterialPaidInfoTable(SupportSQLiteDatabase database){
        // Static, unlike the other drop helpers, so it can be called without an instance of this
        // migration.
        database.execSQL("DROP TABLE IF EXISTS 'AR_MATERIAL_PAID_INFO'");
    }

}
