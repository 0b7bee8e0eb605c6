/*
 * Upgrades the app's SQLite database schema one version at a time, from 25 to 71, through 46 Room
 * Migration objects, each covering one consecutive version pair. Room chains Migration objects by
 * their start and end versions and calls migrate on each along the path in ascending order.
 * Opening a version-40 database at version 45 therefore runs 40 to 41, 41 to 42, 42 to 43, 43 to
 * 44 and 44 to 45. Each migrate only sends SQL through execSQL: CREATE TABLE IF NOT EXISTS for new
 * tables, ALTER TABLE ADD COLUMN for new columns, and in one step DROP TABLE followed by
 * re-creation. Steps share no Java state, but later ones alter tables that earlier ones create, so
 * a database must pass through every step in order.
 */
package app.ar.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.renvozo.library.util.Debug.Debug;

/**
 * Has no instance state; every member is a public static final anonymous Migration built when the
 * class loads, so the same objects are reused on each database open and carry no data between
 * calls.
 */
public class DatabaseMigrations {
    /**
     * Creates IMAGE_CLASSIFY keyed by PATH, which allows one classification row per path, and adds
     * IMG_DATE to LOCAL_IMAGE. The ALTER needs LOCAL_IMAGE to exist already, while the CREATE does
     * nothing, without error, if an IMAGE_CLASSIFY table is already present, whatever its columns.
     */
    public static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS 'IMAGE_CLASSIFY' ('PATH' TEXT PRIMARY KEY NOT NULL,'CLASSIFICATION' INTEGER NOT NULL DEFAULT(0) );");
            // SQLite only allows ADD COLUMN with NOT NULL when a non-null default is given, so
            // DEFAULT(0) is required here; every LOCAL_IMAGE row stored before version 26 reads 0
            // for IMG_DATE afterwards.
            database.execSQL("ALTER TABLE LOCAL_IMAGE ADD COLUMN 'IMG_DATE' INTEGER NOT NULL DEFAULT(0)");
        }
    };

    /**
     * Adds three flag columns to AR_MATERIAL in one step; if any of the three ALTERs throws, the
     * exception propagates out of migrate and the step does not complete.
     */
    public static final Migration MIGRATION_26_27 = new Migration(26, 27) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Unlike CREATE TABLE IF NOT EXISTS, ADD COLUMN has no existence check: running it on
            // a table that already has IS_HUMAN_POSTURE fails with a duplicate column error, so
            // each ALTER must run only once per database.
            database.execSQL("ALTER TABLE AR_MATERIAL ADD COLUMN 'IS_HUMAN_POSTURE' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("ALTER TABLE AR_MATERIAL ADD COLUMN 'IS_HUMAN_DOWNLOAD' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("ALTER TABLE AR_MATERIAL ADD COLUMN 'IS_HUMAN_DOWNLOADING' INTEGER NOT NULL DEFAULT(0)");
        }
    };

    /**
     * Adds IMG_EDIT_RECORD as nullable TEXT with no default, so rows that existed before version
     * 28 hold NULL in it and anything reading the column must accept null.
     */
    public static final Migration MIGRATION_27_28 = new Migration(27, 28) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE LOCAL_IMAGE ADD COLUMN 'IMG_EDIT_RECORD' TEXT");
        }
    };

    /**
     * Adds IS_SWITCHING and IS_PHYSICAL to AR_MATERIAL; both read 0 for every existing row.
     */
    public static final Migration MIGRATION_28_29 = new Migration(28, 29) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            database.execSQL("ALTER TABLE AR_MATERIAL ADD COLUMN 'IS_SWITCHING' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("ALTER TABLE AR_MATERIAL ADD COLUMN 'IS_PHYSICAL' INTEGER NOT NULL DEFAULT(0)");
        }
    };

    /**
     * Adds REGION_HOT_SORT with default 0, so right after this step every existing material holds
     * the same value and ordering on this column alone gives ties.
     */
    public static final Migration MIGRATION_29_30 = new Migration(29, 30) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE AR_MATERIAL ADD COLUMN 'REGION_HOT_SORT' INTEGER NOT NULL DEFAULT(0)");
        }
    };

    /**
     * Declared before MIGRATION_30_31, but Room selects migrations by their start and end numbers,
     * not by field order: an upgrade from 29 to 32 still runs 29 to 30, then 30 to 31, then this
     * step.
     */
    public static final Migration MIGRATION_31_32 = new Migration(31, 32) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Adds COLLECT_TIME to FILTER as a non-null integer that reads 0 on rows already
            // stored.
            database.execSQL("ALTER TABLE FILTER ADD COLUMN 'COLLECT_TIME' INTEGER NOT NULL DEFAULT(0)");
        }
    };

    /**
     * Adds GROUP_FEATURE to IMAGE_CLASSIFY, the table MIGRATION_25_26 creates; on a database
     * upgraded along the chain that table is present by the time this runs, and the new column
     * starts as NULL.
     */
    public static final Migration MIGRATION_30_31 = new Migration(30, 31) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE IMAGE_CLASSIFY ADD COLUMN 'GROUP_FEATURE' TEXT");
        }
    };

    /**
     * Creates the DIY group and DIY material tables. Both declare _id as INTEGER PRIMARY KEY,
     * which in SQLite makes it an alias of the rowid, and both give SORT a default of -1 rather
     * than 0, so inserts that omit SORT store -1.
     */
    public static final Migration MIGRATION_32_33 = new Migration(32, 33) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //添加DIY分组表
            database.execSQL("CREATE TABLE IF NOT EXISTS 'AR_DIY_MATERIAL_GROUP' ('_id'  INTEGER NOT NULL PRIMARY KEY ,'VERSION_CONTROL' INTEGER NOT NULL DEFAULT(0) ,'MIN_VERSION' TEXT,'MAX_VERSION' TEXT,'SORT' INTEGER NOT NULL DEFAULT(-1) ,'END_TIME' INTEGER NOT NULL DEFAULT(0) ,'THUMBNAIL' TEXT,'NAME' TEXT);");
            //添加DIY素材表
            database.execSQL("CREATE TABLE IF NOT EXISTS 'AR_DIY_MATERIAL' ('_id' INTEGER NOT NULL PRIMARY KEY ,'GROUP_NUMBER' INTEGER NOT NULL DEFAULT(0) ,'SORT' INTEGER NOT NULL DEFAULT(-1) ,'THUMBNAIL' TEXT,'VERSION_CONTROL' INTEGER NOT NULL DEFAULT(0) ,'MIN_VERSION' TEXT,'MAX_VERSION' TEXT,'END_TIME' INTEGER NOT NULL DEFAULT(0) ,'IS_3D' INTEGER NOT NULL DEFAULT(0) ,'IS_HAIR_COLOR' INTEGER NOT NULL DEFAULT(0) ,'PART' INTEGER NOT NULL DEFAULT(0) ,'FILE_PATH' TEXT,'IS_MATERIAL_DOWNLOADED' INTEGER NOT NULL DEFAULT(0),'IS_3D_DOWNLOADED' INTEGER NOT NULL DEFAULT(0), 'IS_HAIR_DOWNLOAD' INTEGER NOT NULL DEFAULT(0), 'DOWNLOAD_TIME' INTEGER NOT NULL DEFAULT(0))");
        }
    };

    /**
     * Adds IS_PET and IS_ANIMAL_DOWNLOAD to AR_MATERIAL, both 0 on existing rows.
     */
    public static final Migration MIGRATION_33_34 = new Migration(33, 34) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE AR_MATERIAL ADD COLUMN 'IS_PET' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("ALTER TABLE AR_MATERIAL ADD COLUMN 'IS_ANIMAL_DOWNLOAD' INTEGER NOT NULL DEFAULT(0)");
        }
    };

    /**
     * Creates MAKEUP_ENTITY with lower-case column names, unlike the upper-case AR_MATERIAL
     * columns; the later steps that alter it (43 to 44, 57 to 58, 61 to 62) keep that lower-case
     * spelling. Its _id is also an INTEGER PRIMARY KEY and so aliases the rowid.
     */
    public static final Migration MIGRATION_34_35 = new Migration(34, 35) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //添加人脸整体风格表
            database.execSQL("CREATE TABLE IF NOT EXISTS 'MAKEUP_ENTITY' ('_id' INTEGER PRIMARY KEY NOT NULL DEFAULT(0),'type' INTEGER NOT NULL DEFAULT(0),'alpha' INTEGER NOT NULL DEFAULT(0),'is_internal' INTEGER NOT NULL DEFAULT(0),'name' TEXT,'version_control' INTEGER NOT NULL DEFAULT(0),'min_version' TEXT,'max_version' TEXT,'red_end_time' INTEGER NOT NULL DEFAULT(0),'auto_download' INTEGER NOT NULL DEFAULT(0),'sort' INTEGER NOT NULL DEFAULT(0),'category_id' INTEGER NOT NULL DEFAULT(0),'icon' TEXT,'file' TEXT,'is_downloaded' INTEGER NOT NULL DEFAULT(0),'default_alpha' INTEGER NOT NULL DEFAULT(0));");
        }
    };

    /**
     * Adds REDIRECT_TO as nullable TEXT, so existing AR_MATERIAL rows hold NULL in it.
     */
    public static final Migration MIGRATION_35_36 = new Migration(35, 36) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Sits before the ALTER, so this call is reached even when the ALTER that follows
            // throws.
            Debug.debug("MTDBHelper", "MIGRATION_35_36");
            database.execSQL("ALTER TABLE AR_MATERIAL ADD COLUMN 'REDIRECT_TO' TEXT");
        }
    };
    /**
     * SQL keywords are case-insensitive in SQLite, so the lower-case alter table used from here on
     * behaves exactly like the ALTER TABLE of earlier steps.
     */
    public static final Migration MIGRATION_36_37 = new Migration(36, 37) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'ENABLE_TEXT' INTEGER NOT NULL DEFAULT(0)");
        }
    };
    /**
     * Creates PURCHASE with ACCESS_TOKEN and SKU as TEXT NOT NULL without a default; CREATE TABLE
     * allows that, but every insert must then supply both values or SQLite rejects the row with a
     * constraint error.
     */
    public static final Migration MIGRATION_37_38 = new Migration(37, 38) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //添加购买记录表
            database.execSQL("CREATE TABLE IF NOT EXISTS 'PURCHASE' ('_ID' INTEGER PRIMARY KEY NOT NULL DEFAULT(0),'ACCESS_TOKEN' TEXT NOT NULL,'SKU' TEXT NOT NULL,'RECEIPT' TEXT,'SIGNATURE' TEXT,'ITEM_TYPE' TEXT);");
        }
    };
    /**
     * Touches two tables in one step: AR_MATERIAL gets two columns and FILTER_GROUP gets two, and
     * all four read 0 on rows stored before version 39.
     */
    public static final Migration MIGRATION_38_39 = new Migration(38, 39) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //AR_MATERIALTABLE
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'IS_AFTER_SHARE' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'IS_SHARE_LOCK' INTEGER NOT NULL DEFAULT(0)");

            //FILTER_GROUPTABLE
            database.execSQL("alter table FILTER_GROUP ADD COLUMN 'IS_IN' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("alter table FILTER_GROUP ADD COLUMN 'IS_CURRENT_VSERSION' INTEGER NOT NULL DEFAULT(0)");
        }
    };
    /**
     * Adds IS_TOUCH to AR_MATERIAL as a non-null integer defaulting to 0.
     */
    public static final Migration MIGRATION_39_40 = new Migration(39, 40) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'IS_TOUCH' INTEGER NOT NULL DEFAULT(0)");
        }
    };
    /**
     * Adds IS_SKELETAL and IS_SKELETON_DOWNLOAD to AR_MATERIAL, both defaulting to 0.
     */
    public static final Migration MIGRATION_40_41 = new Migration(40, 41) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'IS_SKELETAL' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'IS_SKELETON_DOWNLOAD' INTEGER NOT NULL DEFAULT(0)");
        }
    };

    /**
     * Adds three columns to FILTER_GROUP and four to FILTER. The TEXT ones (REPEAT_INFO,
     * SAMPLE_PICTURE, FILE) are nullable and start as NULL; the integer ones start as 0.
     */
    public static final Migration MIGRATION_41_42 = new Migration(41, 42) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //FILTER_GROUPTABLE
            database.execSQL("alter table FILTER_GROUP ADD COLUMN 'REPEAT_INFO' TEXT");
            database.execSQL("alter table FILTER_GROUP ADD COLUMN 'IS_RECOMMEND' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("alter table FILTER_GROUP ADD COLUMN 'IS_CONTAIN_RECOMMEND_FILTER' INTEGER NOT NULL DEFAULT(0)");
            //FILTERTABLE
            database.execSQL("alter table FILTER ADD COLUMN 'SAMPLE_PICTURE' TEXT");
            database.execSQL("alter table FILTER ADD COLUMN 'FILE' TEXT");
            database.execSQL("alter table FILTER ADD COLUMN 'IS_DOWNLOAD' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("alter table FILTER ADD COLUMN 'IS_RECOMMEND' INTEGER NOT NULL DEFAULT(0)");
        }
    };

    /**
     * Adds IS_FACE_3D_V2 and IS_FACE_3D_V2_DOWNLOAD to AR_MATERIAL, both 0 for existing rows.
     */
    public static final Migration MIGRATION_42_43 = new Migration(42, 43) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'IS_FACE_3D_V2' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'IS_FACE_3D_V2_DOWNLOAD' INTEGER NOT NULL DEFAULT(0)");
        }
    };

    /**
     * Alters two tables created at different points: AR_MATERIAL, and MAKEUP_ENTITY from
     * MIGRATION_34_35, which must therefore already exist when this runs.
     */
    public static final Migration MIGRATION_43_44 = new Migration(43, 44) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'AR_CORE_TYPE' INTEGER NOT NULL DEFAULT(0)");
            // The new apply_model column keeps the lower-case naming MAKEUP_ENTITY was created
            // with.
            database.execSQL("alter table MAKEUP_ENTITY ADD COLUMN 'apply_model' INTEGER NOT NULL DEFAULT(0)");
        }
    };

    /**
     * Creates FR_ENTITY and adds eight AR_MATERIAL columns. FR_ENTITY's scanCount defaults to 1
     * rather than 0, and AR_MATERIAL's MAKE_LEVEL defaults to -1, so inserts or old rows lacking
     * these values get 1 and -1 respectively.
     */
    public static final Migration MIGRATION_44_45 = new Migration(44, 45) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //添加人脸识别表
            database.execSQL("CREATE TABLE IF NOT EXISTS 'FR_ENTITY' ('id' INTEGER PRIMARY KEY NOT NULL DEFAULT(0),'gender' INTEGER NOT NULL DEFAULT(0),'color' INTEGER NOT NULL DEFAULT(0),'name' TEXT,'faceVerbsString' TEXT,'scanCount' INTEGER NOT NULL DEFAULT(1),'lastShowTime' TEXT);");
            //AR_MATERIALTABLE
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'AR_HELP_TITLE' TEXT");
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'AR_HELP_RULE' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'AR_HELP_URL' TEXT");
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'AR_HELP_IS_DOWNLOAD' INTEGER NOT NULL DEFAULT(0)");
            // Existing AR_MATERIAL rows read -1 here, not 0, so a comparison with 0 does not match
            // rows stored before version 45.
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'MAKE_LEVEL' INTEGER NOT NULL DEFAULT(-1)");
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'AR_HELP_TIP_TYPE' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'PREVIEW_URL' TEXT");
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'IP_COLOR_CODE' TEXT");
        }
    };

    /**
     * Adds two counters to FR_ENTITY, which MIGRATION_44_45 creates; both read 0 for rows already
     * stored.
     */
    public static final Migration MIGRATION_45_46 = new Migration(45, 46) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("alter table FR_ENTITY ADD COLUMN 'todayHasAsk' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("alter table FR_ENTITY ADD COLUMN 'askUserNameCount' INTEGER NOT NULL DEFAULT(0)");
        }
    };

    /**
     * Adds three columns to AR_MATERIAL_GROUP: one integer flag defaulting to 0 and two nullable
     * TEXT columns that start as NULL.
     */
    public static final Migration MIGRATION_46_47 = new Migration(46, 47) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("alter table AR_MATERIAL_GROUP ADD COLUMN 'IS_IP' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("alter table AR_MATERIAL_GROUP ADD COLUMN 'AD_SLOT_ID' TEXT");
            database.execSQL("alter table AR_MATERIAL_GROUP ADD COLUMN 'IP_LOGO' TEXT");
        }
    };

    /**
     * Adds a column to FILTER_GROUP, creates FILTER_EXPLAIN keyed by NUMBER, and adds LOCATIONS to
     * AR_MATERIAL; the three statements touch different tables and do not depend on each other, so
     * their order inside this step does not matter.
     */
    public static final Migration MIGRATION_47_48 = new Migration(47, 48) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //FILTER_GROUP
            database.execSQL("alter table FILTER_GROUP ADD COLUMN 'ID_GROUP_EXPLAIN' TEXT");
            //FILTER_EXPLAIN
            database.execSQL("CREATE TABLE IF NOT EXISTS 'FILTER_EXPLAIN'('NUMBER' INTEGER PRIMARY KEY NOT NULL DEFAULT(0),'VERSION_CONTROL' INTEGER NOT NULL DEFAULT(0),'MIN_VERSION' TEXT,'MAX_VERSION' TEXT,'SORT' INTEGER NOT NULL DEFAULT(0),'COLOR' TEXT,'NAME' TEXT)");
            //AR_MATERIALTABLE
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'LOCATIONS' INTEGER NOT NULL DEFAULT(0)");
        }
    };

    /**
     * Adds BEAUTY_LEVEL to AR_MATERIAL with default -1, the same default MAKE_LEVEL got in the 44
     * to 45 step.
     */
    public static final Migration MIGRATION_48_49 = new Migration(48, 49) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //AR_MATERIAL
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'BEAUTY_LEVEL' INTEGER NOT NULL DEFAULT(-1)");
        }
    };

    /**
     * Creates the two montage tables with backtick-quoted names and no DEFAULT clauses; since the
     * tables are new there are no old rows needing defaults, but every insert must supply each NOT
     * NULL column.
     */
    public static final Migration MIGRATION_49_50 = new Migration(49, 50) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `MONTAGE_GROUP_ENTITY` (`id` TEXT NOT NULL, `category_id` TEXT, `group_name` TEXT, `icon_url` TEXT, `group_type` INTEGER NOT NULL, `group_sort` INTEGER NOT NULL, `group_is_available` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `MONTAGE_MATERIAL_ENTITY` (`id` TEXT NOT NULL, `material_id` TEXT, `category_id` TEXT, `material_name` TEXT, `icon_url` TEXT, `file_url` TEXT, `md5` TEXT, `material_type` INTEGER NOT NULL, `material_sort` INTEGER NOT NULL, `material_download_type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `material_is_available` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Adds gender columns to both montage tables; rows stored before version 51 read 3 in them,
     * not 0.
     */
    public static final Migration MIGRATION_50_51 = new Migration(50, 51) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("alter table MONTAGE_GROUP_ENTITY ADD COLUMN 'group_gender' INTEGER NOT NULL DEFAULT(3)");
            database.execSQL("alter table MONTAGE_MATERIAL_ENTITY ADD COLUMN 'material_gender' INTEGER NOT NULL DEFAULT(3)");
        }
    };

    /**
     * The group table gets two integer flags, and the material table gets three integer flags plus
     * three nullable TEXT columns; all five integers default to 0 and the TEXT columns start as
     * NULL.
     */
    public static final Migration MIGRATION_51_52 = new Migration(51, 52) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("alter table MONTAGE_GROUP_ENTITY ADD COLUMN 'group_is_new_girl' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("alter table MONTAGE_GROUP_ENTITY ADD COLUMN 'group_is_new_man' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("alter table MONTAGE_MATERIAL_ENTITY ADD COLUMN 'material_is_new_girl' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("alter table MONTAGE_MATERIAL_ENTITY ADD COLUMN 'material_is_new_man' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("alter table MONTAGE_MATERIAL_ENTITY ADD COLUMN 'material_is_paid' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("alter table MONTAGE_MATERIAL_ENTITY ADD COLUMN 'material_goods_id' TEXT");
            database.execSQL("alter table MONTAGE_MATERIAL_ENTITY ADD COLUMN 'material_sample_url' TEXT");
            database.execSQL("alter table MONTAGE_MATERIAL_ENTITY ADD COLUMN 'material_limit_version' TEXT");
        }
    };

    /**
     * Creates MOSAIC_LOCAL_ENTITY keyed by the TEXT mosaic_id; like the montage tables it declares
     * no defaults, so inserts must set every NOT NULL column.
     */
    public static final Migration MIGRATION_52_53 = new Migration(52, 53) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `MOSAIC_LOCAL_ENTITY` (`mosaic_id` TEXT NOT NULL, `download_type` INTEGER NOT NULL, `mosaic_name` TEXT, `mosaic_thumbnail` TEXT, `is_available` INTEGER NOT NULL, `status` INTEGER NOT NULL, `file` TEXT, `material_md5` TEXT, `sort` INTEGER NOT NULL, `is_paid` INTEGER NOT NULL, `goods_id` TEXT, `paid_icon` TEXT, PRIMARY KEY(`mosaic_id`))");
        }
    };

    /**
     * Adds three AR_MATERIAL flags, all defaulting to 0.
     */
    public static final Migration MIGRATION_53_54 = new Migration(53, 54) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //AR_MATERIAL
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'IS_NECK_LOCK_POINT' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'IS_NECK_LOCK_DOWNLOAD' INTEGER NOT NULL DEFAULT(0)");
            //手势识别
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'IS_HAND_POSE' INTEGER NOT NULL DEFAULT(0)");
        }
    };

    /**
     * Adds IS_NEED_WATER_MARK to AR_MATERIAL with default 0.
     */
    public static final Migration MIGRATION_54_55 = new Migration(54, 55) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'IS_NEED_WATER_MARK' INTEGER NOT NULL DEFAULT(0)");
        }
    };

    /**
     * Adds IP_STROE_ID to AR_MATERIAL as a non-null integer, 0 for existing rows.
     */
    public static final Migration MIGRATION_55_56 = new Migration(55, 56) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 添加ip素材组内贴纸的ipstroe
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'IP_STROE_ID' INTEGER NOT NULL DEFAULT(0)");
        }
    };

    /**
     * Creates the two decoration tables from concatenated string pieces; the concatenation happens
     * in Java, so each execSQL call still receives one complete statement. Both key on _id,
     * written in single quotes while other columns use backticks, and SQLite reads both forms as
     * column names here.
     */
    public static final Migration MIGRATION_56_57 = new Migration(56, 57) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //添加头饰分组表
            database.execSQL("CREATE TABLE IF NOT EXISTS `DECORATIONGROUP` ('_id' TEXT NOT NULL,`NAME` TEXT " +
                    ", `ICON` TEXT" + ", `IS_AVAILABLE` INTEGER NOT NULL" + ", `SORT` INTEGER NOT NULL" +
                    ", PRIMARY KEY(`_id`))");
            //添加头饰表
            database.execSQL("CREATE TABLE IF NOT EXISTS `DECORATION` ('_id' TEXT NOT NULL" +
                    ",`DOWNLOAD_TYPE` INTEGER NOT NULL" + ", `NAME` TEXT" + ", `ICON` TEXT" +
                    ",`IS_AVAILABLE` INTEGER NOT NULL" + ",`STATUS` INTEGER NOT NULL" + ",`FILE` TEXT" +
                    ",`MATERIAL_MD5` TEXT" + ", `SORT` INTEGER NOT NULL" + ",`IS_RED` INTEGER NOT NULL" +
                    ",`CATEGORY_ID` TEXT" + ",`IS_FEATURED` INTEGER NOT NULL" + ",`IS_RECENT` INTEGER NOT NULL" +
                    ",`LOCAL_PATH` TEXT" +
                    ", PRIMARY KEY(`_id`))");
        }
    };

    /**
     * Adds six columns to MAKEUP_ENTITY: five integers defaulting to 0 and theme_color as nullable
     * TEXT.
     */
    public static final Migration MIGRATION_57_58 = new Migration(57, 58) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //添加整体风格相关字段
            database.execSQL("alter table MAKEUP_ENTITY ADD COLUMN 'material_type' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("alter table MAKEUP_ENTITY ADD COLUMN 'is_default' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("alter table MAKEUP_ENTITY ADD COLUMN 'theme_color' TEXT");
            database.execSQL("alter table MAKEUP_ENTITY ADD COLUMN 'suit_default_alpha' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("alter table MAKEUP_ENTITY ADD COLUMN 'filter_default_alpha' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("alter table MAKEUP_ENTITY ADD COLUMN 'corner_marker' INTEGER NOT NULL DEFAULT(0)");
        }
    };

    /**
     * Adds three AR_MATERIAL columns: AR_CORE_ICON and LIMIT_SPECIFIC_MODELS as nullable TEXT, and
     * ALLOW_MODELS as an integer defaulting to 0.
     */
    public static final Migration MIGRATION_58_59 = new Migration(58, 59) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // AR_MATERIAL
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'AR_CORE_ICON' TEXT");
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'ALLOW_MODELS' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'LIMIT_SPECIFIC_MODELS' TEXT");
        }
    };

    /**
     * Adds SHOW_AR_CORE_ICON to AR_MATERIAL, 0 for existing rows.
     */
    public static final Migration MIGRATION_59_60 = new Migration(59, 60) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // AR_MATERIAL
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'SHOW_AR_CORE_ICON' INTEGER NOT NULL DEFAULT(0)");
        }
    };

    /**
     * Adds HASH_TAG to AR_MATERIAL as nullable TEXT.
     */
    public static final Migration MIGRATION_60_61 = new Migration(60, 61) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // AR_MATERIAL
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'HASH_TAG' TEXT");
        }
    };

    /**
     * Alters MAKEUP_ENTITY and AR_MATERIAL in one step; both new integer columns default to 0.
     */
    public static final Migration MIGRATION_61_62 = new Migration(61, 62) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // MAKEUP_ENTITY, AR_MATERIAL
            database.execSQL("alter table MAKEUP_ENTITY ADD COLUMN 'gender' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'LOCK_CAMERA' INTEGER NOT NULL DEFAULT(0)");
        }
    };

    /**
     * Creates LOOK_MATERIAL, where downloadMode, status and isAvailable default to 1 and the other
     * integers to 0, then adds NONE_LOOK_ALPHA to FILTER with default -1. Mixed spellings such as
     * Not NULL parse because SQLite keywords ignore case.
     */
    public static final Migration MIGRATION_62_63 = new Migration(62, 63) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //Look素材表
            database.execSQL("CREATE TABLE IF NOT EXISTS `LOOK_MATERIAL` " +
                    "('id' INTEGER NOT NULL DEFAULT(0), " +
                    "'onlineId' INTEGER NOT NULL DEFAULT(0), " +
                    "'sort' INTEGER Not NULL DEFAULT(0), " +
                    "'title' TEXT, " +
                    "'isInside' INTEGER NOT NULL DEFAULT(0)," +
                    "'url' TEXT ," +
                    "'packageSize' INTEGER Not NULL DEFAULT(0)," +
                    "'icon' TEXT," +
                    "'uiColor' TEXT," +
                    "'downloadMode' INTEGER Not NULL DEFAULT(1)," +
                    "'sex' INTEGER Not NULL DEFAULT(0)," +
                    "'materialMd5' TEXT," +
                    "'isDownloaded' INTEGER Not NULL DEFAULT(0)," +
                    "'isNew' INTEGER Not NULL DEFAULT(0)," +
                    "'status' INTEGER Not NULL DEFAULT(1)," +
                    "'isAvailable' INTEGER Not NULL DEFAULT(1)," +
                    " PRIMARY KEY(`id`))");
            //新增 无Look效果的透明度字段
            database.execSQL("alter table FILTER ADD COLUMN 'NONE_LOOK_ALPHA' INTEGER NOT NULL DEFAULT(-1)");
        }
    };

    /**
     * Creates NEW_FILTER, FILTER_CATEGORY_INFO and FILTER_GROUP_INFO as separate tables beside the
     * older FILTER and FILTER_GROUP; no statement here copies rows across, so the three new tables
     * start empty after the upgrade.
     */
    public static final Migration MIGRATION_63_64 = new Migration(63, 64) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // NEW_FILTER
            database.execSQL("CREATE TABLE IF NOT EXISTS "
                    + "`NEW_FILTER` (`FilterId` INTEGER NOT NULL, `FilterThumbnail` TEXT, `FilterNewName` TEXT"
                    + ", `FilterOldName` TEXT, `FilterShopThumbnail` TEXT, `IsFilterRecommend` INTEGER NOT NULL"
                    + ", `FilterFileUrl` TEXT, `FilterSort` INTEGER NOT NULL, `CollectedState` INTEGER NOT NULL"
                    + ", `CollectedTime` INTEGER NOT NULL, `InternalState` INTEGER NOT NULL"
                    + ", `DownloadState` INTEGER NOT NULL, `GroupId` INTEGER NOT NULL"
                    + ", `FilterDefaultAlpha` INTEGER NOT NULL, `AlphaInCamera` INTEGER NOT NULL"
                    + ", `NeedNewMode` INTEGER NOT NULL, `NeedBodyMask` INTEGER NOT NULL"
                    + ", `NeedHairMode` INTEGER NOT NULL, `ShowState` INTEGER NOT NULL"
                    + ", PRIMARY KEY(`FilterId`))");

            // FILTER_CATEGORY_INFO
            database.execSQL("CREATE TABLE IF NOT EXISTS "
                    + "`FILTER_CATEGORY_INFO` (`CategoryId` INTEGER NOT NULL, `CategoryName` TEXT"
                    + ", `CategorySort` INTEGER NOT NULL, `LockLocalState` INTEGER NOT NULL"
                    + ", PRIMARY KEY(`CategoryId`))");

            // FILTER_GROUP_INFO
            database.execSQL("CREATE TABLE IF NOT EXISTS "
                    + "`FILTER_GROUP_INFO` (`GroupId` INTEGER NOT NULL, `FilterCount` INTEGER NOT NULL"
                    + ", `GroupName` TEXT, `GroupDesc` TEXT, `DownloadType` INTEGER NOT NULL"
                    + ", `GroupPaidState` INTEGER NOT NULL, `GroupThumbnail` TEXT, `GroupPaidInfo` TEXT"
                    + ", `isAvailable` INTEGER NOT NULL, `GroupSort` INTEGER NOT NULL, `GroupTag` INTEGER NOT NULL"
                    + ", `InternalState` INTEGER NOT NULL, `GroupPrice` TEXT, `CategoryId` INTEGER NOT NULL"
                    + ", `GroupColor` TEXT, PRIMARY KEY(`GroupId`))");
        }
    };

    /**
     * Adds LITERAL_ICON, an integer defaulting to 0, and LITERAL, nullable TEXT, to
     * AR_MATERIAL_GROUP.
     */
    public static final Migration MIGRATION_64_65 = new Migration(64, 65) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("alter table AR_MATERIAL_GROUP ADD COLUMN 'LITERAL_ICON' INTEGER NOT NULL DEFAULT(0)");
            database.execSQL("alter table AR_MATERIAL_GROUP ADD COLUMN 'LITERAL' TEXT");
        }
    };

    /**
     * Creates MAKEUP_GROUP, MAKEUP_MATERIAL and MAKEUP_STYLE_MATERIAL with integer onlineId and
     * groupId, then adds tag to NEW_FILTER and startedAt and endedAt to LOOK_MATERIAL. The column
     * named default is quoted because DEFAULT is an SQL keyword and would not parse bare.
     * MIGRATION_70_71 later drops all three makeup tables.
     */
    public static final Migration MIGRATION_65_66 = new Migration(65, 66) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //MAKEUP_GROUP
            database.execSQL("CREATE TABLE IF NOT EXISTS `MAKEUP_GROUP` ('id' INTEGER NOT NULL DEFAULT(0), " +
                    "'onlineId' INTEGER NOT NULL DEFAULT(0), " +
                    "'name' TEXT," +
                    "'applyModel' TEXT," +
                    "'moreStyle' INTEGER NOT NULL DEFAULT(0)," +
                    "'sort' INTEGER Not NULL DEFAULT(0)," +
                    "'status' INTEGER Not NULL DEFAULT(1)," +
                    "'isAvailable' INTEGER Not NULL DEFAULT(1)," +
                    "'materialMd5' TEXT," +
                    "'isInside' INTEGER NOT NULL DEFAULT(0)," +
                    " PRIMARY KEY(`id`))");
            //MAKEUP_MATERIAL
            database.execSQL("CREATE TABLE IF NOT EXISTS `MAKEUP_MATERIAL` ('id' INTEGER NOT NULL DEFAULT(0), " +
                    "'onlineId' INTEGER NOT NULL DEFAULT(0)," +
                    "'groupId' INTEGER NOT NULL DEFAULT(0)," +
                    "'isInside'INTEGER NOT NULL DEFAULT(0), " +
                    "'name' TEXT," +
                    "'applyModel' TEXT," +
                    "'default' INTEGER NOT NULL DEFAULT(0)," +
                    "'url' TEXT ," +
                    "'icon' TEXT, " +
                    "'defaultAlpha' INTEGER NOT NULL DEFAULT(0)," +
                    "'downloadType' INTEGER Not NULL DEFAULT(1)," +
                    "'isDownloaded' INTEGER Not NULL DEFAULT(0)," +
                    "'sort' INTEGER Not NULL DEFAULT(0)," +
                    "'status' INTEGER Not NULL DEFAULT(1)," +
                    "'isAvailable' INTEGER Not NULL DEFAULT(1)," +
                    " PRIMARY KEY(`id`))");
            //MAKEUP_STYLE_MATERIAL
            database.execSQL("CREATE TABLE IF NOT EXISTS `MAKEUP_STYLE_MATERIAL` ('id' INTEGER NOT NULL DEFAULT(0), " +
                    "'onlineId' INTEGER NOT NULL DEFAULT(0)," +
                    "'groupId' INTEGER NOT NULL DEFAULT(0), " +
                    "'name' TEXT," +
                    "'icon' TEXT," +
                    "'configType' INTEGER NOT NULL DEFAULT(1)," +
                    "'styleConfig' TEXT, " +
                    "'default' INTEGER NOT NULL DEFAULT(0)," +
                    "'isInside' INTEGER NOT NULL DEFAULT(0)," +
                    "'sort' INTEGER NOT NULL DEFAULT(0)," +
                    " PRIMARY KEY(`id`))");
            //新增 新滤镜Tag出参
            database.execSQL("alter table NEW_FILTER add column 'tag' integer not null default(0)");
            //  LOOK_MATERIAL 新增字段
            database.execSQL("alter table LOOK_MATERIAL add column 'startedAt' integer not null default(0)");
            database.execSQL("alter table LOOK_MATERIAL add column 'endedAt' integer not null default(0)");
        }
    };

    /**
     * Creates the sticker material, group and category tables with no DEFAULT clauses, so every
     * insert must fill each NOT NULL column; STICKER_CATEGORY has the same four columns as
     * FILTER_CATEGORY_INFO from the 63 to 64 step.
     */
    public static final Migration MIGRATION_66_67 = new Migration(66, 67) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // STICKER_MATERIAL
            database.execSQL("CREATE TABLE IF NOT EXISTS `STICKER_MATERIAL` "
                    + "(`StickerId` INTEGER NOT NULL, `StickerRecommendState` INTEGER NOT NULL"
                    + ", `stickerThumbnail` TEXT, `GroupId` INTEGER NOT NULL, `StickerFile` TEXT"
                    + ", `StickerSort` INTEGER NOT NULL, `ContainInHistory` INTEGER NOT NULL"
                    + ", `HistoryTime` INTEGER NOT NULL, `DownloadFromRecommend` INTEGER NOT NULL"
                    + ", `DownloadState` INTEGER NOT NULL, `InternalState` INTEGER NOT NULL"
                    + ", PRIMARY KEY(`StickerId`))");
            // STICKER_MATERIAL_GROUP
            database.execSQL("CREATE TABLE IF NOT EXISTS `STICKER_MATERIAL_GROUP` "
                    + "(`GroupId` INTEGER NOT NULL, `GroupName` TEXT"
                    + ", `GroupPaidState` INTEGER NOT NULL, `GroupTag` INTEGER NOT NULL"
                    + ", `InternalState` INTEGER NOT NULL, `DownloadType` INTEGER NOT NULL"
                    + ", `GroupSceneImage` TEXT, `GroupThumbnail` TEXT, `GroupCoverImage` TEXT"
                    + ", `GroupSort` INTEGER NOT NULL, `CategoryId` INTEGER NOT NULL"
                    + ", `isAvailable` INTEGER NOT NULL, `LockLocalState` INTEGER NOT NULL"
                    + ", `NeedShow` INTEGER NOT NULL, PRIMARY KEY(`GroupId`))");
            // STICKER_CATEGORY
            database.execSQL("CREATE TABLE IF NOT EXISTS `STICKER_CATEGORY` "
                    + "(`CategoryId` INTEGER NOT NULL, `CategoryName` TEXT"
                    + ", `CategorySort` INTEGER NOT NULL, `LockLocalState` INTEGER NOT NULL"
                    + ", PRIMARY KEY(`CategoryId`))");
        }
    };

    /**
     * Creates DOODLE_MATERIAL and DOODLE_CATEGORY; DOODLE_CATEGORY repeats the four-column layout
     * of the filter and sticker category tables. ListDisplay is single-quoted among
     * backtick-quoted names, and SQLite still reads it as a column name.
     */
    public static final Migration MIGRATION_67_68 = new Migration(67, 68) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // DOODLE_MATERIAL
            database.execSQL("CREATE TABLE IF NOT EXISTS `DOODLE_MATERIAL` "
                    + "(`DoodleId` INTEGER NOT NULL, `DoodleThumbnail` TEXT, `DoodleFile` TEXT"
                    + ", `PaidState` INTEGER NOT NULL, `DoodleTag` INTEGER NOT NULL"
                    + ", `DoodleRecommendState` INTEGER NOT NULL, `DownloadType` INTEGER NOT NULL"
                    + ", `isAvailable` INTEGER NOT NULL, `CanEditColor` INTEGER NOT NULL"
                    + ", `ProductId` TEXT, `DoodleAmount` INTEGER NOT NULL"
                    + ", 'ListDisplay' INTEGER NOT NULL, `NeedShow` INTEGER NOT NULL"
                    + ", `CategoryId` INTEGER NOT NULL, `DoodleSort` INTEGER NOT NULL"
                    + ", `DoodleCollectState` INTEGER NOT NULL, `DoodleCollectTime` INTEGER NOT NULL"
                    + ", `DownloadState` INTEGER NOT NULL, `InternalState` INTEGER NOT NULL"
                    + ", PRIMARY KEY(`DoodleId`))");
            // DOODLE_CATEGORY
            database.execSQL("CREATE TABLE IF NOT EXISTS `DOODLE_CATEGORY` "
                    + "(`CategoryId` INTEGER NOT NULL, `CategoryName` TEXT"
                    + ", `CategorySort` INTEGER NOT NULL, `LockLocalState` INTEGER NOT NULL"
                    + ", PRIMARY KEY(`CategoryId`))");
        }
    };

    /**
     * Adds DisplayInList to NEW_FILTER, created in the 63 to 64 step, and two nullable TEXT
     * columns to AR_MATERIAL.
     */
    public static final Migration MIGRATION_68_69 = new Migration(68, 69) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //  NEW_FILTER 新增字段
            database.execSQL("alter table NEW_FILTER add column 'DisplayInList' integer not null default(0)");
            //  AR_MATERIAL 新增字段
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'PAID_TYPE' TEXT");
            database.execSQL("alter table AR_MATERIAL ADD COLUMN 'NEW_AR' TEXT");
        }
    };

    /**
     * Adds IP_GROUP_SORT to AR_MATERIAL_GROUP with default 0.
     */
    public static final Migration MIGRATION_69_70 = new Migration(69, 70) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("alter table AR_MATERIAL_GROUP ADD COLUMN 'IP_GROUP_SORT' INTEGER not null default(0)");
        }
    };

    /**
     * Rebuilds the makeup tables because SQLite's ALTER TABLE cannot change a column's type:
     * onlineId, and in MAKEUP_MATERIAL also groupId, go from INTEGER to TEXT NOT NULL. Dropping
     * discards every row the three tables held, so after this step MAKEUP_GROUP and
     * MAKEUP_MATERIAL start empty.
     */
    public static final Migration MIGRATION_70_71 = new Migration(70, 71) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // IF EXISTS lets each drop succeed even where the table is absent. All three drops run
            // before any CREATE, so the CREATE TABLE IF NOT EXISTS calls below build the new
            // layout instead of silently keeping the old one.
            database.execSQL("drop table if exists MAKEUP_MATERIAL");
            database.execSQL("drop table if exists MAKEUP_GROUP");
            // MAKEUP_STYLE_MATERIAL is dropped and no statement in this step creates it again, so
            // of the three makeup tables only MAKEUP_GROUP and MAKEUP_MATERIAL exist at version
            // 71; configType and styleConfig, which the style table held, become columns of
            // MAKEUP_MATERIAL below.
            database.execSQL("drop table if exists MAKEUP_STYLE_MATERIAL");
            //MAKEUP_GROUP
            database.execSQL("CREATE TABLE IF NOT EXISTS `MAKEUP_GROUP` ('id' INTEGER NOT NULL DEFAULT(0), " +
                    "'onlineId' TEXT NOT NULL, " +
                    "'name' TEXT," +
                    "'applyModel' TEXT," +
                    "'moreStyle' INTEGER NOT NULL DEFAULT(0)," +
                    "'sort' INTEGER Not NULL DEFAULT(0)," +
                    "'status' INTEGER Not NULL DEFAULT(1)," +
                    "'isAvailable' INTEGER Not NULL DEFAULT(1)," +
                    "'materialMd5' TEXT," +
                    "'isInside' INTEGER NOT NULL DEFAULT(0)," +
                    " PRIMARY KEY(`id`))");
            //MAKEUP_MATERIAL
            database.execSQL("CREATE TABLE IF NOT EXISTS `MAKEUP_MATERIAL` ('id' INTEGER NOT NULL DEFAULT(0), " +
                    "'onlineId' TEXT NOT NULL," +
                    "'groupId' TEXT NOT NULL," +
                    "'isInside'INTEGER NOT NULL DEFAULT(0), " +
                    "'name' TEXT," +
                    "'applyModel' TEXT," +
                    "'default' INTEGER NOT NULL DEFAULT(0)," +
                    "'url' TEXT ," +
                    "'icon' TEXT, " +
                    "'defaultAlpha' INTEGER NOT NULL DEFAULT(0)," +
                    "'downloadType' INTEGER Not NULL DEFAULT(1)," +
                    "'isDownloaded' INTEGER Not NULL DEFAULT(0)," +
                    "'sort' INTEGER Not NULL DEFAULT(0)," +
                    "'status' INTEGER Not NULL DEFAULT(1)," +
                    "'isAvailable' INTEGER Not NULL DEFAULT(1)," +
                    "'configType' integer not null default(2)," +//新增配置类型字段
                    "'paidType' integer not null default(0)," +//新增付费类型字段
                    "'color' text," +//新增配色名称
                    "'tag' integer not null default(0)," + //新增标签
                    "'styleConfig' text," + //新增json配置
                    " PRIMARY KEY(`id`))");
            // LOOK_MATERIAL 新增字段
            database.execSQL("alter table LOOK_MATERIAL add column 'singleMakeup' text");

        }
    };
}
