/*
 * Defines the concrete Room database. It creates, drops, checks and empties thirty tables, and
 * hands out one DAO per accessor, each built lazily and then reused. Room calls createOpenHelper
 * once to get the SQLite helper. When the file is first opened, the delegate runs createAllTables.
 * On every open it compares each table with a hard-coded column layout. When the stored version is
 * older, it migrates, or drops and recreates all tables. createInvalidationTracker registers the
 * same table names so observers hear about writes. Table names, column definitions and the
 * identity hash must agree across every method here, or opening fails or rows are left behind.
 */
package com.renvozo.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elrovio.beautyfilter.FilterCategoryDao;
import com.elrovio.beautyfilter.FilterCategoryDaoImpl;
import com.elrovio.camera.makeup.MakeupDao;
import app.database.dao.MakeupEntityDaoImpl;

import app.database.dao.ArDiyMaterialDao;
import app.database.dao.ArDiyMaterialDaoImpl;
import app.database.dao.ArDiyMaterialGroupDao;
import app.database.dao.ArDiyMaterialGroupDaoImpl;
import app.database.dao.ArMaterialDao;
import app.database.dao.ArMaterialDaoImpl;
import app.database.dao.ArMaterialGroupDao;
import app.database.dao.ArMaterialGroupDaoImpl;
import app.database.dao.ArMaterialPaidDao;
import app.database.dao.ArMaterialPaidInfoDaoImpl;
import app.database.dao.ChatDao;
import app.database.dao.ChatDaoImpl;
import app.database.dao.ChatFiledDao;
import app.database.dao.ChatFiledDaoImpl;
import app.database.dao.CloudImageDao;
import app.database.dao.CloudImageDao2;
import app.database.dao.DecorationDao;
import app.database.dao.DecorationDaoImpl;
import app.database.dao.DecorationGroupDao;
import app.database.dao.DecorationGroupDaoImpl;
import app.database.dao.DoodleCategoryDao;
import app.database.dao.MakeupAdapter;
import app.database.dao.DoodleDao;
import app.database.dao.DoodleDaoImpl;
import app.database.dao.FaceEntityDaoImpl;
import app.database.dao.FilterDao;
import app.database.dao.FilterDaoImpl;
import app.database.dao.FilterExplainDao;
import app.database.dao.FilterExplainDaoImpl;
import app.database.dao.FilterGroupDao;
import app.database.dao.FilterGroupDaoImpl;
import app.database.dao.FrEntityDao;
import app.database.dao.ImageClassifyDao;
import app.database.dao.ImageClassifyDaoImpl;
import app.database.dao.LocalImageDao;
import app.database.dao.LocalImageDaoImpl;
import app.database.dao.LookMaterialDao;
import app.database.dao.LookMaterialDaoImpl;
import app.database.dao.MakeupGroupDao;
import app.database.dao.MakeupGroupDaoImpl;
import app.database.dao.MakeupMaterialDao;
import app.database.dao.MakeupMaterialDaoImpl;
import app.database.dao.MontageGroupDao;
import app.database.dao.MontageGroupDaoImpl;
import app.database.dao.MontageMaterialDao;
import app.database.dao.MontageMaterialDao2;
import app.database.dao.MosaicDao;
import app.database.dao.MosaicLocalDaoImpl;
import app.database.dao.PurchaseDao;
import app.database.dao.PurchaseDaoImpl;
import app.database.dao.StickerCategoryDao;
import app.database.dao.StickerCategoryDaoImpl;
import app.database.dao.StickerDao;
import app.database.dao.StickerDaoImpl;
import app.database.dao.StickerGroupDao;
import app.database.dao.StickerGroupDao2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Each DAO field below is filled at most once, by its getter, and then reused for the life of this
 * object. All getters lock on this instance. The superclass supplies what the methods here rely
 * on: mDatabase, mCallbacks, the transaction methods, getOpenHelper and assertNotMainThread.
 */
public final class MTBeautyplusDatabase_Impl extends MTBeautyplusDatabase {
  /**
   * The field is volatile so that a DAO stored inside its getter's synchronized block is seen
   * fully built by threads reading it on the unlocked fast path. The same holds for every DAO
   * field that follows. A null value only means the getter has not run yet on this instance.
   */
  private volatile CloudImageDao _cloudImageDao;

  private volatile ArMaterialDao _arMaterialDao;

  private volatile ArMaterialGroupDao _arMaterialGroupDao;

  /**
   * This field holds the ArMaterialPaidDao, although its name follows the paid-info table.
   * getArMaterialPaidDao is the only code in this class that reads or writes it.
   */
  private volatile ArMaterialPaidDao _arMaterialPaidInfoDao;

  private volatile ChatFiledDao _chatFiledDao;

  private volatile LocalImageDao _localImageDao;

  private volatile ChatDao _chatDao;

  private volatile ImageClassifyDao _imageClassifyDao;

  /**
   * The field is typed as DoodleCategoryDao, but its getter fills it with a MakeupAdapter
   * instance. Callers only ever see the interface type.
   */
  private volatile DoodleCategoryDao _doodleCategoryDao;

  private volatile ArDiyMaterialDao _arDiyMaterialDao;

  private volatile ArDiyMaterialGroupDao _arDiyMaterialGroupDao;

  private volatile MakeupDao _makeupDao;

  private volatile PurchaseDao _purchaseDao;

  private volatile FrEntityDao _frEntityDao;

  private volatile MontageGroupDao _montageGroupDao;

  private volatile MontageMaterialDao _montageMaterialDao;

  private volatile FilterExplainDao _filterExplainDao;

  private volatile MosaicDao _mosaicDao;

  private volatile FilterDao _filterDao;

  /**
   * The field is read and written by getBeautyFilterDao. No getter is named after the field, so
   * search for that method when tracing its use.
   */
  private volatile FilterCategoryDao _filterCategoryDao;

  private volatile FilterGroupDao _filterGroupDao;

  private volatile DecorationGroupDao _decorationGroupDao;

  private volatile DecorationDao _decorationDao;

  private volatile StickerCategoryDao _stickerCategoryDao;

  private volatile StickerDao _stickerDao;

  /**
   * The field is declared between the sticker and look-material fields, but its getter is the last
   * method in the class. Field order and getter order therefore do not line up.
   */
  private volatile StickerGroupDao _stickerGroupDao;

  private volatile LookMaterialDao _lookMaterialDao;

  private volatile MakeupGroupDao _makeupGroupDao;

  private volatile MakeupMaterialDao _makeupMaterialDao;

  private volatile DoodleDao _doodleDao;

  /**
   * Room calls this while building the database. It wraps the delegate below in a RoomOpenHelper
   * callback and asks the configured factory for a SupportSQLiteOpenHelper. Nothing is opened
   * here. The delegate's methods only run once something first asks the returned helper for a
   * readable or writable database, usually the first DAO query or clearAllTables.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries the schema version number. RoomOpenHelper compares it with the version
    // stored in the SQLite file. For a new file it calls createAllTables and then onCreate. For an
    // older file it runs the configured migrations between onPreMigrate and onPostMigrate, then
    // checks the result with onValidateSchema. Raising this number without a matching migration
    // makes the open fail, unless destructive migration is configured; in that case dropAllTables
    // and createAllTables run instead and all rows are lost.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(71) {
      // Runs on an empty file or right after dropAllTables. IF NOT EXISTS keeps a repeat run from
      // failing on a table that is still present. Each statement must match the column map of the
      // same table in onValidateSchema, because a file created from these statements is checked
      // against those maps during the same open. A mismatch would make a freshly created database
      // refuse to open.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // A lone INTEGER column named in PRIMARY KEY becomes an alias of SQLite's rowid. Inserting
        // a row with a null _id therefore gets the next free integer rather than a null key: after
        // rows 1 and 2, a null _id is stored as 3. IMG_SCORE is the only NOT NULL column in this
        // table, so an insert that leaves it out is rejected with a constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CLOUD_IMAGE` (`_id` INTEGER, `USER_ID` TEXT, `IMG_ID` TEXT, `IMG_URL` TEXT, `IMG_SIZE` INTEGER, `IMG_PATH` TEXT, `IS_DOWNLOAD` INTEGER, `IMG_SCORE` REAL NOT NULL, PRIMARY KEY(`_id`))");
        // AR_MATERIAL is the widest table, with 86 columns. Nearly every flag, sort value and time
        // is INTEGER NOT NULL, while URLs, version strings and labels are nullable TEXT. A column
        // added here but not to _columnsARMATERIAL, or the other way round, makes validation fail
        // on the next open. FILE_SIZE is TEXT, not INTEGER, so any size comparison on it in SQL is
        // a text comparison.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AR_MATERIAL` (`_id` INTEGER, `NUMBER` INTEGER NOT NULL, `SORT` INTEGER NOT NULL, `VERSION_CONTROL` INTEGER NOT NULL, `MIN_VERSION` TEXT, `MAX_VERSION` TEXT, `FILE_URL` TEXT, `FILE_SIZE` TEXT, `THUMBNAIL` TEXT, `PREVIEW_URL` TEXT, `IS_HOT` INTEGER NOT NULL, `HOT_SORT` INTEGER NOT NULL, `HOT_END_TIME` INTEGER NOT NULL, `INTERACTIVE` INTEGER NOT NULL, `AUTO_DOWNLOAD` INTEGER NOT NULL, `IS_NEW` INTEGER NOT NULL, `NEW_SORT` INTEGER NOT NULL, `RED_TIME` INTEGER NOT NULL, `NEW_END_TIME` INTEGER NOT NULL, `END_TIME` INTEGER NOT NULL, `WEIGHT` INTEGER NOT NULL, `AFTER_WEIGHT` INTEGER NOT NULL, `TITLE` TEXT, `BGM_FLAG` INTEGER NOT NULL, `DBG_ENABLE` INTEGER NOT NULL, `DBG_URL` TEXT, `DBG_NUMBER` TEXT, `IS_3D` INTEGER NOT NULL, `FEATURED_SORT` INTEGER NOT NULL, `IS_FEATURED` INTEGER NOT NULL, `IS_COLLECTED` INTEGER NOT NULL, `IS_DOWNLOAD` INTEGER NOT NULL, `IS_DOWNLOADING` INTEGER NOT NULL, `DOWNLOAD_TIME` INTEGER NOT NULL, `IS_HIDE_RED` INTEGER NOT NULL, `GROUP_NUMBER` INTEGER NOT NULL, `IS_BG_DOWNLOAD` INTEGER NOT NULL, `IS_BG_DOWNLOADING` INTEGER NOT NULL, `IS_3D_DOWNLOAD` INTEGER NOT NULL, `IS_3D_DOWNLOADING` INTEGER NOT NULL, `END_USE_TIME` INTEGER NOT NULL, `IS_DYE_HAIR` INTEGER NOT NULL, `IS_DYE_HAIR_DOWNLOAD` INTEGER NOT NULL, `IS_DYE_HAIR_DOWNLOADING` INTEGER NOT NULL, `COLLECTION_TIME` INTEGER NOT NULL, `IS_HUMAN_POSTURE` INTEGER NOT NULL, `IS_HUMAN_DOWNLOAD` INTEGER NOT NULL, `IS_HUMAN_DOWNLOADING` INTEGER NOT NULL, `AR_ONLINE_TEXT` TEXT, `IS_SWITCHING` INTEGER NOT NULL, `IS_PHYSICAL` INTEGER NOT NULL, `IS_TOUCH` INTEGER NOT NULL, `REGION_HOT_SORT` INTEGER NOT NULL, `IS_ANIMAL_DOWNLOAD` INTEGER NOT NULL, `IS_PET` INTEGER NOT NULL, `REDIRECT_TO` TEXT, `ENABLE_TEXT` INTEGER NOT NULL, `IS_AFTER_SHARE` INTEGER NOT NULL, `IS_SHARE_LOCK` INTEGER NOT NULL, `IS_SKELETAL` INTEGER NOT NULL, `IS_SKELETON_DOWNLOAD` INTEGER NOT NULL, `IS_FACE_3D_V2` INTEGER NOT NULL, `IS_NECK_LOCK_POINT` INTEGER NOT NULL, `IS_NECK_LOCK_DOWNLOAD` INTEGER NOT NULL, `IS_FACE_3D_V2_DOWNLOAD` INTEGER NOT NULL, `AR_CORE_TYPE` INTEGER NOT NULL, `HASH_TAG` TEXT, `MAKE_LEVEL` INTEGER NOT NULL, `BEAUTY_LEVEL` INTEGER NOT NULL, `AR_HELP_TITLE` TEXT, `AR_HELP_RULE` INTEGER NOT NULL, `AR_HELP_URL` TEXT, `AR_HELP_IS_DOWNLOAD` INTEGER NOT NULL, `AR_HELP_TIP_TYPE` INTEGER NOT NULL, `IP_COLOR_CODE` TEXT, `LOCATIONS` INTEGER NOT NULL, `IS_HAND_POSE` INTEGER NOT NULL, `IS_NEED_WATER_MARK` INTEGER NOT NULL, `IP_STROE_ID` INTEGER NOT NULL, `LOCK_CAMERA` INTEGER NOT NULL, `AR_CORE_ICON` TEXT, `ALLOW_MODELS` INTEGER NOT NULL, `LIMIT_SPECIFIC_MODELS` TEXT, `SHOW_AR_CORE_ICON` INTEGER NOT NULL, `PAID_TYPE` TEXT, `NEW_AR` TEXT, PRIMARY KEY(`_id`))");
        // The group table uses the same nullable INTEGER _id key as CLOUD_IMAGE, so a row inserted
        // with a null key receives a rowid. SEQUENCE and LITERAL are plain TEXT, with no structure
        // enforced by the schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AR_MATERIAL_GROUP` (`_id` INTEGER, `NUMBER` INTEGER NOT NULL, `VERSION_CONTROL` INTEGER NOT NULL, `MIN_VERSION` TEXT, `MAX_VERSION` TEXT, `END_TIME` INTEGER NOT NULL, `ICON` TEXT, `TITLE` TEXT, `SORT` INTEGER NOT NULL, `GROUP_RED` INTEGER NOT NULL, `ONLINE_AT` INTEGER NOT NULL, `SEQUENCE` TEXT, `IS_RED` INTEGER NOT NULL, `IS_IP` INTEGER NOT NULL, `AD_SLOT_ID` TEXT, `IP_LOGO` TEXT, `IP_GROUP_SORT` INTEGER NOT NULL, `LITERAL_ICON` INTEGER NOT NULL, `LITERAL` TEXT, PRIMARY KEY(`_id`))");
        // NUMBER and CATEGORY_NUMBER are ordinary columns, not keys, and no unique index is
        // declared. Nothing in the schema stops two rows from holding the same pair, so any
        // de-duplication has to happen in the code that writes them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AR_MATERIAL_PAID_INFO` (`_id` INTEGER, `NUMBER` INTEGER NOT NULL, `CATEGORY_NUMBER` INTEGER NOT NULL, `GOODS_ID` TEXT, `ITEMS` TEXT, `IS_PAID` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // Every column except the key may be null, including the INTEGER UPLOAD_STATE. Code
        // reading this table must therefore handle a row with no state as well as rows with
        // numeric states.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CHAT_FILED` (`_id` INTEGER, `UID` TEXT, `TOKEN` TEXT, `IMAGE_PATH` TEXT, `UPLOAD_STATE` INTEGER, PRIMARY KEY(`_id`))");
        // LOCAL_IMAGE is keyed by a TEXT IMG_ID, which is not a rowid alias. The caller must
        // supply the key, and NOT NULL rejects a null one. A second insert with the same IMG_ID
        // fails with a constraint error unless the insert uses a conflict strategy such as
        // REPLACE.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LOCAL_IMAGE` (`IMG_ID` TEXT NOT NULL, `IMG_PATH` TEXT, `IMG_SIZE` INTEGER, `IMG_DATE` INTEGER NOT NULL, `IMG_EDIT_RECORD` TEXT, PRIMARY KEY(`IMG_ID`))");
        // The CHAT key is a REAL column, so SQLite keeps it in a separate unique index rather than
        // aliasing rowid. Values 1.0 and 1.5 are distinct keys. Because the column has REAL
        // affinity, an integer written to it is stored as a real, so 7 and 7.0 name the same row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CHAT` (`ID` REAL NOT NULL, `UID` TEXT, `CONTENT` TEXT, `ROLE` INTEGER, `TIME` TEXT, `CHAT_FAIL` INTEGER, `IMAGE` TEXT, `HASIMG` INTEGER, `UPLOAD_STATE` INTEGER, PRIMARY KEY(`ID`))");
        // The key is PATH, although CLASSIFICATION comes first in the column list. The TEXT key
        // must be supplied on insert, and NOT NULL rules out a null path. The order of columns
        // inside this statement does not affect validation, which matches columns by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IMAGE_CLASSIFY` (`CLASSIFICATION` INTEGER NOT NULL, `PATH` TEXT NOT NULL, `GROUP_FEATURE` TEXT, PRIMARY KEY(`PATH`))");
        // Unlike the AR_MATERIAL tables, _id here is declared NOT NULL, and the validation map
        // expects the not-null flag to be true for it. Changing the declaration on only one side
        // breaks validation on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AR_DIY_MATERIAL_GROUP` (`_id` INTEGER NOT NULL, `VERSION_CONTROL` INTEGER NOT NULL, `MIN_VERSION` TEXT, `MAX_VERSION` TEXT, `SORT` INTEGER NOT NULL, `END_TIME` INTEGER NOT NULL, `THUMBNAIL` TEXT, `NAME` TEXT, PRIMARY KEY(`_id`))");
        // GROUP_NUMBER is a plain INTEGER with no foreign key to AR_DIY_MATERIAL_GROUP. Deleting a
        // group row therefore leaves its materials in place. The separate download flags for
        // material, 3D data and hair are each required integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AR_DIY_MATERIAL` (`_id` INTEGER NOT NULL, `GROUP_NUMBER` INTEGER NOT NULL, `SORT` INTEGER NOT NULL, `THUMBNAIL` TEXT, `VERSION_CONTROL` INTEGER NOT NULL, `MIN_VERSION` TEXT, `MAX_VERSION` TEXT, `END_TIME` INTEGER NOT NULL, `IS_3D` INTEGER NOT NULL, `IS_HAIR_COLOR` INTEGER NOT NULL, `PART` INTEGER NOT NULL, `FILE_PATH` TEXT, `IS_MATERIAL_DOWNLOADED` INTEGER NOT NULL, `IS_3D_DOWNLOADED` INTEGER NOT NULL, `IS_HAIR_DOWNLOAD` INTEGER NOT NULL, `DOWNLOAD_TIME` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // Column names in MAKEUP_ENTITY are lower case, while most other tables use upper case.
        // Validation compares the map keys with the names read back from the file. The spelling
        // used here and in _columnsMAKEUPENTITY has to agree exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MAKEUP_ENTITY` (`_id` INTEGER NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, `alpha` INTEGER NOT NULL, `default_alpha` INTEGER NOT NULL, `is_internal` INTEGER NOT NULL, `version_control` INTEGER NOT NULL, `min_version` TEXT, `max_version` TEXT, `red_end_time` INTEGER NOT NULL, `auto_download` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `icon` TEXT, `file` TEXT, `is_downloaded` INTEGER NOT NULL, `apply_model` INTEGER NOT NULL, `material_type` INTEGER NOT NULL, `is_default` INTEGER NOT NULL, `theme_color` TEXT, `suit_default_alpha` INTEGER NOT NULL, `filter_default_alpha` INTEGER NOT NULL, `corner_marker` INTEGER NOT NULL, `gender` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // ACCESS_TOKEN and SKU are NOT NULL, so an insert without them fails with a constraint
        // error. RECEIPT, SIGNATURE and ITEM_TYPE may be null. The key is spelled _ID in upper
        // case, unlike the _id used by several other tables, and queries must use that spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PURCHASE` (`_ID` INTEGER NOT NULL, `ACCESS_TOKEN` TEXT NOT NULL, `SKU` TEXT NOT NULL, `RECEIPT` TEXT, `SIGNATURE` TEXT, `ITEM_TYPE` TEXT, PRIMARY KEY(`_ID`))");
        // FR_ENTITY uses camel-case column names and a required integer id key. Counters such as
        // scanCount and askUserNameCount are NOT NULL, so they must be written even when they are
        // zero. lastShowTime is stored as TEXT, not as an integer time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FR_ENTITY` (`id` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `color` INTEGER NOT NULL, `name` TEXT, `faceVerbsString` TEXT, `lastShowTime` TEXT, `scanCount` INTEGER NOT NULL, `askUserNameCount` INTEGER NOT NULL, `todayHasAsk` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Montage group rows are keyed by a TEXT id that the caller supplies, as with LOCAL_IMAGE.
        // category_id is nullable TEXT with no link to any other table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MONTAGE_GROUP_ENTITY` (`id` TEXT NOT NULL, `category_id` TEXT, `group_name` TEXT, `icon_url` TEXT, `group_type` INTEGER NOT NULL, `group_sort` INTEGER NOT NULL, `group_is_available` INTEGER NOT NULL, `group_gender` INTEGER NOT NULL, `group_is_new_girl` INTEGER NOT NULL, `group_is_new_man` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Material rows are also keyed by a caller-supplied TEXT id, separate from the nullable
        // material_id column. Two rows may therefore share a material_id as long as their id
        // values differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MONTAGE_MATERIAL_ENTITY` (`id` TEXT NOT NULL, `material_id` TEXT, `category_id` TEXT, `material_name` TEXT, `icon_url` TEXT, `file_url` TEXT, `md5` TEXT, `material_type` INTEGER NOT NULL, `material_sort` INTEGER NOT NULL, `material_download_type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `material_is_available` INTEGER NOT NULL, `material_gender` INTEGER NOT NULL, `material_is_new_girl` INTEGER NOT NULL, `material_is_new_man` INTEGER NOT NULL, `material_is_paid` INTEGER NOT NULL, `material_goods_id` TEXT, `material_sample_url` TEXT, `material_limit_version` TEXT, PRIMARY KEY(`id`))");
        // FILTER_EXPLAIN uses NUMBER itself as its integer key, so each NUMBER appears at most
        // once. Inserting the same NUMBER again fails unless the caller replaces the row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FILTER_EXPLAIN` (`NUMBER` INTEGER NOT NULL, `VERSION_CONTROL` INTEGER NOT NULL, `MIN_VERSION` TEXT, `MAX_VERSION` TEXT, `SORT` INTEGER NOT NULL, `NAME` TEXT, `COLOR` TEXT, PRIMARY KEY(`NUMBER`))");
        // mosaic_id is the TEXT key. is_paid is a required integer beside the nullable goods_id
        // and paid_icon, so a paid row may still lack a goods id as far as the schema is
        // concerned.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MOSAIC_LOCAL_ENTITY` (`mosaic_id` TEXT NOT NULL, `download_type` INTEGER NOT NULL, `mosaic_name` TEXT, `mosaic_thumbnail` TEXT, `is_available` INTEGER NOT NULL, `status` INTEGER NOT NULL, `file` TEXT, `material_md5` TEXT, `sort` INTEGER NOT NULL, `is_paid` INTEGER NOT NULL, `goods_id` TEXT, `paid_icon` TEXT, PRIMARY KEY(`mosaic_id`))");
        // NEW_FILTER is keyed by FilterId. GroupId is only a plain column, with no foreign key to
        // FILTER_GROUP_INFO, so deleting a group leaves its filters in place. The lower-case tag
        // column sits among otherwise camel-case names, and queries must use that exact spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NEW_FILTER` (`FilterId` INTEGER NOT NULL, `FilterThumbnail` TEXT, `FilterNewName` TEXT, `FilterOldName` TEXT, `FilterShopThumbnail` TEXT, `IsFilterRecommend` INTEGER NOT NULL, `FilterFileUrl` TEXT, `DisplayInList` INTEGER NOT NULL, `FilterSort` INTEGER NOT NULL, `CollectedState` INTEGER NOT NULL, `CollectedTime` INTEGER NOT NULL, `InternalState` INTEGER NOT NULL, `DownloadState` INTEGER NOT NULL, `GroupId` INTEGER NOT NULL, `FilterDefaultAlpha` INTEGER NOT NULL, `AlphaInCamera` INTEGER NOT NULL, `NeedNewMode` INTEGER NOT NULL, `NeedBodyMask` INTEGER NOT NULL, `NeedHairMode` INTEGER NOT NULL, `ShowState` INTEGER NOT NULL, `tag` INTEGER NOT NULL, PRIMARY KEY(`FilterId`))");
        // This category table has the same four columns as STICKER_CATEGORY and DOODLE_CATEGORY.
        // Each is its own table, so rows written to one are never seen through the others.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FILTER_CATEGORY_INFO` (`CategoryId` INTEGER NOT NULL, `CategoryName` TEXT, `CategorySort` INTEGER NOT NULL, `LockLocalState` INTEGER NOT NULL, PRIMARY KEY(`CategoryId`))");
        // FilterCount is stored rather than computed. Nothing in the schema keeps it equal to the
        // number of NEW_FILTER rows carrying this GroupId, so any code that changes filters must
        // update it itself.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FILTER_GROUP_INFO` (`GroupId` INTEGER NOT NULL, `FilterCount` INTEGER NOT NULL, `GroupName` TEXT, `GroupDesc` TEXT, `GroupPaidState` INTEGER NOT NULL, `GroupThumbnail` TEXT, `GroupPaidInfo` TEXT, `isAvailable` INTEGER NOT NULL, `GroupSort` INTEGER NOT NULL, `GroupTag` INTEGER NOT NULL, `InternalState` INTEGER NOT NULL, `DownloadType` INTEGER NOT NULL, `GroupPrice` TEXT, `CategoryId` INTEGER NOT NULL, `GroupColor` TEXT, PRIMARY KEY(`GroupId`))");
        // The table name is DECORATIONGROUP, without an underscore. Every statement, map and
        // tracker entry in this class uses that same spelling, so a rename must change all of them
        // together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DECORATIONGROUP` (`_id` TEXT NOT NULL, `NAME` TEXT, `ICON` TEXT, `IS_AVAILABLE` INTEGER NOT NULL, `SORT` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // GroupId links stickers to STICKER_MATERIAL_GROUP by value only; no foreign key is
        // declared. HistoryTime and ContainInHistory are both required integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `STICKER_MATERIAL` (`StickerId` INTEGER NOT NULL, `StickerRecommendState` INTEGER NOT NULL, `stickerThumbnail` TEXT, `GroupId` INTEGER NOT NULL, `StickerFile` TEXT, `StickerSort` INTEGER NOT NULL, `ContainInHistory` INTEGER NOT NULL, `HistoryTime` INTEGER NOT NULL, `DownloadFromRecommend` INTEGER NOT NULL, `DownloadState` INTEGER NOT NULL, `InternalState` INTEGER NOT NULL, PRIMARY KEY(`StickerId`))");
        // GroupId is the integer key. CategoryId points at STICKER_CATEGORY by value only, with no
        // constraint enforcing that the category exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `STICKER_MATERIAL_GROUP` (`GroupId` INTEGER NOT NULL, `GroupName` TEXT, `GroupPaidState` INTEGER NOT NULL, `GroupTag` INTEGER NOT NULL, `InternalState` INTEGER NOT NULL, `DownloadType` INTEGER NOT NULL, `GroupSceneImage` TEXT, `GroupThumbnail` TEXT, `GroupCoverImage` TEXT, `GroupSort` INTEGER NOT NULL, `CategoryId` INTEGER NOT NULL, `isAvailable` INTEGER NOT NULL, `LockLocalState` INTEGER NOT NULL, `NeedShow` INTEGER NOT NULL, PRIMARY KEY(`GroupId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `STICKER_CATEGORY` (`CategoryId` INTEGER NOT NULL, `CategoryName` TEXT, `CategorySort` INTEGER NOT NULL, `LockLocalState` INTEGER NOT NULL, PRIMARY KEY(`CategoryId`))");
        // DECORATION keeps CATEGORY_ID as nullable TEXT, with no link to DECORATIONGROUP, whose
        // key is a TEXT _id. LOCAL_PATH is separate from FILE, and both may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DECORATION` (`_id` TEXT NOT NULL, `DOWNLOAD_TYPE` INTEGER NOT NULL, `NAME` TEXT, `ICON` TEXT, `IS_AVAILABLE` INTEGER NOT NULL, `STATUS` INTEGER NOT NULL, `FILE` TEXT, `MATERIAL_MD5` TEXT, `SORT` INTEGER NOT NULL, `IS_RED` INTEGER NOT NULL, `CATEGORY_ID` TEXT, `IS_FEATURED` INTEGER NOT NULL, `IS_RECENT` INTEGER NOT NULL, `LOCAL_PATH` TEXT, PRIMARY KEY(`_id`))");
        // LOOK_MATERIAL declares AUTOINCREMENT on id, so SQLite records the highest id ever used
        // in its sqlite_sequence table and never reuses a deleted one. After ids 1 to 5, deleting
        // 5 and inserting again gives 6, not 5. onlineId has no unique constraint, so two rows may
        // share it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LOOK_MATERIAL` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `onlineId` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `title` TEXT, `isInside` INTEGER NOT NULL, `url` TEXT, `packageSize` INTEGER NOT NULL, `icon` TEXT, `uiColor` TEXT, `downloadMode` INTEGER NOT NULL, `sex` INTEGER NOT NULL, `materialMd5` TEXT, `isAvailable` INTEGER NOT NULL, `status` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `endedAt` INTEGER NOT NULL, `singleMakeup` TEXT)");
        // MAKEUP_GROUP also uses an AUTOINCREMENT integer id, but here onlineId is required TEXT,
        // whereas in LOOK_MATERIAL it is an INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MAKEUP_GROUP` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `onlineId` TEXT NOT NULL, `name` TEXT, `applyModel` TEXT, `moreStyle` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `isAvailable` INTEGER NOT NULL, `isInside` INTEGER NOT NULL, `status` INTEGER NOT NULL, `materialMd5` TEXT)");
        // The column named default is an SQL keyword, so the backticks around it are required in
        // this statement and in any query that names it. groupId is required TEXT, while the key
        // of MAKEUP_GROUP is an INTEGER id, so the schema does not join the two.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MAKEUP_MATERIAL` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `onlineId` TEXT NOT NULL, `isInside` INTEGER NOT NULL, `groupId` TEXT NOT NULL, `name` TEXT, `applyModel` TEXT, `default` INTEGER NOT NULL, `icon` TEXT, `configType` INTEGER NOT NULL, `styleConfig` TEXT, `url` TEXT, `color` TEXT, `paidType` INTEGER NOT NULL, `tag` INTEGER NOT NULL, `defaultAlpha` INTEGER NOT NULL, `downloadType` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `isAvailable` INTEGER NOT NULL, `status` INTEGER NOT NULL)");
        // DOODLE_MATERIAL has CategoryId and DoodleSort columns but no index. Lookups or ordering
        // by category therefore read the whole table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DOODLE_MATERIAL` (`DoodleId` INTEGER NOT NULL, `DoodleThumbnail` TEXT, `DoodleFile` TEXT, `PaidState` INTEGER NOT NULL, `DoodleTag` INTEGER NOT NULL, `DoodleRecommendState` INTEGER NOT NULL, `DownloadType` INTEGER NOT NULL, `isAvailable` INTEGER NOT NULL, `CanEditColor` INTEGER NOT NULL, `ProductId` TEXT, `DoodleAmount` INTEGER NOT NULL, `ListDisplay` INTEGER NOT NULL, `NeedShow` INTEGER NOT NULL, `CategoryId` INTEGER NOT NULL, `DoodleSort` INTEGER NOT NULL, `DoodleCollectState` INTEGER NOT NULL, `DoodleCollectTime` INTEGER NOT NULL, `DownloadState` INTEGER NOT NULL, `InternalState` INTEGER NOT NULL, PRIMARY KEY(`DoodleId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DOODLE_CATEGORY` (`CategoryId` INTEGER NOT NULL, `CategoryName` TEXT, `CategorySort` INTEGER NOT NULL, `LockLocalState` INTEGER NOT NULL, PRIMARY KEY(`CategoryId`))");
        // room_master_table holds the identity hash outside the entity tables. dropAllTables and
        // clearAllTables leave it alone, so it survives both a destructive migration and a clear.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row for the fixed id, even when createAllTables runs
        // again after dropAllTables. The hash written here is the same string passed as the first
        // hash to RoomOpenHelper, which reads this row on later opens to check that the file
        // matches the schema. Changing any table without changing both copies makes that check
        // disagree.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2028fa296ce877ce11a3b369c9aab10f')");
      }

      // Called during a destructive migration, before createAllTables rebuilds the schema. Every
      // entity table is dropped and all of its rows are lost. IF EXISTS lets it run on a file that
      // lacks some tables. The drop order does not matter because no table declares a foreign key.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CLOUD_IMAGE`");
        _db.execSQL("DROP TABLE IF EXISTS `AR_MATERIAL`");
        _db.execSQL("DROP TABLE IF EXISTS `AR_MATERIAL_GROUP`");
        _db.execSQL("DROP TABLE IF EXISTS `AR_MATERIAL_PAID_INFO`");
        _db.execSQL("DROP TABLE IF EXISTS `CHAT_FILED`");
        _db.execSQL("DROP TABLE IF EXISTS `LOCAL_IMAGE`");
        _db.execSQL("DROP TABLE IF EXISTS `CHAT`");
        _db.execSQL("DROP TABLE IF EXISTS `IMAGE_CLASSIFY`");
        _db.execSQL("DROP TABLE IF EXISTS `AR_DIY_MATERIAL_GROUP`");
        _db.execSQL("DROP TABLE IF EXISTS `AR_DIY_MATERIAL`");
        _db.execSQL("DROP TABLE IF EXISTS `MAKEUP_ENTITY`");
        _db.execSQL("DROP TABLE IF EXISTS `PURCHASE`");
        _db.execSQL("DROP TABLE IF EXISTS `FR_ENTITY`");
        _db.execSQL("DROP TABLE IF EXISTS `MONTAGE_GROUP_ENTITY`");
        _db.execSQL("DROP TABLE IF EXISTS `MONTAGE_MATERIAL_ENTITY`");
        _db.execSQL("DROP TABLE IF EXISTS `FILTER_EXPLAIN`");
        _db.execSQL("DROP TABLE IF EXISTS `MOSAIC_LOCAL_ENTITY`");
        _db.execSQL("DROP TABLE IF EXISTS `NEW_FILTER`");
        _db.execSQL("DROP TABLE IF EXISTS `FILTER_CATEGORY_INFO`");
        _db.execSQL("DROP TABLE IF EXISTS `FILTER_GROUP_INFO`");
        _db.execSQL("DROP TABLE IF EXISTS `DECORATIONGROUP`");
        _db.execSQL("DROP TABLE IF EXISTS `STICKER_MATERIAL`");
        _db.execSQL("DROP TABLE IF EXISTS `STICKER_MATERIAL_GROUP`");
        _db.execSQL("DROP TABLE IF EXISTS `STICKER_CATEGORY`");
        _db.execSQL("DROP TABLE IF EXISTS `DECORATION`");
        _db.execSQL("DROP TABLE IF EXISTS `LOOK_MATERIAL`");
        _db.execSQL("DROP TABLE IF EXISTS `MAKEUP_GROUP`");
        _db.execSQL("DROP TABLE IF EXISTS `MAKEUP_MATERIAL`");
        _db.execSQL("DROP TABLE IF EXISTS `DOODLE_MATERIAL`");
        _db.execSQL("DROP TABLE IF EXISTS `DOODLE_CATEGORY`");
        // Listeners hear of the destructive migration only after all tables are gone, so any
        // onDestructiveMigration code sees an emptied file. A null mCallbacks means none were
        // registered. The size is read once before the loop, so a callback added during the loop
        // is not called.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper calls this right after createAllTables on a new file. Callbacks can
      // therefore seed rows into tables that already exist. It does not run on later opens of the
      // same file.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every successful open, after any creation or migration and after validation has
      // passed. The order of the three steps inside matters, as noted on each.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so that the invalidation tracker and user callbacks, which work
        // through this database object, can already reach the open connection.
        mDatabase = _db;
        // The tracker is set up on this connection before user callbacks run. Writes that a
        // callback makes in onOpen are therefore already reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Room's triggers that keep full-text tables in sync are dropped before migrations run, so a
      // migration that alters tables does not collide with them. This schema declares no full-text
      // table, matching the empty shadow-table map in createInvalidationTracker.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is done after migration. onValidateSchema then checks the migrated tables against
      // the expected layout.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table in turn, this builds the expected TableInfo from hard-coded columns and
      // compares it with what TableInfo.read finds in the file. The first mismatch ends the check
      // with a false result whose message prints both layouts. RoomOpenHelper turns that result
      // into an exception, so the database fails to open rather than run against the wrong layout.
      // Only when every table matches does it return true.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity equals the number of columns put below. Each Column records the name,
        // the declared type, the not-null flag and the position in the primary key. For example,
        // _id is nullable at key position 1, while IMG_SCORE is REAL with notNull true, matching
        // REAL NOT NULL in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsCLOUDIMAGE = new HashMap<String, TableInfo.Column>(8);
        // Key position 1 marks _id as the first and only key column; 0 on the other columns means
        // they are not part of the key. The null argument is the expected default value, and no
        // CREATE statement in this class declares a DEFAULT.
        _columnsCLOUDIMAGE.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsCLOUDIMAGE.put("USER_ID", new TableInfo.Column("USER_ID", "TEXT", false, 0, null, 1));
        _columnsCLOUDIMAGE.put("IMG_ID", new TableInfo.Column("IMG_ID", "TEXT", false, 0, null, 1));
        _columnsCLOUDIMAGE.put("IMG_URL", new TableInfo.Column("IMG_URL", "TEXT", false, 0, null, 1));
        _columnsCLOUDIMAGE.put("IMG_SIZE", new TableInfo.Column("IMG_SIZE", "INTEGER", false, 0, null, 1));
        _columnsCLOUDIMAGE.put("IMG_PATH", new TableInfo.Column("IMG_PATH", "TEXT", false, 0, null, 1));
        _columnsCLOUDIMAGE.put("IS_DOWNLOAD", new TableInfo.Column("IS_DOWNLOAD", "INTEGER", false, 0, null, 1));
        // Only this column carries true for notNull in this table. Dropping NOT NULL from the
        // CREATE statement without changing this flag would fail validation.
        _columnsCLOUDIMAGE.put("IMG_SCORE", new TableInfo.Column("IMG_SCORE", "REAL", true, 0, null, 1));
        // No foreign keys and no indices are expected, so both sets are empty. An index added to
        // the file outside this class would appear in the read-back and could fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCLOUDIMAGE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCLOUDIMAGE = new HashSet<TableInfo.Index>(0);
        // The expected TableInfo combines the table name, the column map and the two empty sets.
        // Its equals compares these with the read-back version.
        final TableInfo _infoCLOUDIMAGE = new TableInfo("CLOUD_IMAGE", _columnsCLOUDIMAGE, _foreignKeysCLOUDIMAGE, _indicesCLOUDIMAGE);
        // TableInfo.read asks SQLite for the table's columns, key positions, foreign keys and
        // indices. For a table that does not exist it finds no columns, so a missing table also
        // fails the equals check below.
        final TableInfo _existingCLOUDIMAGE = TableInfo.read(_db, "CLOUD_IMAGE");
        if (! _infoCLOUDIMAGE.equals(_existingCLOUDIMAGE)) {
          // The message names the table and the entity class it maps, followed by the expected and
          // found layouts. A failure log therefore shows exactly which column differs.
          return new RoomOpenHelper.ValidationResult(false, "CLOUD_IMAGE(com.zenralor.sweetphoto.bean.CloudImage).\n"
                  + " Expected:\n" + _infoCLOUDIMAGE + "\n"
                  + " Found:\n" + _existingCLOUDIMAGE);
        }
        // AR_MATERIAL has 86 expected columns. Each one must match the CREATE statement in name,
        // type, nullability and key position: a column declared INTEGER NOT NULL in SQL must have
        // notNull true here, and a nullable TEXT column must have false.
        final HashMap<String, TableInfo.Column> _columnsARMATERIAL = new HashMap<String, TableInfo.Column>(86);
        // _id is nullable at key position 1, matching the nullable INTEGER key in the CREATE
        // statement.
        _columnsARMATERIAL.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsARMATERIAL.put("NUMBER", new TableInfo.Column("NUMBER", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("SORT", new TableInfo.Column("SORT", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("VERSION_CONTROL", new TableInfo.Column("VERSION_CONTROL", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("MIN_VERSION", new TableInfo.Column("MIN_VERSION", "TEXT", false, 0, null, 1));
        _columnsARMATERIAL.put("MAX_VERSION", new TableInfo.Column("MAX_VERSION", "TEXT", false, 0, null, 1));
        _columnsARMATERIAL.put("FILE_URL", new TableInfo.Column("FILE_URL", "TEXT", false, 0, null, 1));
        _columnsARMATERIAL.put("FILE_SIZE", new TableInfo.Column("FILE_SIZE", "TEXT", false, 0, null, 1));
        _columnsARMATERIAL.put("THUMBNAIL", new TableInfo.Column("THUMBNAIL", "TEXT", false, 0, null, 1));
        _columnsARMATERIAL.put("PREVIEW_URL", new TableInfo.Column("PREVIEW_URL", "TEXT", false, 0, null, 1));
        _columnsARMATERIAL.put("IS_HOT", new TableInfo.Column("IS_HOT", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("HOT_SORT", new TableInfo.Column("HOT_SORT", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("HOT_END_TIME", new TableInfo.Column("HOT_END_TIME", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("INTERACTIVE", new TableInfo.Column("INTERACTIVE", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("AUTO_DOWNLOAD", new TableInfo.Column("AUTO_DOWNLOAD", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_NEW", new TableInfo.Column("IS_NEW", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("NEW_SORT", new TableInfo.Column("NEW_SORT", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("RED_TIME", new TableInfo.Column("RED_TIME", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("NEW_END_TIME", new TableInfo.Column("NEW_END_TIME", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("END_TIME", new TableInfo.Column("END_TIME", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("WEIGHT", new TableInfo.Column("WEIGHT", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("AFTER_WEIGHT", new TableInfo.Column("AFTER_WEIGHT", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("TITLE", new TableInfo.Column("TITLE", "TEXT", false, 0, null, 1));
        _columnsARMATERIAL.put("BGM_FLAG", new TableInfo.Column("BGM_FLAG", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("DBG_ENABLE", new TableInfo.Column("DBG_ENABLE", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("DBG_URL", new TableInfo.Column("DBG_URL", "TEXT", false, 0, null, 1));
        _columnsARMATERIAL.put("DBG_NUMBER", new TableInfo.Column("DBG_NUMBER", "TEXT", false, 0, null, 1));
        _columnsARMATERIAL.put("IS_3D", new TableInfo.Column("IS_3D", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("FEATURED_SORT", new TableInfo.Column("FEATURED_SORT", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_FEATURED", new TableInfo.Column("IS_FEATURED", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_COLLECTED", new TableInfo.Column("IS_COLLECTED", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_DOWNLOAD", new TableInfo.Column("IS_DOWNLOAD", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_DOWNLOADING", new TableInfo.Column("IS_DOWNLOADING", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("DOWNLOAD_TIME", new TableInfo.Column("DOWNLOAD_TIME", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_HIDE_RED", new TableInfo.Column("IS_HIDE_RED", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("GROUP_NUMBER", new TableInfo.Column("GROUP_NUMBER", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_BG_DOWNLOAD", new TableInfo.Column("IS_BG_DOWNLOAD", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_BG_DOWNLOADING", new TableInfo.Column("IS_BG_DOWNLOADING", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_3D_DOWNLOAD", new TableInfo.Column("IS_3D_DOWNLOAD", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_3D_DOWNLOADING", new TableInfo.Column("IS_3D_DOWNLOADING", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("END_USE_TIME", new TableInfo.Column("END_USE_TIME", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_DYE_HAIR", new TableInfo.Column("IS_DYE_HAIR", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_DYE_HAIR_DOWNLOAD", new TableInfo.Column("IS_DYE_HAIR_DOWNLOAD", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_DYE_HAIR_DOWNLOADING", new TableInfo.Column("IS_DYE_HAIR_DOWNLOADING", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("COLLECTION_TIME", new TableInfo.Column("COLLECTION_TIME", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_HUMAN_POSTURE", new TableInfo.Column("IS_HUMAN_POSTURE", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_HUMAN_DOWNLOAD", new TableInfo.Column("IS_HUMAN_DOWNLOAD", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_HUMAN_DOWNLOADING", new TableInfo.Column("IS_HUMAN_DOWNLOADING", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("AR_ONLINE_TEXT", new TableInfo.Column("AR_ONLINE_TEXT", "TEXT", false, 0, null, 1));
        _columnsARMATERIAL.put("IS_SWITCHING", new TableInfo.Column("IS_SWITCHING", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_PHYSICAL", new TableInfo.Column("IS_PHYSICAL", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_TOUCH", new TableInfo.Column("IS_TOUCH", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("REGION_HOT_SORT", new TableInfo.Column("REGION_HOT_SORT", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_ANIMAL_DOWNLOAD", new TableInfo.Column("IS_ANIMAL_DOWNLOAD", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_PET", new TableInfo.Column("IS_PET", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("REDIRECT_TO", new TableInfo.Column("REDIRECT_TO", "TEXT", false, 0, null, 1));
        _columnsARMATERIAL.put("ENABLE_TEXT", new TableInfo.Column("ENABLE_TEXT", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_AFTER_SHARE", new TableInfo.Column("IS_AFTER_SHARE", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_SHARE_LOCK", new TableInfo.Column("IS_SHARE_LOCK", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_SKELETAL", new TableInfo.Column("IS_SKELETAL", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_SKELETON_DOWNLOAD", new TableInfo.Column("IS_SKELETON_DOWNLOAD", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_FACE_3D_V2", new TableInfo.Column("IS_FACE_3D_V2", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_NECK_LOCK_POINT", new TableInfo.Column("IS_NECK_LOCK_POINT", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_NECK_LOCK_DOWNLOAD", new TableInfo.Column("IS_NECK_LOCK_DOWNLOAD", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_FACE_3D_V2_DOWNLOAD", new TableInfo.Column("IS_FACE_3D_V2_DOWNLOAD", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("AR_CORE_TYPE", new TableInfo.Column("AR_CORE_TYPE", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("HASH_TAG", new TableInfo.Column("HASH_TAG", "TEXT", false, 0, null, 1));
        _columnsARMATERIAL.put("MAKE_LEVEL", new TableInfo.Column("MAKE_LEVEL", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("BEAUTY_LEVEL", new TableInfo.Column("BEAUTY_LEVEL", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("AR_HELP_TITLE", new TableInfo.Column("AR_HELP_TITLE", "TEXT", false, 0, null, 1));
        _columnsARMATERIAL.put("AR_HELP_RULE", new TableInfo.Column("AR_HELP_RULE", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("AR_HELP_URL", new TableInfo.Column("AR_HELP_URL", "TEXT", false, 0, null, 1));
        _columnsARMATERIAL.put("AR_HELP_IS_DOWNLOAD", new TableInfo.Column("AR_HELP_IS_DOWNLOAD", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("AR_HELP_TIP_TYPE", new TableInfo.Column("AR_HELP_TIP_TYPE", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IP_COLOR_CODE", new TableInfo.Column("IP_COLOR_CODE", "TEXT", false, 0, null, 1));
        _columnsARMATERIAL.put("LOCATIONS", new TableInfo.Column("LOCATIONS", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_HAND_POSE", new TableInfo.Column("IS_HAND_POSE", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IS_NEED_WATER_MARK", new TableInfo.Column("IS_NEED_WATER_MARK", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("IP_STROE_ID", new TableInfo.Column("IP_STROE_ID", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("LOCK_CAMERA", new TableInfo.Column("LOCK_CAMERA", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("AR_CORE_ICON", new TableInfo.Column("AR_CORE_ICON", "TEXT", false, 0, null, 1));
        _columnsARMATERIAL.put("ALLOW_MODELS", new TableInfo.Column("ALLOW_MODELS", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("LIMIT_SPECIFIC_MODELS", new TableInfo.Column("LIMIT_SPECIFIC_MODELS", "TEXT", false, 0, null, 1));
        _columnsARMATERIAL.put("SHOW_AR_CORE_ICON", new TableInfo.Column("SHOW_AR_CORE_ICON", "INTEGER", true, 0, null, 1));
        _columnsARMATERIAL.put("PAID_TYPE", new TableInfo.Column("PAID_TYPE", "TEXT", false, 0, null, 1));
        _columnsARMATERIAL.put("NEW_AR", new TableInfo.Column("NEW_AR", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysARMATERIAL = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesARMATERIAL = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoARMATERIAL = new TableInfo("AR_MATERIAL", _columnsARMATERIAL, _foreignKeysARMATERIAL, _indicesARMATERIAL);
        final TableInfo _existingARMATERIAL = TableInfo.read(_db, "AR_MATERIAL");
        if (! _infoARMATERIAL.equals(_existingARMATERIAL)) {
          return new RoomOpenHelper.ValidationResult(false, "AR_MATERIAL(com.zenralor.sweetphoto.bean.ArMaterial).\n"
                  + " Expected:\n" + _infoARMATERIAL + "\n"
                  + " Found:\n" + _existingARMATERIAL);
        }
        // The same check for AR_MATERIAL_GROUP, with 19 expected columns.
        final HashMap<String, TableInfo.Column> _columnsARMATERIALGROUP = new HashMap<String, TableInfo.Column>(19);
        _columnsARMATERIALGROUP.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsARMATERIALGROUP.put("NUMBER", new TableInfo.Column("NUMBER", "INTEGER", true, 0, null, 1));
        _columnsARMATERIALGROUP.put("VERSION_CONTROL", new TableInfo.Column("VERSION_CONTROL", "INTEGER", true, 0, null, 1));
        _columnsARMATERIALGROUP.put("MIN_VERSION", new TableInfo.Column("MIN_VERSION", "TEXT", false, 0, null, 1));
        _columnsARMATERIALGROUP.put("MAX_VERSION", new TableInfo.Column("MAX_VERSION", "TEXT", false, 0, null, 1));
        _columnsARMATERIALGROUP.put("END_TIME", new TableInfo.Column("END_TIME", "INTEGER", true, 0, null, 1));
        _columnsARMATERIALGROUP.put("ICON", new TableInfo.Column("ICON", "TEXT", false, 0, null, 1));
        _columnsARMATERIALGROUP.put("TITLE", new TableInfo.Column("TITLE", "TEXT", false, 0, null, 1));
        _columnsARMATERIALGROUP.put("SORT", new TableInfo.Column("SORT", "INTEGER", true, 0, null, 1));
        _columnsARMATERIALGROUP.put("GROUP_RED", new TableInfo.Column("GROUP_RED", "INTEGER", true, 0, null, 1));
        _columnsARMATERIALGROUP.put("ONLINE_AT", new TableInfo.Column("ONLINE_AT", "INTEGER", true, 0, null, 1));
        _columnsARMATERIALGROUP.put("SEQUENCE", new TableInfo.Column("SEQUENCE", "TEXT", false, 0, null, 1));
        _columnsARMATERIALGROUP.put("IS_RED", new TableInfo.Column("IS_RED", "INTEGER", true, 0, null, 1));
        _columnsARMATERIALGROUP.put("IS_IP", new TableInfo.Column("IS_IP", "INTEGER", true, 0, null, 1));
        _columnsARMATERIALGROUP.put("AD_SLOT_ID", new TableInfo.Column("AD_SLOT_ID", "TEXT", false, 0, null, 1));
        _columnsARMATERIALGROUP.put("IP_LOGO", new TableInfo.Column("IP_LOGO", "TEXT", false, 0, null, 1));
        _columnsARMATERIALGROUP.put("IP_GROUP_SORT", new TableInfo.Column("IP_GROUP_SORT", "INTEGER", true, 0, null, 1));
        _columnsARMATERIALGROUP.put("LITERAL_ICON", new TableInfo.Column("LITERAL_ICON", "INTEGER", true, 0, null, 1));
        _columnsARMATERIALGROUP.put("LITERAL", new TableInfo.Column("LITERAL", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysARMATERIALGROUP = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesARMATERIALGROUP = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoARMATERIALGROUP = new TableInfo("AR_MATERIAL_GROUP", _columnsARMATERIALGROUP, _foreignKeysARMATERIALGROUP, _indicesARMATERIALGROUP);
        final TableInfo _existingARMATERIALGROUP = TableInfo.read(_db, "AR_MATERIAL_GROUP");
        if (! _infoARMATERIALGROUP.equals(_existingARMATERIALGROUP)) {
          return new RoomOpenHelper.ValidationResult(false, "AR_MATERIAL_GROUP(com.zenralor.sweetphoto.bean.ArMaterialGroup).\n"
                  + " Expected:\n" + _infoARMATERIALGROUP + "\n"
                  + " Found:\n" + _existingARMATERIALGROUP);
        }
        // AR_MATERIAL_PAID_INFO expects 6 columns and no index. NUMBER and CATEGORY_NUMBER are
        // therefore not unique in the file either.
        final HashMap<String, TableInfo.Column> _columnsARMATERIALPAIDINFO = new HashMap<String, TableInfo.Column>(6);
        _columnsARMATERIALPAIDINFO.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsARMATERIALPAIDINFO.put("NUMBER", new TableInfo.Column("NUMBER", "INTEGER", true, 0, null, 1));
        _columnsARMATERIALPAIDINFO.put("CATEGORY_NUMBER", new TableInfo.Column("CATEGORY_NUMBER", "INTEGER", true, 0, null, 1));
        _columnsARMATERIALPAIDINFO.put("GOODS_ID", new TableInfo.Column("GOODS_ID", "TEXT", false, 0, null, 1));
        _columnsARMATERIALPAIDINFO.put("ITEMS", new TableInfo.Column("ITEMS", "TEXT", false, 0, null, 1));
        _columnsARMATERIALPAIDINFO.put("IS_PAID", new TableInfo.Column("IS_PAID", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysARMATERIALPAIDINFO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesARMATERIALPAIDINFO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoARMATERIALPAIDINFO = new TableInfo("AR_MATERIAL_PAID_INFO", _columnsARMATERIALPAIDINFO, _foreignKeysARMATERIALPAIDINFO, _indicesARMATERIALPAIDINFO);
        final TableInfo _existingARMATERIALPAIDINFO = TableInfo.read(_db, "AR_MATERIAL_PAID_INFO");
        if (! _infoARMATERIALPAIDINFO.equals(_existingARMATERIALPAIDINFO)) {
          return new RoomOpenHelper.ValidationResult(false, "AR_MATERIAL_PAID_INFO(com.zenralor.sweetphoto.bean.ArMaterialPaidInfo).\n"
                  + " Expected:\n" + _infoARMATERIALPAIDINFO + "\n"
                  + " Found:\n" + _existingARMATERIALPAIDINFO);
        }
        // In CHAT_FILED every column other than the key is nullable, including the INTEGER
        // UPLOAD_STATE; notNull false here reflects that.
        final HashMap<String, TableInfo.Column> _columnsCHATFILED = new HashMap<String, TableInfo.Column>(5);
        _columnsCHATFILED.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsCHATFILED.put("UID", new TableInfo.Column("UID", "TEXT", false, 0, null, 1));
        _columnsCHATFILED.put("TOKEN", new TableInfo.Column("TOKEN", "TEXT", false, 0, null, 1));
        _columnsCHATFILED.put("IMAGE_PATH", new TableInfo.Column("IMAGE_PATH", "TEXT", false, 0, null, 1));
        _columnsCHATFILED.put("UPLOAD_STATE", new TableInfo.Column("UPLOAD_STATE", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCHATFILED = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCHATFILED = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCHATFILED = new TableInfo("CHAT_FILED", _columnsCHATFILED, _foreignKeysCHATFILED, _indicesCHATFILED);
        final TableInfo _existingCHATFILED = TableInfo.read(_db, "CHAT_FILED");
        if (! _infoCHATFILED.equals(_existingCHATFILED)) {
          return new RoomOpenHelper.ValidationResult(false, "CHAT_FILED(com.zenralor.sweetphoto.bean.ChatFiled).\n"
                  + " Expected:\n" + _infoCHATFILED + "\n"
                  + " Found:\n" + _existingCHATFILED);
        }
        final HashMap<String, TableInfo.Column> _columnsLOCALIMAGE = new HashMap<String, TableInfo.Column>(5);
        // The TEXT IMG_ID has notNull true and key position 1, matching TEXT NOT NULL together
        // with PRIMARY KEY(IMG_ID) in createAllTables.
        _columnsLOCALIMAGE.put("IMG_ID", new TableInfo.Column("IMG_ID", "TEXT", true, 1, null, 1));
        _columnsLOCALIMAGE.put("IMG_PATH", new TableInfo.Column("IMG_PATH", "TEXT", false, 0, null, 1));
        _columnsLOCALIMAGE.put("IMG_SIZE", new TableInfo.Column("IMG_SIZE", "INTEGER", false, 0, null, 1));
        _columnsLOCALIMAGE.put("IMG_DATE", new TableInfo.Column("IMG_DATE", "INTEGER", true, 0, null, 1));
        _columnsLOCALIMAGE.put("IMG_EDIT_RECORD", new TableInfo.Column("IMG_EDIT_RECORD", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLOCALIMAGE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLOCALIMAGE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLOCALIMAGE = new TableInfo("LOCAL_IMAGE", _columnsLOCALIMAGE, _foreignKeysLOCALIMAGE, _indicesLOCALIMAGE);
        final TableInfo _existingLOCALIMAGE = TableInfo.read(_db, "LOCAL_IMAGE");
        if (! _infoLOCALIMAGE.equals(_existingLOCALIMAGE)) {
          return new RoomOpenHelper.ValidationResult(false, "LOCAL_IMAGE(com.zenralor.sweetphoto.bean.LocalImage).\n"
                  + " Expected:\n" + _infoLOCALIMAGE + "\n"
                  + " Found:\n" + _existingLOCALIMAGE);
        }
        final HashMap<String, TableInfo.Column> _columnsCHAT = new HashMap<String, TableInfo.Column>(9);
        // The REAL ID key is checked as type REAL, notNull true, key position 1. Changing it to
        // INTEGER in only one place would fail this comparison, because the column affinity would
        // differ.
        _columnsCHAT.put("ID", new TableInfo.Column("ID", "REAL", true, 1, null, 1));
        _columnsCHAT.put("UID", new TableInfo.Column("UID", "TEXT", false, 0, null, 1));
        _columnsCHAT.put("CONTENT", new TableInfo.Column("CONTENT", "TEXT", false, 0, null, 1));
        _columnsCHAT.put("ROLE", new TableInfo.Column("ROLE", "INTEGER", false, 0, null, 1));
        _columnsCHAT.put("TIME", new TableInfo.Column("TIME", "TEXT", false, 0, null, 1));
        _columnsCHAT.put("CHAT_FAIL", new TableInfo.Column("CHAT_FAIL", "INTEGER", false, 0, null, 1));
        _columnsCHAT.put("IMAGE", new TableInfo.Column("IMAGE", "TEXT", false, 0, null, 1));
        _columnsCHAT.put("HASIMG", new TableInfo.Column("HASIMG", "INTEGER", false, 0, null, 1));
        _columnsCHAT.put("UPLOAD_STATE", new TableInfo.Column("UPLOAD_STATE", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCHAT = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCHAT = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCHAT = new TableInfo("CHAT", _columnsCHAT, _foreignKeysCHAT, _indicesCHAT);
        final TableInfo _existingCHAT = TableInfo.read(_db, "CHAT");
        if (! _infoCHAT.equals(_existingCHAT)) {
          return new RoomOpenHelper.ValidationResult(false, "CHAT(com.zenralor.sweetphoto.bean.Chat).\n"
                  + " Expected:\n" + _infoCHAT + "\n"
                  + " Found:\n" + _existingCHAT);
        }
        final HashMap<String, TableInfo.Column> _columnsIMAGECLASSIFY = new HashMap<String, TableInfo.Column>(3);
        _columnsIMAGECLASSIFY.put("CLASSIFICATION", new TableInfo.Column("CLASSIFICATION", "INTEGER", true, 0, null, 1));
        // PATH carries key position 1 even though CLASSIFICATION is put first. The key is
        // identified by this position, not by map order, which a HashMap does not keep anyway.
        _columnsIMAGECLASSIFY.put("PATH", new TableInfo.Column("PATH", "TEXT", true, 1, null, 1));
        _columnsIMAGECLASSIFY.put("GROUP_FEATURE", new TableInfo.Column("GROUP_FEATURE", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIMAGECLASSIFY = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIMAGECLASSIFY = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIMAGECLASSIFY = new TableInfo("IMAGE_CLASSIFY", _columnsIMAGECLASSIFY, _foreignKeysIMAGECLASSIFY, _indicesIMAGECLASSIFY);
        final TableInfo _existingIMAGECLASSIFY = TableInfo.read(_db, "IMAGE_CLASSIFY");
        if (! _infoIMAGECLASSIFY.equals(_existingIMAGECLASSIFY)) {
          return new RoomOpenHelper.ValidationResult(false, "IMAGE_CLASSIFY(com.zenralor.sweetphoto.bean.ImageClassifyEntity).\n"
                  + " Expected:\n" + _infoIMAGECLASSIFY + "\n"
                  + " Found:\n" + _existingIMAGECLASSIFY);
        }
        final HashMap<String, TableInfo.Column> _columnsARDIYMATERIALGROUP = new HashMap<String, TableInfo.Column>(8);
        // Here _id has notNull true, unlike the _id columns of AR_MATERIAL and its group table.
        _columnsARDIYMATERIALGROUP.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsARDIYMATERIALGROUP.put("VERSION_CONTROL", new TableInfo.Column("VERSION_CONTROL", "INTEGER", true, 0, null, 1));
        _columnsARDIYMATERIALGROUP.put("MIN_VERSION", new TableInfo.Column("MIN_VERSION", "TEXT", false, 0, null, 1));
        _columnsARDIYMATERIALGROUP.put("MAX_VERSION", new TableInfo.Column("MAX_VERSION", "TEXT", false, 0, null, 1));
        _columnsARDIYMATERIALGROUP.put("SORT", new TableInfo.Column("SORT", "INTEGER", true, 0, null, 1));
        _columnsARDIYMATERIALGROUP.put("END_TIME", new TableInfo.Column("END_TIME", "INTEGER", true, 0, null, 1));
        _columnsARDIYMATERIALGROUP.put("THUMBNAIL", new TableInfo.Column("THUMBNAIL", "TEXT", false, 0, null, 1));
        _columnsARDIYMATERIALGROUP.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysARDIYMATERIALGROUP = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesARDIYMATERIALGROUP = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoARDIYMATERIALGROUP = new TableInfo("AR_DIY_MATERIAL_GROUP", _columnsARDIYMATERIALGROUP, _foreignKeysARDIYMATERIALGROUP, _indicesARDIYMATERIALGROUP);
        final TableInfo _existingARDIYMATERIALGROUP = TableInfo.read(_db, "AR_DIY_MATERIAL_GROUP");
        if (! _infoARDIYMATERIALGROUP.equals(_existingARDIYMATERIALGROUP)) {
          return new RoomOpenHelper.ValidationResult(false, "AR_DIY_MATERIAL_GROUP(com.elrovio.camera.ardata.ArDiyMaterialGroup).\n"
                  + " Expected:\n" + _infoARDIYMATERIALGROUP + "\n"
                  + " Found:\n" + _existingARDIYMATERIALGROUP);
        }
        // AR_DIY_MATERIAL has 16 expected columns. The three download flags and DOWNLOAD_TIME are
        // all required integers.
        final HashMap<String, TableInfo.Column> _columnsARDIYMATERIAL = new HashMap<String, TableInfo.Column>(16);
        _columnsARDIYMATERIAL.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsARDIYMATERIAL.put("GROUP_NUMBER", new TableInfo.Column("GROUP_NUMBER", "INTEGER", true, 0, null, 1));
        _columnsARDIYMATERIAL.put("SORT", new TableInfo.Column("SORT", "INTEGER", true, 0, null, 1));
        _columnsARDIYMATERIAL.put("THUMBNAIL", new TableInfo.Column("THUMBNAIL", "TEXT", false, 0, null, 1));
        _columnsARDIYMATERIAL.put("VERSION_CONTROL", new TableInfo.Column("VERSION_CONTROL", "INTEGER", true, 0, null, 1));
        _columnsARDIYMATERIAL.put("MIN_VERSION", new TableInfo.Column("MIN_VERSION", "TEXT", false, 0, null, 1));
        _columnsARDIYMATERIAL.put("MAX_VERSION", new TableInfo.Column("MAX_VERSION", "TEXT", false, 0, null, 1));
        _columnsARDIYMATERIAL.put("END_TIME", new TableInfo.Column("END_TIME", "INTEGER", true, 0, null, 1));
        _columnsARDIYMATERIAL.put("IS_3D", new TableInfo.Column("IS_3D", "INTEGER", true, 0, null, 1));
        _columnsARDIYMATERIAL.put("IS_HAIR_COLOR", new TableInfo.Column("IS_HAIR_COLOR", "INTEGER", true, 0, null, 1));
        _columnsARDIYMATERIAL.put("PART", new TableInfo.Column("PART", "INTEGER", true, 0, null, 1));
        _columnsARDIYMATERIAL.put("FILE_PATH", new TableInfo.Column("FILE_PATH", "TEXT", false, 0, null, 1));
        _columnsARDIYMATERIAL.put("IS_MATERIAL_DOWNLOADED", new TableInfo.Column("IS_MATERIAL_DOWNLOADED", "INTEGER", true, 0, null, 1));
        _columnsARDIYMATERIAL.put("IS_3D_DOWNLOADED", new TableInfo.Column("IS_3D_DOWNLOADED", "INTEGER", true, 0, null, 1));
        _columnsARDIYMATERIAL.put("IS_HAIR_DOWNLOAD", new TableInfo.Column("IS_HAIR_DOWNLOAD", "INTEGER", true, 0, null, 1));
        _columnsARDIYMATERIAL.put("DOWNLOAD_TIME", new TableInfo.Column("DOWNLOAD_TIME", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysARDIYMATERIAL = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesARDIYMATERIAL = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoARDIYMATERIAL = new TableInfo("AR_DIY_MATERIAL", _columnsARDIYMATERIAL, _foreignKeysARDIYMATERIAL, _indicesARDIYMATERIAL);
        final TableInfo _existingARDIYMATERIAL = TableInfo.read(_db, "AR_DIY_MATERIAL");
        if (! _infoARDIYMATERIAL.equals(_existingARDIYMATERIAL)) {
          return new RoomOpenHelper.ValidationResult(false, "AR_DIY_MATERIAL(com.elrovio.camera.ardata.ArDiyMaterial).\n"
                  + " Expected:\n" + _infoARDIYMATERIAL + "\n"
                  + " Found:\n" + _existingARDIYMATERIAL);
        }
        // MAKEUP_ENTITY has 24 lower-case columns, whose names must match createAllTables exactly.
        final HashMap<String, TableInfo.Column> _columnsMAKEUPENTITY = new HashMap<String, TableInfo.Column>(24);
        _columnsMAKEUPENTITY.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsMAKEUPENTITY.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsMAKEUPENTITY.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPENTITY.put("alpha", new TableInfo.Column("alpha", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPENTITY.put("default_alpha", new TableInfo.Column("default_alpha", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPENTITY.put("is_internal", new TableInfo.Column("is_internal", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPENTITY.put("version_control", new TableInfo.Column("version_control", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPENTITY.put("min_version", new TableInfo.Column("min_version", "TEXT", false, 0, null, 1));
        _columnsMAKEUPENTITY.put("max_version", new TableInfo.Column("max_version", "TEXT", false, 0, null, 1));
        _columnsMAKEUPENTITY.put("red_end_time", new TableInfo.Column("red_end_time", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPENTITY.put("auto_download", new TableInfo.Column("auto_download", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPENTITY.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPENTITY.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPENTITY.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsMAKEUPENTITY.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, 1));
        _columnsMAKEUPENTITY.put("is_downloaded", new TableInfo.Column("is_downloaded", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPENTITY.put("apply_model", new TableInfo.Column("apply_model", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPENTITY.put("material_type", new TableInfo.Column("material_type", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPENTITY.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPENTITY.put("theme_color", new TableInfo.Column("theme_color", "TEXT", false, 0, null, 1));
        _columnsMAKEUPENTITY.put("suit_default_alpha", new TableInfo.Column("suit_default_alpha", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPENTITY.put("filter_default_alpha", new TableInfo.Column("filter_default_alpha", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPENTITY.put("corner_marker", new TableInfo.Column("corner_marker", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPENTITY.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMAKEUPENTITY = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMAKEUPENTITY = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMAKEUPENTITY = new TableInfo("MAKEUP_ENTITY", _columnsMAKEUPENTITY, _foreignKeysMAKEUPENTITY, _indicesMAKEUPENTITY);
        final TableInfo _existingMAKEUPENTITY = TableInfo.read(_db, "MAKEUP_ENTITY");
        if (! _infoMAKEUPENTITY.equals(_existingMAKEUPENTITY)) {
          return new RoomOpenHelper.ValidationResult(false, "MAKEUP_ENTITY(com.elrovio.camera.makeup.MakeupEntity).\n"
                  + " Expected:\n" + _infoMAKEUPENTITY + "\n"
                  + " Found:\n" + _existingMAKEUPENTITY);
        }
        final HashMap<String, TableInfo.Column> _columnsPURCHASE = new HashMap<String, TableInfo.Column>(6);
        _columnsPURCHASE.put("_ID", new TableInfo.Column("_ID", "INTEGER", true, 1, null, 1));
        // ACCESS_TOKEN and SKU carry notNull true to match their NOT NULL declarations. A file
        // where they were created nullable fails here.
        _columnsPURCHASE.put("ACCESS_TOKEN", new TableInfo.Column("ACCESS_TOKEN", "TEXT", true, 0, null, 1));
        _columnsPURCHASE.put("SKU", new TableInfo.Column("SKU", "TEXT", true, 0, null, 1));
        _columnsPURCHASE.put("RECEIPT", new TableInfo.Column("RECEIPT", "TEXT", false, 0, null, 1));
        _columnsPURCHASE.put("SIGNATURE", new TableInfo.Column("SIGNATURE", "TEXT", false, 0, null, 1));
        _columnsPURCHASE.put("ITEM_TYPE", new TableInfo.Column("ITEM_TYPE", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPURCHASE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPURCHASE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPURCHASE = new TableInfo("PURCHASE", _columnsPURCHASE, _foreignKeysPURCHASE, _indicesPURCHASE);
        final TableInfo _existingPURCHASE = TableInfo.read(_db, "PURCHASE");
        if (! _infoPURCHASE.equals(_existingPURCHASE)) {
          return new RoomOpenHelper.ValidationResult(false, "PURCHASE(com.telriren.transition.Purchase).\n"
                  + " Expected:\n" + _infoPURCHASE + "\n"
                  + " Found:\n" + _existingPURCHASE);
        }
        // FR_ENTITY has 9 expected columns, with the camel-case spellings used in its CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsFRENTITY = new HashMap<String, TableInfo.Column>(9);
        _columnsFRENTITY.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFRENTITY.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, 1));
        _columnsFRENTITY.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        _columnsFRENTITY.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsFRENTITY.put("faceVerbsString", new TableInfo.Column("faceVerbsString", "TEXT", false, 0, null, 1));
        _columnsFRENTITY.put("lastShowTime", new TableInfo.Column("lastShowTime", "TEXT", false, 0, null, 1));
        _columnsFRENTITY.put("scanCount", new TableInfo.Column("scanCount", "INTEGER", true, 0, null, 1));
        _columnsFRENTITY.put("askUserNameCount", new TableInfo.Column("askUserNameCount", "INTEGER", true, 0, null, 1));
        _columnsFRENTITY.put("todayHasAsk", new TableInfo.Column("todayHasAsk", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFRENTITY = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFRENTITY = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFRENTITY = new TableInfo("FR_ENTITY", _columnsFRENTITY, _foreignKeysFRENTITY, _indicesFRENTITY);
        final TableInfo _existingFRENTITY = TableInfo.read(_db, "FR_ENTITY");
        if (! _infoFRENTITY.equals(_existingFRENTITY)) {
          return new RoomOpenHelper.ValidationResult(false, "FR_ENTITY(com.elrovio.camera.fr.FREntity).\n"
                  + " Expected:\n" + _infoFRENTITY + "\n"
                  + " Found:\n" + _existingFRENTITY);
        }
        final HashMap<String, TableInfo.Column> _columnsMONTAGEGROUPENTITY = new HashMap<String, TableInfo.Column>(10);
        // The TEXT id is at key position 1. The type TEXT here must match the TEXT in the CREATE
        // statement, or the affinities differ.
        _columnsMONTAGEGROUPENTITY.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsMONTAGEGROUPENTITY.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, 1));
        _columnsMONTAGEGROUPENTITY.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, 1));
        _columnsMONTAGEGROUPENTITY.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null, 1));
        _columnsMONTAGEGROUPENTITY.put("group_type", new TableInfo.Column("group_type", "INTEGER", true, 0, null, 1));
        _columnsMONTAGEGROUPENTITY.put("group_sort", new TableInfo.Column("group_sort", "INTEGER", true, 0, null, 1));
        _columnsMONTAGEGROUPENTITY.put("group_is_available", new TableInfo.Column("group_is_available", "INTEGER", true, 0, null, 1));
        _columnsMONTAGEGROUPENTITY.put("group_gender", new TableInfo.Column("group_gender", "INTEGER", true, 0, null, 1));
        _columnsMONTAGEGROUPENTITY.put("group_is_new_girl", new TableInfo.Column("group_is_new_girl", "INTEGER", true, 0, null, 1));
        _columnsMONTAGEGROUPENTITY.put("group_is_new_man", new TableInfo.Column("group_is_new_man", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMONTAGEGROUPENTITY = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMONTAGEGROUPENTITY = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMONTAGEGROUPENTITY = new TableInfo("MONTAGE_GROUP_ENTITY", _columnsMONTAGEGROUPENTITY, _foreignKeysMONTAGEGROUPENTITY, _indicesMONTAGEGROUPENTITY);
        final TableInfo _existingMONTAGEGROUPENTITY = TableInfo.read(_db, "MONTAGE_GROUP_ENTITY");
        if (! _infoMONTAGEGROUPENTITY.equals(_existingMONTAGEGROUPENTITY)) {
          return new RoomOpenHelper.ValidationResult(false, "MONTAGE_GROUP_ENTITY(com.elrovio.camera.montage.MontageGroupEntity).\n"
                  + " Expected:\n" + _infoMONTAGEGROUPENTITY + "\n"
                  + " Found:\n" + _existingMONTAGEGROUPENTITY);
        }
        // MONTAGE_MATERIAL_ENTITY has 19 expected columns; only id is in the key.
        final HashMap<String, TableInfo.Column> _columnsMONTAGEMATERIALENTITY = new HashMap<String, TableInfo.Column>(19);
        _columnsMONTAGEMATERIALENTITY.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsMONTAGEMATERIALENTITY.put("material_id", new TableInfo.Column("material_id", "TEXT", false, 0, null, 1));
        _columnsMONTAGEMATERIALENTITY.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, 1));
        _columnsMONTAGEMATERIALENTITY.put("material_name", new TableInfo.Column("material_name", "TEXT", false, 0, null, 1));
        _columnsMONTAGEMATERIALENTITY.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null, 1));
        _columnsMONTAGEMATERIALENTITY.put("file_url", new TableInfo.Column("file_url", "TEXT", false, 0, null, 1));
        _columnsMONTAGEMATERIALENTITY.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
        _columnsMONTAGEMATERIALENTITY.put("material_type", new TableInfo.Column("material_type", "INTEGER", true, 0, null, 1));
        _columnsMONTAGEMATERIALENTITY.put("material_sort", new TableInfo.Column("material_sort", "INTEGER", true, 0, null, 1));
        _columnsMONTAGEMATERIALENTITY.put("material_download_type", new TableInfo.Column("material_download_type", "INTEGER", true, 0, null, 1));
        _columnsMONTAGEMATERIALENTITY.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsMONTAGEMATERIALENTITY.put("material_is_available", new TableInfo.Column("material_is_available", "INTEGER", true, 0, null, 1));
        _columnsMONTAGEMATERIALENTITY.put("material_gender", new TableInfo.Column("material_gender", "INTEGER", true, 0, null, 1));
        _columnsMONTAGEMATERIALENTITY.put("material_is_new_girl", new TableInfo.Column("material_is_new_girl", "INTEGER", true, 0, null, 1));
        _columnsMONTAGEMATERIALENTITY.put("material_is_new_man", new TableInfo.Column("material_is_new_man", "INTEGER", true, 0, null, 1));
        _columnsMONTAGEMATERIALENTITY.put("material_is_paid", new TableInfo.Column("material_is_paid", "INTEGER", true, 0, null, 1));
        _columnsMONTAGEMATERIALENTITY.put("material_goods_id", new TableInfo.Column("material_goods_id", "TEXT", false, 0, null, 1));
        _columnsMONTAGEMATERIALENTITY.put("material_sample_url", new TableInfo.Column("material_sample_url", "TEXT", false, 0, null, 1));
        _columnsMONTAGEMATERIALENTITY.put("material_limit_version", new TableInfo.Column("material_limit_version", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMONTAGEMATERIALENTITY = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMONTAGEMATERIALENTITY = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMONTAGEMATERIALENTITY = new TableInfo("MONTAGE_MATERIAL_ENTITY", _columnsMONTAGEMATERIALENTITY, _foreignKeysMONTAGEMATERIALENTITY, _indicesMONTAGEMATERIALENTITY);
        final TableInfo _existingMONTAGEMATERIALENTITY = TableInfo.read(_db, "MONTAGE_MATERIAL_ENTITY");
        if (! _infoMONTAGEMATERIALENTITY.equals(_existingMONTAGEMATERIALENTITY)) {
          return new RoomOpenHelper.ValidationResult(false, "MONTAGE_MATERIAL_ENTITY(com.elrovio.camera.montage.MontageMaterialEntity).\n"
                  + " Expected:\n" + _infoMONTAGEMATERIALENTITY + "\n"
                  + " Found:\n" + _existingMONTAGEMATERIALENTITY);
        }
        final HashMap<String, TableInfo.Column> _columnsFILTEREXPLAIN = new HashMap<String, TableInfo.Column>(7);
        // NUMBER is both the key and the only identifying column of FILTER_EXPLAIN.
        _columnsFILTEREXPLAIN.put("NUMBER", new TableInfo.Column("NUMBER", "INTEGER", true, 1, null, 1));
        _columnsFILTEREXPLAIN.put("VERSION_CONTROL", new TableInfo.Column("VERSION_CONTROL", "INTEGER", true, 0, null, 1));
        _columnsFILTEREXPLAIN.put("MIN_VERSION", new TableInfo.Column("MIN_VERSION", "TEXT", false, 0, null, 1));
        _columnsFILTEREXPLAIN.put("MAX_VERSION", new TableInfo.Column("MAX_VERSION", "TEXT", false, 0, null, 1));
        _columnsFILTEREXPLAIN.put("SORT", new TableInfo.Column("SORT", "INTEGER", true, 0, null, 1));
        _columnsFILTEREXPLAIN.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, 1));
        _columnsFILTEREXPLAIN.put("COLOR", new TableInfo.Column("COLOR", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFILTEREXPLAIN = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFILTEREXPLAIN = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFILTEREXPLAIN = new TableInfo("FILTER_EXPLAIN", _columnsFILTEREXPLAIN, _foreignKeysFILTEREXPLAIN, _indicesFILTEREXPLAIN);
        final TableInfo _existingFILTEREXPLAIN = TableInfo.read(_db, "FILTER_EXPLAIN");
        if (! _infoFILTEREXPLAIN.equals(_existingFILTEREXPLAIN)) {
          return new RoomOpenHelper.ValidationResult(false, "FILTER_EXPLAIN(com.zenralor.sweetphoto.bean.FilterExplain).\n"
                  + " Expected:\n" + _infoFILTEREXPLAIN + "\n"
                  + " Found:\n" + _existingFILTEREXPLAIN);
        }
        // MOSAIC_LOCAL_ENTITY has 12 expected columns, with mosaic_id as the TEXT key.
        final HashMap<String, TableInfo.Column> _columnsMOSAICLOCALENTITY = new HashMap<String, TableInfo.Column>(12);
        _columnsMOSAICLOCALENTITY.put("mosaic_id", new TableInfo.Column("mosaic_id", "TEXT", true, 1, null, 1));
        _columnsMOSAICLOCALENTITY.put("download_type", new TableInfo.Column("download_type", "INTEGER", true, 0, null, 1));
        _columnsMOSAICLOCALENTITY.put("mosaic_name", new TableInfo.Column("mosaic_name", "TEXT", false, 0, null, 1));
        _columnsMOSAICLOCALENTITY.put("mosaic_thumbnail", new TableInfo.Column("mosaic_thumbnail", "TEXT", false, 0, null, 1));
        _columnsMOSAICLOCALENTITY.put("is_available", new TableInfo.Column("is_available", "INTEGER", true, 0, null, 1));
        _columnsMOSAICLOCALENTITY.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsMOSAICLOCALENTITY.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, 1));
        _columnsMOSAICLOCALENTITY.put("material_md5", new TableInfo.Column("material_md5", "TEXT", false, 0, null, 1));
        _columnsMOSAICLOCALENTITY.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsMOSAICLOCALENTITY.put("is_paid", new TableInfo.Column("is_paid", "INTEGER", true, 0, null, 1));
        _columnsMOSAICLOCALENTITY.put("goods_id", new TableInfo.Column("goods_id", "TEXT", false, 0, null, 1));
        _columnsMOSAICLOCALENTITY.put("paid_icon", new TableInfo.Column("paid_icon", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMOSAICLOCALENTITY = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMOSAICLOCALENTITY = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMOSAICLOCALENTITY = new TableInfo("MOSAIC_LOCAL_ENTITY", _columnsMOSAICLOCALENTITY, _foreignKeysMOSAICLOCALENTITY, _indicesMOSAICLOCALENTITY);
        final TableInfo _existingMOSAICLOCALENTITY = TableInfo.read(_db, "MOSAIC_LOCAL_ENTITY");
        if (! _infoMOSAICLOCALENTITY.equals(_existingMOSAICLOCALENTITY)) {
          return new RoomOpenHelper.ValidationResult(false, "MOSAIC_LOCAL_ENTITY(com.telriren.filters.data.MosaicLocalEntity).\n"
                  + " Expected:\n" + _infoMOSAICLOCALENTITY + "\n"
                  + " Found:\n" + _existingMOSAICLOCALENTITY);
        }
        // NEW_FILTER has 21 expected columns. The lower-case tag must be spelled the same as in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsNEWFILTER = new HashMap<String, TableInfo.Column>(21);
        _columnsNEWFILTER.put("FilterId", new TableInfo.Column("FilterId", "INTEGER", true, 1, null, 1));
        _columnsNEWFILTER.put("FilterThumbnail", new TableInfo.Column("FilterThumbnail", "TEXT", false, 0, null, 1));
        _columnsNEWFILTER.put("FilterNewName", new TableInfo.Column("FilterNewName", "TEXT", false, 0, null, 1));
        _columnsNEWFILTER.put("FilterOldName", new TableInfo.Column("FilterOldName", "TEXT", false, 0, null, 1));
        _columnsNEWFILTER.put("FilterShopThumbnail", new TableInfo.Column("FilterShopThumbnail", "TEXT", false, 0, null, 1));
        _columnsNEWFILTER.put("IsFilterRecommend", new TableInfo.Column("IsFilterRecommend", "INTEGER", true, 0, null, 1));
        _columnsNEWFILTER.put("FilterFileUrl", new TableInfo.Column("FilterFileUrl", "TEXT", false, 0, null, 1));
        _columnsNEWFILTER.put("DisplayInList", new TableInfo.Column("DisplayInList", "INTEGER", true, 0, null, 1));
        _columnsNEWFILTER.put("FilterSort", new TableInfo.Column("FilterSort", "INTEGER", true, 0, null, 1));
        _columnsNEWFILTER.put("CollectedState", new TableInfo.Column("CollectedState", "INTEGER", true, 0, null, 1));
        _columnsNEWFILTER.put("CollectedTime", new TableInfo.Column("CollectedTime", "INTEGER", true, 0, null, 1));
        _columnsNEWFILTER.put("InternalState", new TableInfo.Column("InternalState", "INTEGER", true, 0, null, 1));
        _columnsNEWFILTER.put("DownloadState", new TableInfo.Column("DownloadState", "INTEGER", true, 0, null, 1));
        _columnsNEWFILTER.put("GroupId", new TableInfo.Column("GroupId", "INTEGER", true, 0, null, 1));
        _columnsNEWFILTER.put("FilterDefaultAlpha", new TableInfo.Column("FilterDefaultAlpha", "INTEGER", true, 0, null, 1));
        _columnsNEWFILTER.put("AlphaInCamera", new TableInfo.Column("AlphaInCamera", "INTEGER", true, 0, null, 1));
        _columnsNEWFILTER.put("NeedNewMode", new TableInfo.Column("NeedNewMode", "INTEGER", true, 0, null, 1));
        _columnsNEWFILTER.put("NeedBodyMask", new TableInfo.Column("NeedBodyMask", "INTEGER", true, 0, null, 1));
        _columnsNEWFILTER.put("NeedHairMode", new TableInfo.Column("NeedHairMode", "INTEGER", true, 0, null, 1));
        _columnsNEWFILTER.put("ShowState", new TableInfo.Column("ShowState", "INTEGER", true, 0, null, 1));
        _columnsNEWFILTER.put("tag", new TableInfo.Column("tag", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNEWFILTER = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNEWFILTER = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNEWFILTER = new TableInfo("NEW_FILTER", _columnsNEWFILTER, _foreignKeysNEWFILTER, _indicesNEWFILTER);
        final TableInfo _existingNEWFILTER = TableInfo.read(_db, "NEW_FILTER");
        if (! _infoNEWFILTER.equals(_existingNEWFILTER)) {
          return new RoomOpenHelper.ValidationResult(false, "NEW_FILTER(com.zenralor.sweetphoto.bean.Filter).\n"
                  + " Expected:\n" + _infoNEWFILTER + "\n"
                  + " Found:\n" + _existingNEWFILTER);
        }
        // These are the same four columns as STICKER_CATEGORY and DOODLE_CATEGORY. Each table is
        // checked separately against its own map.
        final HashMap<String, TableInfo.Column> _columnsFILTERCATEGORYINFO = new HashMap<String, TableInfo.Column>(4);
        _columnsFILTERCATEGORYINFO.put("CategoryId", new TableInfo.Column("CategoryId", "INTEGER", true, 1, null, 1));
        _columnsFILTERCATEGORYINFO.put("CategoryName", new TableInfo.Column("CategoryName", "TEXT", false, 0, null, 1));
        _columnsFILTERCATEGORYINFO.put("CategorySort", new TableInfo.Column("CategorySort", "INTEGER", true, 0, null, 1));
        _columnsFILTERCATEGORYINFO.put("LockLocalState", new TableInfo.Column("LockLocalState", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFILTERCATEGORYINFO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFILTERCATEGORYINFO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFILTERCATEGORYINFO = new TableInfo("FILTER_CATEGORY_INFO", _columnsFILTERCATEGORYINFO, _foreignKeysFILTERCATEGORYINFO, _indicesFILTERCATEGORYINFO);
        final TableInfo _existingFILTERCATEGORYINFO = TableInfo.read(_db, "FILTER_CATEGORY_INFO");
        if (! _infoFILTERCATEGORYINFO.equals(_existingFILTERCATEGORYINFO)) {
          return new RoomOpenHelper.ValidationResult(false, "FILTER_CATEGORY_INFO(com.elrovio.beautyfilter.FilterCategoryInfo).\n"
                  + " Expected:\n" + _infoFILTERCATEGORYINFO + "\n"
                  + " Found:\n" + _existingFILTERCATEGORYINFO);
        }
        // FILTER_GROUP_INFO has 15 expected columns. isAvailable starts lower case while its
        // neighbours start upper case, and the map keeps that spelling.
        final HashMap<String, TableInfo.Column> _columnsFILTERGROUPINFO = new HashMap<String, TableInfo.Column>(15);
        _columnsFILTERGROUPINFO.put("GroupId", new TableInfo.Column("GroupId", "INTEGER", true, 1, null, 1));
        _columnsFILTERGROUPINFO.put("FilterCount", new TableInfo.Column("FilterCount", "INTEGER", true, 0, null, 1));
        _columnsFILTERGROUPINFO.put("GroupName", new TableInfo.Column("GroupName", "TEXT", false, 0, null, 1));
        _columnsFILTERGROUPINFO.put("GroupDesc", new TableInfo.Column("GroupDesc", "TEXT", false, 0, null, 1));
        _columnsFILTERGROUPINFO.put("GroupPaidState", new TableInfo.Column("GroupPaidState", "INTEGER", true, 0, null, 1));
        _columnsFILTERGROUPINFO.put("GroupThumbnail", new TableInfo.Column("GroupThumbnail", "TEXT", false, 0, null, 1));
        _columnsFILTERGROUPINFO.put("GroupPaidInfo", new TableInfo.Column("GroupPaidInfo", "TEXT", false, 0, null, 1));
        _columnsFILTERGROUPINFO.put("isAvailable", new TableInfo.Column("isAvailable", "INTEGER", true, 0, null, 1));
        _columnsFILTERGROUPINFO.put("GroupSort", new TableInfo.Column("GroupSort", "INTEGER", true, 0, null, 1));
        _columnsFILTERGROUPINFO.put("GroupTag", new TableInfo.Column("GroupTag", "INTEGER", true, 0, null, 1));
        _columnsFILTERGROUPINFO.put("InternalState", new TableInfo.Column("InternalState", "INTEGER", true, 0, null, 1));
        _columnsFILTERGROUPINFO.put("DownloadType", new TableInfo.Column("DownloadType", "INTEGER", true, 0, null, 1));
        _columnsFILTERGROUPINFO.put("GroupPrice", new TableInfo.Column("GroupPrice", "TEXT", false, 0, null, 1));
        _columnsFILTERGROUPINFO.put("CategoryId", new TableInfo.Column("CategoryId", "INTEGER", true, 0, null, 1));
        _columnsFILTERGROUPINFO.put("GroupColor", new TableInfo.Column("GroupColor", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFILTERGROUPINFO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFILTERGROUPINFO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFILTERGROUPINFO = new TableInfo("FILTER_GROUP_INFO", _columnsFILTERGROUPINFO, _foreignKeysFILTERGROUPINFO, _indicesFILTERGROUPINFO);
        final TableInfo _existingFILTERGROUPINFO = TableInfo.read(_db, "FILTER_GROUP_INFO");
        if (! _infoFILTERGROUPINFO.equals(_existingFILTERGROUPINFO)) {
          return new RoomOpenHelper.ValidationResult(false, "FILTER_GROUP_INFO(com.zenralor.sweetphoto.bean.FilterGroup).\n"
                  + " Expected:\n" + _infoFILTERGROUPINFO + "\n"
                  + " Found:\n" + _existingFILTERGROUPINFO);
        }
        // The map is checked against the table DECORATIONGROUP, spelled without an underscore as
        // in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDECORATIONGROUP = new HashMap<String, TableInfo.Column>(5);
        _columnsDECORATIONGROUP.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsDECORATIONGROUP.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, 1));
        _columnsDECORATIONGROUP.put("ICON", new TableInfo.Column("ICON", "TEXT", false, 0, null, 1));
        _columnsDECORATIONGROUP.put("IS_AVAILABLE", new TableInfo.Column("IS_AVAILABLE", "INTEGER", true, 0, null, 1));
        _columnsDECORATIONGROUP.put("SORT", new TableInfo.Column("SORT", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDECORATIONGROUP = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDECORATIONGROUP = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDECORATIONGROUP = new TableInfo("DECORATIONGROUP", _columnsDECORATIONGROUP, _foreignKeysDECORATIONGROUP, _indicesDECORATIONGROUP);
        final TableInfo _existingDECORATIONGROUP = TableInfo.read(_db, "DECORATIONGROUP");
        if (! _infoDECORATIONGROUP.equals(_existingDECORATIONGROUP)) {
          return new RoomOpenHelper.ValidationResult(false, "DECORATIONGROUP(com.zenralor.sweetphoto.bean.DecorationGroup).\n"
                  + " Expected:\n" + _infoDECORATIONGROUP + "\n"
                  + " Found:\n" + _existingDECORATIONGROUP);
        }
        // stickerThumbnail starts with a lower-case letter while the other sticker columns start
        // upper case. The map key must keep that exact spelling.
        final HashMap<String, TableInfo.Column> _columnsSTICKERMATERIAL = new HashMap<String, TableInfo.Column>(11);
        _columnsSTICKERMATERIAL.put("StickerId", new TableInfo.Column("StickerId", "INTEGER", true, 1, null, 1));
        _columnsSTICKERMATERIAL.put("StickerRecommendState", new TableInfo.Column("StickerRecommendState", "INTEGER", true, 0, null, 1));
        _columnsSTICKERMATERIAL.put("stickerThumbnail", new TableInfo.Column("stickerThumbnail", "TEXT", false, 0, null, 1));
        _columnsSTICKERMATERIAL.put("GroupId", new TableInfo.Column("GroupId", "INTEGER", true, 0, null, 1));
        _columnsSTICKERMATERIAL.put("StickerFile", new TableInfo.Column("StickerFile", "TEXT", false, 0, null, 1));
        _columnsSTICKERMATERIAL.put("StickerSort", new TableInfo.Column("StickerSort", "INTEGER", true, 0, null, 1));
        _columnsSTICKERMATERIAL.put("ContainInHistory", new TableInfo.Column("ContainInHistory", "INTEGER", true, 0, null, 1));
        _columnsSTICKERMATERIAL.put("HistoryTime", new TableInfo.Column("HistoryTime", "INTEGER", true, 0, null, 1));
        _columnsSTICKERMATERIAL.put("DownloadFromRecommend", new TableInfo.Column("DownloadFromRecommend", "INTEGER", true, 0, null, 1));
        _columnsSTICKERMATERIAL.put("DownloadState", new TableInfo.Column("DownloadState", "INTEGER", true, 0, null, 1));
        _columnsSTICKERMATERIAL.put("InternalState", new TableInfo.Column("InternalState", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSTICKERMATERIAL = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSTICKERMATERIAL = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSTICKERMATERIAL = new TableInfo("STICKER_MATERIAL", _columnsSTICKERMATERIAL, _foreignKeysSTICKERMATERIAL, _indicesSTICKERMATERIAL);
        final TableInfo _existingSTICKERMATERIAL = TableInfo.read(_db, "STICKER_MATERIAL");
        if (! _infoSTICKERMATERIAL.equals(_existingSTICKERMATERIAL)) {
          return new RoomOpenHelper.ValidationResult(false, "STICKER_MATERIAL(com.zenralor.sweetphoto.bean.Sticker).\n"
                  + " Expected:\n" + _infoSTICKERMATERIAL + "\n"
                  + " Found:\n" + _existingSTICKERMATERIAL);
        }
        // STICKER_MATERIAL_GROUP has 14 expected columns, with GroupId as the only key column.
        final HashMap<String, TableInfo.Column> _columnsSTICKERMATERIALGROUP = new HashMap<String, TableInfo.Column>(14);
        _columnsSTICKERMATERIALGROUP.put("GroupId", new TableInfo.Column("GroupId", "INTEGER", true, 1, null, 1));
        _columnsSTICKERMATERIALGROUP.put("GroupName", new TableInfo.Column("GroupName", "TEXT", false, 0, null, 1));
        _columnsSTICKERMATERIALGROUP.put("GroupPaidState", new TableInfo.Column("GroupPaidState", "INTEGER", true, 0, null, 1));
        _columnsSTICKERMATERIALGROUP.put("GroupTag", new TableInfo.Column("GroupTag", "INTEGER", true, 0, null, 1));
        _columnsSTICKERMATERIALGROUP.put("InternalState", new TableInfo.Column("InternalState", "INTEGER", true, 0, null, 1));
        _columnsSTICKERMATERIALGROUP.put("DownloadType", new TableInfo.Column("DownloadType", "INTEGER", true, 0, null, 1));
        _columnsSTICKERMATERIALGROUP.put("GroupSceneImage", new TableInfo.Column("GroupSceneImage", "TEXT", false, 0, null, 1));
        _columnsSTICKERMATERIALGROUP.put("GroupThumbnail", new TableInfo.Column("GroupThumbnail", "TEXT", false, 0, null, 1));
        _columnsSTICKERMATERIALGROUP.put("GroupCoverImage", new TableInfo.Column("GroupCoverImage", "TEXT", false, 0, null, 1));
        _columnsSTICKERMATERIALGROUP.put("GroupSort", new TableInfo.Column("GroupSort", "INTEGER", true, 0, null, 1));
        _columnsSTICKERMATERIALGROUP.put("CategoryId", new TableInfo.Column("CategoryId", "INTEGER", true, 0, null, 1));
        _columnsSTICKERMATERIALGROUP.put("isAvailable", new TableInfo.Column("isAvailable", "INTEGER", true, 0, null, 1));
        _columnsSTICKERMATERIALGROUP.put("LockLocalState", new TableInfo.Column("LockLocalState", "INTEGER", true, 0, null, 1));
        _columnsSTICKERMATERIALGROUP.put("NeedShow", new TableInfo.Column("NeedShow", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSTICKERMATERIALGROUP = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSTICKERMATERIALGROUP = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSTICKERMATERIALGROUP = new TableInfo("STICKER_MATERIAL_GROUP", _columnsSTICKERMATERIALGROUP, _foreignKeysSTICKERMATERIALGROUP, _indicesSTICKERMATERIALGROUP);
        final TableInfo _existingSTICKERMATERIALGROUP = TableInfo.read(_db, "STICKER_MATERIAL_GROUP");
        if (! _infoSTICKERMATERIALGROUP.equals(_existingSTICKERMATERIALGROUP)) {
          return new RoomOpenHelper.ValidationResult(false, "STICKER_MATERIAL_GROUP(com.zenralor.sweetphoto.bean.StickerGroup).\n"
                  + " Expected:\n" + _infoSTICKERMATERIALGROUP + "\n"
                  + " Found:\n" + _existingSTICKERMATERIALGROUP);
        }
        // STICKER_CATEGORY has 4 columns, the same as the filter and doodle category tables.
        final HashMap<String, TableInfo.Column> _columnsSTICKERCATEGORY = new HashMap<String, TableInfo.Column>(4);
        _columnsSTICKERCATEGORY.put("CategoryId", new TableInfo.Column("CategoryId", "INTEGER", true, 1, null, 1));
        _columnsSTICKERCATEGORY.put("CategoryName", new TableInfo.Column("CategoryName", "TEXT", false, 0, null, 1));
        _columnsSTICKERCATEGORY.put("CategorySort", new TableInfo.Column("CategorySort", "INTEGER", true, 0, null, 1));
        _columnsSTICKERCATEGORY.put("LockLocalState", new TableInfo.Column("LockLocalState", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSTICKERCATEGORY = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSTICKERCATEGORY = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSTICKERCATEGORY = new TableInfo("STICKER_CATEGORY", _columnsSTICKERCATEGORY, _foreignKeysSTICKERCATEGORY, _indicesSTICKERCATEGORY);
        final TableInfo _existingSTICKERCATEGORY = TableInfo.read(_db, "STICKER_CATEGORY");
        if (! _infoSTICKERCATEGORY.equals(_existingSTICKERCATEGORY)) {
          return new RoomOpenHelper.ValidationResult(false, "STICKER_CATEGORY(com.zenralor.sweetphoto.bean.StickerCategory).\n"
                  + " Expected:\n" + _infoSTICKERCATEGORY + "\n"
                  + " Found:\n" + _existingSTICKERCATEGORY);
        }
        // DECORATION has 14 expected columns, with a TEXT _id key.
        final HashMap<String, TableInfo.Column> _columnsDECORATION = new HashMap<String, TableInfo.Column>(14);
        _columnsDECORATION.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsDECORATION.put("DOWNLOAD_TYPE", new TableInfo.Column("DOWNLOAD_TYPE", "INTEGER", true, 0, null, 1));
        _columnsDECORATION.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, 1));
        _columnsDECORATION.put("ICON", new TableInfo.Column("ICON", "TEXT", false, 0, null, 1));
        _columnsDECORATION.put("IS_AVAILABLE", new TableInfo.Column("IS_AVAILABLE", "INTEGER", true, 0, null, 1));
        _columnsDECORATION.put("STATUS", new TableInfo.Column("STATUS", "INTEGER", true, 0, null, 1));
        _columnsDECORATION.put("FILE", new TableInfo.Column("FILE", "TEXT", false, 0, null, 1));
        _columnsDECORATION.put("MATERIAL_MD5", new TableInfo.Column("MATERIAL_MD5", "TEXT", false, 0, null, 1));
        _columnsDECORATION.put("SORT", new TableInfo.Column("SORT", "INTEGER", true, 0, null, 1));
        _columnsDECORATION.put("IS_RED", new TableInfo.Column("IS_RED", "INTEGER", true, 0, null, 1));
        _columnsDECORATION.put("CATEGORY_ID", new TableInfo.Column("CATEGORY_ID", "TEXT", false, 0, null, 1));
        _columnsDECORATION.put("IS_FEATURED", new TableInfo.Column("IS_FEATURED", "INTEGER", true, 0, null, 1));
        _columnsDECORATION.put("IS_RECENT", new TableInfo.Column("IS_RECENT", "INTEGER", true, 0, null, 1));
        _columnsDECORATION.put("LOCAL_PATH", new TableInfo.Column("LOCAL_PATH", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDECORATION = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDECORATION = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDECORATION = new TableInfo("DECORATION", _columnsDECORATION, _foreignKeysDECORATION, _indicesDECORATION);
        final TableInfo _existingDECORATION = TableInfo.read(_db, "DECORATION");
        if (! _infoDECORATION.equals(_existingDECORATION)) {
          return new RoomOpenHelper.ValidationResult(false, "DECORATION(com.zenralor.sweetphoto.bean.Decoration).\n"
                  + " Expected:\n" + _infoDECORATION + "\n"
                  + " Found:\n" + _existingDECORATION);
        }
        final HashMap<String, TableInfo.Column> _columnsLOOKMATERIAL = new HashMap<String, TableInfo.Column>(19);
        // id has notNull true at key position 1. The AUTOINCREMENT keyword is not among the
        // attributes compared here.
        _columnsLOOKMATERIAL.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLOOKMATERIAL.put("onlineId", new TableInfo.Column("onlineId", "INTEGER", true, 0, null, 1));
        _columnsLOOKMATERIAL.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsLOOKMATERIAL.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsLOOKMATERIAL.put("isInside", new TableInfo.Column("isInside", "INTEGER", true, 0, null, 1));
        _columnsLOOKMATERIAL.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsLOOKMATERIAL.put("packageSize", new TableInfo.Column("packageSize", "INTEGER", true, 0, null, 1));
        _columnsLOOKMATERIAL.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsLOOKMATERIAL.put("uiColor", new TableInfo.Column("uiColor", "TEXT", false, 0, null, 1));
        _columnsLOOKMATERIAL.put("downloadMode", new TableInfo.Column("downloadMode", "INTEGER", true, 0, null, 1));
        _columnsLOOKMATERIAL.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, 1));
        _columnsLOOKMATERIAL.put("materialMd5", new TableInfo.Column("materialMd5", "TEXT", false, 0, null, 1));
        _columnsLOOKMATERIAL.put("isAvailable", new TableInfo.Column("isAvailable", "INTEGER", true, 0, null, 1));
        _columnsLOOKMATERIAL.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsLOOKMATERIAL.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", true, 0, null, 1));
        _columnsLOOKMATERIAL.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, 1));
        _columnsLOOKMATERIAL.put("startedAt", new TableInfo.Column("startedAt", "INTEGER", true, 0, null, 1));
        _columnsLOOKMATERIAL.put("endedAt", new TableInfo.Column("endedAt", "INTEGER", true, 0, null, 1));
        _columnsLOOKMATERIAL.put("singleMakeup", new TableInfo.Column("singleMakeup", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLOOKMATERIAL = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLOOKMATERIAL = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLOOKMATERIAL = new TableInfo("LOOK_MATERIAL", _columnsLOOKMATERIAL, _foreignKeysLOOKMATERIAL, _indicesLOOKMATERIAL);
        final TableInfo _existingLOOKMATERIAL = TableInfo.read(_db, "LOOK_MATERIAL");
        if (! _infoLOOKMATERIAL.equals(_existingLOOKMATERIAL)) {
          return new RoomOpenHelper.ValidationResult(false, "LOOK_MATERIAL(com.zenralor.sweetphoto.bean.LookMaterial).\n"
                  + " Expected:\n" + _infoLOOKMATERIAL + "\n"
                  + " Found:\n" + _existingLOOKMATERIAL);
        }
        final HashMap<String, TableInfo.Column> _columnsMAKEUPGROUP = new HashMap<String, TableInfo.Column>(10);
        _columnsMAKEUPGROUP.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // onlineId is required TEXT in MAKEUP_GROUP, while the column of the same name in
        // LOOK_MATERIAL is an INTEGER.
        _columnsMAKEUPGROUP.put("onlineId", new TableInfo.Column("onlineId", "TEXT", true, 0, null, 1));
        _columnsMAKEUPGROUP.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsMAKEUPGROUP.put("applyModel", new TableInfo.Column("applyModel", "TEXT", false, 0, null, 1));
        _columnsMAKEUPGROUP.put("moreStyle", new TableInfo.Column("moreStyle", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPGROUP.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPGROUP.put("isAvailable", new TableInfo.Column("isAvailable", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPGROUP.put("isInside", new TableInfo.Column("isInside", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPGROUP.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPGROUP.put("materialMd5", new TableInfo.Column("materialMd5", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMAKEUPGROUP = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMAKEUPGROUP = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMAKEUPGROUP = new TableInfo("MAKEUP_GROUP", _columnsMAKEUPGROUP, _foreignKeysMAKEUPGROUP, _indicesMAKEUPGROUP);
        final TableInfo _existingMAKEUPGROUP = TableInfo.read(_db, "MAKEUP_GROUP");
        if (! _infoMAKEUPGROUP.equals(_existingMAKEUPGROUP)) {
          return new RoomOpenHelper.ValidationResult(false, "MAKEUP_GROUP(com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupGroup).\n"
                  + " Expected:\n" + _infoMAKEUPGROUP + "\n"
                  + " Found:\n" + _existingMAKEUPGROUP);
        }
        final HashMap<String, TableInfo.Column> _columnsMAKEUPMATERIAL = new HashMap<String, TableInfo.Column>(20);
        _columnsMAKEUPMATERIAL.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMAKEUPMATERIAL.put("onlineId", new TableInfo.Column("onlineId", "TEXT", true, 0, null, 1));
        _columnsMAKEUPMATERIAL.put("isInside", new TableInfo.Column("isInside", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPMATERIAL.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0, null, 1));
        _columnsMAKEUPMATERIAL.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsMAKEUPMATERIAL.put("applyModel", new TableInfo.Column("applyModel", "TEXT", false, 0, null, 1));
        // The column named default appears here without backticks because it is only a Java string
        // and a map key, not SQL.
        _columnsMAKEUPMATERIAL.put("default", new TableInfo.Column("default", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPMATERIAL.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsMAKEUPMATERIAL.put("configType", new TableInfo.Column("configType", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPMATERIAL.put("styleConfig", new TableInfo.Column("styleConfig", "TEXT", false, 0, null, 1));
        _columnsMAKEUPMATERIAL.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsMAKEUPMATERIAL.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        _columnsMAKEUPMATERIAL.put("paidType", new TableInfo.Column("paidType", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPMATERIAL.put("tag", new TableInfo.Column("tag", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPMATERIAL.put("defaultAlpha", new TableInfo.Column("defaultAlpha", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPMATERIAL.put("downloadType", new TableInfo.Column("downloadType", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPMATERIAL.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPMATERIAL.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPMATERIAL.put("isAvailable", new TableInfo.Column("isAvailable", "INTEGER", true, 0, null, 1));
        _columnsMAKEUPMATERIAL.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMAKEUPMATERIAL = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMAKEUPMATERIAL = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMAKEUPMATERIAL = new TableInfo("MAKEUP_MATERIAL", _columnsMAKEUPMATERIAL, _foreignKeysMAKEUPMATERIAL, _indicesMAKEUPMATERIAL);
        final TableInfo _existingMAKEUPMATERIAL = TableInfo.read(_db, "MAKEUP_MATERIAL");
        if (! _infoMAKEUPMATERIAL.equals(_existingMAKEUPMATERIAL)) {
          return new RoomOpenHelper.ValidationResult(false, "MAKEUP_MATERIAL(com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupMaterial).\n"
                  + " Expected:\n" + _infoMAKEUPMATERIAL + "\n"
                  + " Found:\n" + _existingMAKEUPMATERIAL);
        }
        // DOODLE_MATERIAL has 19 expected columns, with DoodleId as the integer key.
        final HashMap<String, TableInfo.Column> _columnsDOODLEMATERIAL = new HashMap<String, TableInfo.Column>(19);
        _columnsDOODLEMATERIAL.put("DoodleId", new TableInfo.Column("DoodleId", "INTEGER", true, 1, null, 1));
        _columnsDOODLEMATERIAL.put("DoodleThumbnail", new TableInfo.Column("DoodleThumbnail", "TEXT", false, 0, null, 1));
        _columnsDOODLEMATERIAL.put("DoodleFile", new TableInfo.Column("DoodleFile", "TEXT", false, 0, null, 1));
        _columnsDOODLEMATERIAL.put("PaidState", new TableInfo.Column("PaidState", "INTEGER", true, 0, null, 1));
        _columnsDOODLEMATERIAL.put("DoodleTag", new TableInfo.Column("DoodleTag", "INTEGER", true, 0, null, 1));
        _columnsDOODLEMATERIAL.put("DoodleRecommendState", new TableInfo.Column("DoodleRecommendState", "INTEGER", true, 0, null, 1));
        _columnsDOODLEMATERIAL.put("DownloadType", new TableInfo.Column("DownloadType", "INTEGER", true, 0, null, 1));
        _columnsDOODLEMATERIAL.put("isAvailable", new TableInfo.Column("isAvailable", "INTEGER", true, 0, null, 1));
        _columnsDOODLEMATERIAL.put("CanEditColor", new TableInfo.Column("CanEditColor", "INTEGER", true, 0, null, 1));
        _columnsDOODLEMATERIAL.put("ProductId", new TableInfo.Column("ProductId", "TEXT", false, 0, null, 1));
        _columnsDOODLEMATERIAL.put("DoodleAmount", new TableInfo.Column("DoodleAmount", "INTEGER", true, 0, null, 1));
        _columnsDOODLEMATERIAL.put("ListDisplay", new TableInfo.Column("ListDisplay", "INTEGER", true, 0, null, 1));
        _columnsDOODLEMATERIAL.put("NeedShow", new TableInfo.Column("NeedShow", "INTEGER", true, 0, null, 1));
        _columnsDOODLEMATERIAL.put("CategoryId", new TableInfo.Column("CategoryId", "INTEGER", true, 0, null, 1));
        _columnsDOODLEMATERIAL.put("DoodleSort", new TableInfo.Column("DoodleSort", "INTEGER", true, 0, null, 1));
        _columnsDOODLEMATERIAL.put("DoodleCollectState", new TableInfo.Column("DoodleCollectState", "INTEGER", true, 0, null, 1));
        _columnsDOODLEMATERIAL.put("DoodleCollectTime", new TableInfo.Column("DoodleCollectTime", "INTEGER", true, 0, null, 1));
        _columnsDOODLEMATERIAL.put("DownloadState", new TableInfo.Column("DownloadState", "INTEGER", true, 0, null, 1));
        _columnsDOODLEMATERIAL.put("InternalState", new TableInfo.Column("InternalState", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDOODLEMATERIAL = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDOODLEMATERIAL = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDOODLEMATERIAL = new TableInfo("DOODLE_MATERIAL", _columnsDOODLEMATERIAL, _foreignKeysDOODLEMATERIAL, _indicesDOODLEMATERIAL);
        final TableInfo _existingDOODLEMATERIAL = TableInfo.read(_db, "DOODLE_MATERIAL");
        if (! _infoDOODLEMATERIAL.equals(_existingDOODLEMATERIAL)) {
          return new RoomOpenHelper.ValidationResult(false, "DOODLE_MATERIAL(com.zenralor.sweetphoto.bean.Doodle).\n"
                  + " Expected:\n" + _infoDOODLEMATERIAL + "\n"
                  + " Found:\n" + _existingDOODLEMATERIAL);
        }
        // DOODLE_CATEGORY is the last table checked; a mismatch here is reported only after all
        // the tables before it have passed.
        final HashMap<String, TableInfo.Column> _columnsDOODLECATEGORY = new HashMap<String, TableInfo.Column>(4);
        _columnsDOODLECATEGORY.put("CategoryId", new TableInfo.Column("CategoryId", "INTEGER", true, 1, null, 1));
        _columnsDOODLECATEGORY.put("CategoryName", new TableInfo.Column("CategoryName", "TEXT", false, 0, null, 1));
        _columnsDOODLECATEGORY.put("CategorySort", new TableInfo.Column("CategorySort", "INTEGER", true, 0, null, 1));
        _columnsDOODLECATEGORY.put("LockLocalState", new TableInfo.Column("LockLocalState", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDOODLECATEGORY = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDOODLECATEGORY = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDOODLECATEGORY = new TableInfo("DOODLE_CATEGORY", _columnsDOODLECATEGORY, _foreignKeysDOODLECATEGORY, _indicesDOODLECATEGORY);
        final TableInfo _existingDOODLECATEGORY = TableInfo.read(_db, "DOODLE_CATEGORY");
        if (! _infoDOODLECATEGORY.equals(_existingDOODLECATEGORY)) {
          return new RoomOpenHelper.ValidationResult(false, "DOODLE_CATEGORY(com.zenralor.sweetphoto.bean.DoodleCategory).\n"
                  + " Expected:\n" + _infoDOODLECATEGORY + "\n"
                  + " Found:\n" + _existingDOODLECATEGORY);
        }
        // Reached only when every table has matched. The null message means there is no error to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2028fa296ce877ce11a3b369c9aab10f", "f5d5723696ef48ea72dead4b46693cd2");
    // The database name comes from the configuration, and the callback built above is attached
    // here, so each open of this helper runs the delegate's steps.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration chooses the SQLite implementation. The helper is returned
    // unopened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists every table whose writes should be reported. Observers registered on any of these names
   * are told after a transaction that touches that table ends. A table created in createAllTables
   * but missing from this list would change without notifying its observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no full-text shadow tables and no views are declared. Each
    // tracked name is a plain table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names follow the same order and spelling as createAllTables. Adding a table means adding
    // its name here as well as to the create, drop, validate and clear steps.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CLOUD_IMAGE","AR_MATERIAL","AR_MATERIAL_GROUP","AR_MATERIAL_PAID_INFO","CHAT_FILED","LOCAL_IMAGE","CHAT","IMAGE_CLASSIFY","AR_DIY_MATERIAL_GROUP","AR_DIY_MATERIAL","MAKEUP_ENTITY","PURCHASE","FR_ENTITY","MONTAGE_GROUP_ENTITY","MONTAGE_MATERIAL_ENTITY","FILTER_EXPLAIN","MOSAIC_LOCAL_ENTITY","NEW_FILTER","FILTER_CATEGORY_INFO","FILTER_GROUP_INFO","DECORATIONGROUP","STICKER_MATERIAL","STICKER_MATERIAL_GROUP","STICKER_CATEGORY","DECORATION","LOOK_MATERIAL","MAKEUP_GROUP","MAKEUP_MATERIAL","DOODLE_MATERIAL","DOODLE_CATEGORY");
  }

  /**
   * Deletes every row from every entity table while keeping the tables, then reclaims file space.
   * The deletes run in one transaction, so either all tables are emptied or, if any DELETE throws,
   * none are. room_master_table is left untouched, so the identity check still passes on the next
   * open.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // deleting and vacuuming can take a long time.
    super.assertNotMainThread();
    // Getting the writable database here may first trigger creation, migration and validation, if
    // this is the first access to the file.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through the superclass rather than on _db directly, which keeps
      // the invalidation tracker involved, so observers of the cleared tables are notified when
      // the transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CLOUD_IMAGE`");
      _db.execSQL("DELETE FROM `AR_MATERIAL`");
      _db.execSQL("DELETE FROM `AR_MATERIAL_GROUP`");
      _db.execSQL("DELETE FROM `AR_MATERIAL_PAID_INFO`");
      _db.execSQL("DELETE FROM `CHAT_FILED`");
      _db.execSQL("DELETE FROM `LOCAL_IMAGE`");
      _db.execSQL("DELETE FROM `CHAT`");
      _db.execSQL("DELETE FROM `IMAGE_CLASSIFY`");
      _db.execSQL("DELETE FROM `AR_DIY_MATERIAL_GROUP`");
      _db.execSQL("DELETE FROM `AR_DIY_MATERIAL`");
      _db.execSQL("DELETE FROM `MAKEUP_ENTITY`");
      _db.execSQL("DELETE FROM `PURCHASE`");
      _db.execSQL("DELETE FROM `FR_ENTITY`");
      _db.execSQL("DELETE FROM `MONTAGE_GROUP_ENTITY`");
      _db.execSQL("DELETE FROM `MONTAGE_MATERIAL_ENTITY`");
      _db.execSQL("DELETE FROM `FILTER_EXPLAIN`");
      _db.execSQL("DELETE FROM `MOSAIC_LOCAL_ENTITY`");
      _db.execSQL("DELETE FROM `NEW_FILTER`");
      _db.execSQL("DELETE FROM `FILTER_CATEGORY_INFO`");
      _db.execSQL("DELETE FROM `FILTER_GROUP_INFO`");
      _db.execSQL("DELETE FROM `DECORATIONGROUP`");
      _db.execSQL("DELETE FROM `STICKER_MATERIAL`");
      _db.execSQL("DELETE FROM `STICKER_MATERIAL_GROUP`");
      _db.execSQL("DELETE FROM `STICKER_CATEGORY`");
      _db.execSQL("DELETE FROM `DECORATION`");
      _db.execSQL("DELETE FROM `LOOK_MATERIAL`");
      _db.execSQL("DELETE FROM `MAKEUP_GROUP`");
      _db.execSQL("DELETE FROM `MAKEUP_MATERIAL`");
      _db.execSQL("DELETE FROM `DOODLE_MATERIAL`");
      _db.execSQL("DELETE FROM `DOODLE_CATEGORY`");
      // Success is marked only after the last DELETE. An exception in any earlier statement skips
      // this line, so endTransaction rolls all of the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not it succeeded. The checkpoint and vacuum steps after it
      // still run on failure.
      super.endTransaction();
      // A full WAL checkpoint copies logged pages back into the main file, so the VACUUM that
      // follows can shrink it. The cursor is closed at once because only the side effect is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When this call is nested in a caller's open
      // transaction, endTransaction above only closed the inner level, so the vacuum is skipped
      // and the file keeps its size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Lazy creation with a double check, the pattern used by every DAO getter below. The unlocked
   * read returns quickly once the DAO exists, and the second check inside the lock stops two
   * racing threads from building two instances. All getters lock on this database object, so first
   * calls to different getters briefly wait on each other; later calls take no lock.
   */
  @Override
  public CloudImageDao getCloudImageDao() {
    if (_cloudImageDao != null) {
      return _cloudImageDao;
    } else {
      synchronized(this) {
        if(_cloudImageDao == null) {
          // The DAO is built with this database instance as its only argument. The concrete class
          // here is CloudImageDao2, while callers see the CloudImageDao type.
          _cloudImageDao = new CloudImageDao2(this);
        }
        // Returning from inside the lock hands back whichever instance this thread either found or
        // just created.
        return _cloudImageDao;
      }
    }
  }

  /**
   * The same pattern as above. The ArMaterialDaoImpl instance is kept for the life of this
   * database object.
   */
  @Override
  public ArMaterialDao getArMaterialDao() {
    if (_arMaterialDao != null) {
      return _arMaterialDao;
    } else {
      synchronized(this) {
        if(_arMaterialDao == null) {
          _arMaterialDao = new ArMaterialDaoImpl(this);
        }
        return _arMaterialDao;
      }
    }
  }

  @Override
  public ArMaterialGroupDao getArMaterialGroupDao() {
    if (_arMaterialGroupDao != null) {
      return _arMaterialGroupDao;
    } else {
      synchronized(this) {
        if(_arMaterialGroupDao == null) {
          _arMaterialGroupDao = new ArMaterialGroupDaoImpl(this);
        }
        return _arMaterialGroupDao;
      }
    }
  }

  /**
   * The return type is ArMaterialPaidDao, but the backing class is ArMaterialPaidInfoDaoImpl. Only
   * this getter sets _arMaterialPaidInfoDao.
   */
  @Override
  public ArMaterialPaidDao getArMaterialPaidDao() {
    if (_arMaterialPaidInfoDao != null) {
      return _arMaterialPaidInfoDao;
    } else {
      synchronized(this) {
        if(_arMaterialPaidInfoDao == null) {
          _arMaterialPaidInfoDao = new ArMaterialPaidInfoDaoImpl(this);
        }
        return _arMaterialPaidInfoDao;
      }
    }
  }

  @Override
  public ChatFiledDao getChatFiledDao() {
    if (_chatFiledDao != null) {
      return _chatFiledDao;
    } else {
      synchronized(this) {
        if(_chatFiledDao == null) {
          _chatFiledDao = new ChatFiledDaoImpl(this);
        }
        return _chatFiledDao;
      }
    }
  }

  @Override
  public LocalImageDao getLocalImageDao() {
    if (_localImageDao != null) {
      return _localImageDao;
    } else {
      synchronized(this) {
        if(_localImageDao == null) {
          _localImageDao = new LocalImageDaoImpl(this);
        }
        return _localImageDao;
      }
    }
  }

  /**
   * Built once and reused. A second call returns the same ChatDaoImpl without taking the lock.
   */
  @Override
  public ChatDao getChatDao() {
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDaoImpl(this);
        }
        return _chatDao;
      }
    }
  }

  @Override
  public ImageClassifyDao getImageClassifyDao() {
    if (_imageClassifyDao != null) {
      return _imageClassifyDao;
    } else {
      synchronized(this) {
        if(_imageClassifyDao == null) {
          _imageClassifyDao = new ImageClassifyDaoImpl(this);
        }
        return _imageClassifyDao;
      }
    }
  }

  /**
   * Fills _doodleCategoryDao with a MakeupAdapter built on this database. Callers only see the
   * DoodleCategoryDao interface.
   */
  @Override
  public DoodleCategoryDao getDoodleCategoryDao() {
    if (_doodleCategoryDao != null) {
      return _doodleCategoryDao;
    } else {
      synchronized(this) {
        if(_doodleCategoryDao == null) {
          _doodleCategoryDao = new MakeupAdapter(this);
        }
        return _doodleCategoryDao;
      }
    }
  }

  @Override
  public ArDiyMaterialDao getArDiyMaterialDao() {
    if (_arDiyMaterialDao != null) {
      return _arDiyMaterialDao;
    } else {
      synchronized(this) {
        if(_arDiyMaterialDao == null) {
          _arDiyMaterialDao = new ArDiyMaterialDaoImpl(this);
        }
        return _arDiyMaterialDao;
      }
    }
  }

  @Override
  public ArDiyMaterialGroupDao getArDiyMaterialGroupDao() {
    if (_arDiyMaterialGroupDao != null) {
      return _arDiyMaterialGroupDao;
    } else {
      synchronized(this) {
        if(_arDiyMaterialGroupDao == null) {
          _arDiyMaterialGroupDao = new ArDiyMaterialGroupDaoImpl(this);
        }
        return _arDiyMaterialGroupDao;
      }
    }
  }

  /**
   * Builds MakeupEntityDaoImpl, imported from app.database.dao, while the MakeupDao interface
   * comes from a different package.
   */
  @Override
  public MakeupDao getMakeupDao() {
    if (_makeupDao != null) {
      return _makeupDao;
    } else {
      synchronized(this) {
        if(_makeupDao == null) {
          _makeupDao = new MakeupEntityDaoImpl(this);
        }
        return _makeupDao;
      }
    }
  }

  /**
   * The PurchaseDaoImpl is created on first use, like the other DAOs, and shares this database's
   * lock during creation.
   */
  @Override
  public PurchaseDao getPurchaseDao() {
    if (_purchaseDao != null) {
      return _purchaseDao;
    } else {
      synchronized(this) {
        if(_purchaseDao == null) {
          _purchaseDao = new PurchaseDaoImpl(this);
        }
        return _purchaseDao;
      }
    }
  }

  /**
   * FrEntityDao is backed by FaceEntityDaoImpl.
   */
  @Override
  public FrEntityDao getFrEntityDao() {
    if (_frEntityDao != null) {
      return _frEntityDao;
    } else {
      synchronized(this) {
        if(_frEntityDao == null) {
          _frEntityDao = new FaceEntityDaoImpl(this);
        }
        return _frEntityDao;
      }
    }
  }

  @Override
  public MontageGroupDao getMontageGroupDao() {
    if (_montageGroupDao != null) {
      return _montageGroupDao;
    } else {
      synchronized(this) {
        if(_montageGroupDao == null) {
          _montageGroupDao = new MontageGroupDaoImpl(this);
        }
        return _montageGroupDao;
      }
    }
  }

  /**
   * MontageMaterialDao is backed by MontageMaterialDao2.
   */
  @Override
  public MontageMaterialDao getMontageMaterialDao() {
    if (_montageMaterialDao != null) {
      return _montageMaterialDao;
    } else {
      synchronized(this) {
        if(_montageMaterialDao == null) {
          _montageMaterialDao = new MontageMaterialDao2(this);
        }
        return _montageMaterialDao;
      }
    }
  }

  @Override
  public FilterExplainDao getFilterExplainDao() {
    if (_filterExplainDao != null) {
      return _filterExplainDao;
    } else {
      synchronized(this) {
        if(_filterExplainDao == null) {
          _filterExplainDao = new FilterExplainDaoImpl(this);
        }
        return _filterExplainDao;
      }
    }
  }

  /**
   * MosaicDao is backed by MosaicLocalDaoImpl.
   */
  @Override
  public MosaicDao getMosaicDao() {
    if (_mosaicDao != null) {
      return _mosaicDao;
    } else {
      synchronized(this) {
        if(_mosaicDao == null) {
          _mosaicDao = new MosaicLocalDaoImpl(this);
        }
        return _mosaicDao;
      }
    }
  }

  @Override
  public FilterDao getFilterDao() {
    if (_filterDao != null) {
      return _filterDao;
    } else {
      synchronized(this) {
        if(_filterDao == null) {
          _filterDao = new FilterDaoImpl(this);
        }
        return _filterDao;
      }
    }
  }

  /**
   * Fills _filterCategoryDao with FilterCategoryDaoImpl. This is the only accessor for that field.
   */
  @Override
  public FilterCategoryDao getBeautyFilterDao() {
    if (_filterCategoryDao != null) {
      return _filterCategoryDao;
    } else {
      synchronized(this) {
        if(_filterCategoryDao == null) {
          _filterCategoryDao = new FilterCategoryDaoImpl(this);
        }
        return _filterCategoryDao;
      }
    }
  }

  @Override
  public FilterGroupDao getFilterGroupDao() {
    if (_filterGroupDao != null) {
      return _filterGroupDao;
    } else {
      synchronized(this) {
        if(_filterGroupDao == null) {
          _filterGroupDao = new FilterGroupDaoImpl(this);
        }
        return _filterGroupDao;
      }
    }
  }

  @Override
  public DecorationGroupDao getDecorationGroupDao() {
    if (_decorationGroupDao != null) {
      return _decorationGroupDao;
    } else {
      synchronized(this) {
        if(_decorationGroupDao == null) {
          _decorationGroupDao = new DecorationGroupDaoImpl(this);
        }
        return _decorationGroupDao;
      }
    }
  }

  @Override
  public DecorationDao getDecorationDao() {
    if (_decorationDao != null) {
      return _decorationDao;
    } else {
      synchronized(this) {
        if(_decorationDao == null) {
          _decorationDao = new DecorationDaoImpl(this);
        }
        return _decorationDao;
      }
    }
  }

  @Override
  public StickerCategoryDao getStickerCategoryDao() {
    if (_stickerCategoryDao != null) {
      return _stickerCategoryDao;
    } else {
      synchronized(this) {
        if(_stickerCategoryDao == null) {
          _stickerCategoryDao = new StickerCategoryDaoImpl(this);
        }
        return _stickerCategoryDao;
      }
    }
  }

  @Override
  public StickerDao getStickerDao() {
    if (_stickerDao != null) {
      return _stickerDao;
    } else {
      synchronized(this) {
        if(_stickerDao == null) {
          _stickerDao = new StickerDaoImpl(this);
        }
        return _stickerDao;
      }
    }
  }

  /**
   * The LookMaterialDaoImpl instance is created on first call and then returned unchanged.
   */
  @Override
  public LookMaterialDao getLookMaterialDao() {
    if (_lookMaterialDao != null) {
      return _lookMaterialDao;
    } else {
      synchronized(this) {
        if(_lookMaterialDao == null) {
          _lookMaterialDao = new LookMaterialDaoImpl(this);
        }
        return _lookMaterialDao;
      }
    }
  }

  @Override
  public MakeupGroupDao getMakeupGroupDao() {
    if (_makeupGroupDao != null) {
      return _makeupGroupDao;
    } else {
      synchronized(this) {
        if(_makeupGroupDao == null) {
          _makeupGroupDao = new MakeupGroupDaoImpl(this);
        }
        return _makeupGroupDao;
      }
    }
  }

  @Override
  public MakeupMaterialDao getMakeupMaterialDao() {
    if (_makeupMaterialDao != null) {
      return _makeupMaterialDao;
    } else {
      synchronized(this) {
        if(_makeupMaterialDao == null) {
          _makeupMaterialDao = new MakeupMaterialDaoImpl(this);
        }
        return _makeupMaterialDao;
      }
    }
  }

  /**
   * The DoodleDao getter follows the same double-checked pattern as the others.
   */
  @Override
  public DoodleDao getDoodleDao() {
    if (_doodleDao != null) {
      return _doodleDao;
    } else {
      synchronized(this) {
        if(_doodleDao == null) {
          _doodleDao = new DoodleDaoImpl(this);
        }
        return _doodleDao;
      }
    }
  }

  /**
   * The last getter. StickerGroupDao is backed by StickerGroupDao2, built on this database and
   * kept for its lifetime like every other DAO here.
   */
  @Override
  public StickerGroupDao getStickerGroupDao() {
    if (_stickerGroupDao != null) {
      return _stickerGroupDao;
    } else {
      synchronized(this) {
        if(_stickerGroupDao == null) {
          _stickerGroupDao = new StickerGroupDao2(this);
        }
        return _stickerGroupDao;
      }
    }
  }
}
