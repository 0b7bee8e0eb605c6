/*
 * Stores and loads ArMaterial records in the AR_MATERIAL table through a Room database. The
 * constructor builds three statement adapters, for insert-or-replace, delete by _id and update by
 * _id, and each write method runs one of them inside its own transaction. Read methods take a
 * pooled query, bind any arguments, run it, and turn the cursor into either full ArMaterial
 * objects or plain lists of NUMBER values, closing the cursor and releasing the query in a finally
 * block. The only shared state is the database handle and the three adapters, all fixed at
 * construction.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenralor.sweetphoto.bean.ArMaterial;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ArMaterialDaoImpl implements ArMaterialDao {
  // Database handle shared by all methods. Write methods use it to begin and end transactions, and
  // read methods pass it to DBUtil.query. The three adapters are also built on this same handle,
  // so their statements run on the database that the read methods query.
  private final RoomDatabase __db;

  // Insert-or-replace adapter. It is used by insertAll and insertMaterial. Its bind routine writes
  // all 86 columns, so an insert with an existing key replaces the whole row rather than merging
  // fields.
  private final EntityInsertionAdapter<ArMaterial> __insertionAdapterOfArMaterial;

  // Delete adapter, keyed on _id alone. It is used by deleteMaterial and deleteAll; no other field
  // of the passed material affects which row goes.
  private final EntityDeletionOrUpdateAdapter<ArMaterial> __deletionAdapterOfArMaterial;

  // Update adapter, keyed on _id. It is used by updateMaterial and updateAll, and rewrites all 86
  // columns of the matched row from the passed object.
  private final EntityDeletionOrUpdateAdapter<ArMaterial> __updateAdapterOfArMaterial;

  // Runs no SQL. It only pairs each adapter's statement text with a bind routine that fills the
  // placeholders from an ArMaterial, and each write method later runs one adapter. Adding a column
  // to the table means changing the insert string, the update string, both bind routines and the
  // row mapping in every full-object query together.
  public ArMaterialDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArMaterial = new EntityInsertionAdapter<ArMaterial>(__db) {
      @Override
      public String createQuery() {
        // The column list and the placeholder list each hold 86 entries, and bind position n fills
        // the nth column named here. On a clash with a unique or primary key, OR REPLACE deletes
        // the old row and writes this one. So inserting a material whose _id already exists
        // overwrites every column instead of failing.
        return "INSERT OR REPLACE INTO `AR_MATERIAL` (`_id`,`NUMBER`,`SORT`,`VERSION_CONTROL`,`MIN_VERSION`,`MAX_VERSION`,`FILE_URL`,`FILE_SIZE`,`THUMBNAIL`,`PREVIEW_URL`,`IS_HOT`,`HOT_SORT`,`HOT_END_TIME`,`INTERACTIVE`,`AUTO_DOWNLOAD`,`IS_NEW`,`NEW_SORT`,`RED_TIME`,`NEW_END_TIME`,`END_TIME`,`WEIGHT`,`AFTER_WEIGHT`,`TITLE`,`BGM_FLAG`,`DBG_ENABLE`,`DBG_URL`,`DBG_NUMBER`,`IS_3D`,`FEATURED_SORT`,`IS_FEATURED`,`IS_COLLECTED`,`IS_DOWNLOAD`,`IS_DOWNLOADING`,`DOWNLOAD_TIME`,`IS_HIDE_RED`,`GROUP_NUMBER`,`IS_BG_DOWNLOAD`,`IS_BG_DOWNLOADING`,`IS_3D_DOWNLOAD`,`IS_3D_DOWNLOADING`,`END_USE_TIME`,`IS_DYE_HAIR`,`IS_DYE_HAIR_DOWNLOAD`,`IS_DYE_HAIR_DOWNLOADING`,`COLLECTION_TIME`,`IS_HUMAN_POSTURE`,`IS_HUMAN_DOWNLOAD`,`IS_HUMAN_DOWNLOADING`,`AR_ONLINE_TEXT`,`IS_SWITCHING`,`IS_PHYSICAL`,`IS_TOUCH`,`REGION_HOT_SORT`,`IS_ANIMAL_DOWNLOAD`,`IS_PET`,`REDIRECT_TO`,`ENABLE_TEXT`,`IS_AFTER_SHARE`,`IS_SHARE_LOCK`,`IS_SKELETAL`,`IS_SKELETON_DOWNLOAD`,`IS_FACE_3D_V2`,`IS_NECK_LOCK_POINT`,`IS_NECK_LOCK_DOWNLOAD`,`IS_FACE_3D_V2_DOWNLOAD`,`AR_CORE_TYPE`,`HASH_TAG`,`MAKE_LEVEL`,`BEAUTY_LEVEL`,`AR_HELP_TITLE`,`AR_HELP_RULE`,`AR_HELP_URL`,`AR_HELP_IS_DOWNLOAD`,`AR_HELP_TIP_TYPE`,`IP_COLOR_CODE`,`LOCATIONS`,`IS_HAND_POSE`,`IS_NEED_WATER_MARK`,`IP_STROE_ID`,`LOCK_CAMERA`,`AR_CORE_ICON`,`ALLOW_MODELS`,`LIMIT_SPECIFIC_MODELS`,`SHOW_AR_CORE_ICON`,`PAID_TYPE`,`NEW_AR`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArMaterial value) {
        // A null id is bound as NULL. What key the row then gets is left to the schema's rule for
        // the _id column, and nothing in this class writes an assigned key back into the
        // ArMaterial.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // NUMBER is the value the read side keys on. getMaterialByNumber and getMaterialsByNumbers
        // filter on it, and every list-returning query except getHotMaterials returns it. Here an
        // int getter is widened to long for bindLong.
        stmt.bindLong(2, value.getNumber());
        stmt.bindLong(3, value.getSort());
        stmt.bindLong(4, value.getVersionControl());
        // Same pattern as _id for nullable strings: a null check, then bindNull or bindString at
        // the column's own position. MIN_VERSION and MAX_VERSION sit at 5 and 6, right after the
        // three int columns.
        if (value.getMinVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMinVersion());
        }
        if (value.getMaxVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMaxVersion());
        }
        if (value.getFileUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileUrl());
        }
        if (value.getFileSize() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileSize());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getThumbnail());
        }
        if (value.getPreviewUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPreviewUrl());
        }
        // Positions 11 to 22 are numeric flags, sort keys and time values. Both int and long
        // getters are bound through bindLong, so SQLite stores each as an integer regardless of
        // its Java width.
        stmt.bindLong(11, value.getIsHot());
        stmt.bindLong(12, value.getHotSort());
        stmt.bindLong(13, value.getHotEndTime());
        stmt.bindLong(14, value.getInteractive());
        stmt.bindLong(15, value.getAutoDownload());
        stmt.bindLong(16, value.getIsNew());
        stmt.bindLong(17, value.getNewSort());
        stmt.bindLong(18, value.getRedTime());
        stmt.bindLong(19, value.getNewEndTime());
        stmt.bindLong(20, value.getEndTime());
        stmt.bindLong(21, value.getWeight());
        stmt.bindLong(22, value.getAfterWeight());
        // TITLE at 23 is the first nullable string after the numeric block. The flags around it
        // must keep their positions, 22 before it and 24 after it.
        if (value.getTitle() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTitle());
        }
        stmt.bindLong(24, value.getBgmFlag());
        stmt.bindLong(25, value.getDbgEnable());
        if (value.getDbgUrl() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDbgUrl());
        }
        if (value.getDbgNumber() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDbgNumber());
        }
        // Positions 28 to 48 are numeric only, so they need no null handling. A new nullable
        // column put among them needs the bindNull branch that the string columns use.
        stmt.bindLong(28, value.getIs3D());
        stmt.bindLong(29, value.getFeaturedSort());
        stmt.bindLong(30, value.getIsFeatured());
        stmt.bindLong(31, value.getIsCollected());
        stmt.bindLong(32, value.getIsDownload());
        stmt.bindLong(33, value.getIsDownloading());
        stmt.bindLong(34, value.getDownloadTime());
        stmt.bindLong(35, value.getIsHideRed());
        stmt.bindLong(36, value.getGroupNumber());
        stmt.bindLong(37, value.getIsBgDownload());
        stmt.bindLong(38, value.getIsBgDownloading());
        stmt.bindLong(39, value.getIs3DDownload());
        stmt.bindLong(40, value.getIs3DDownloading());
        stmt.bindLong(41, value.getEndUseTime());
        stmt.bindLong(42, value.getIsDyeHair());
        stmt.bindLong(43, value.getIsDyeHairDownload());
        stmt.bindLong(44, value.getIsDyeHairDownloading());
        stmt.bindLong(45, value.getCollectionTime());
        stmt.bindLong(46, value.getIsHumanPosture());
        stmt.bindLong(47, value.getIsHumanDownload());
        stmt.bindLong(48, value.getIsHumanDownloading());
        // AR_ONLINE_TEXT at 49 is a nullable string among numeric columns, so it needs its own
        // null branch.
        if (value.getArOnlineText() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getArOnlineText());
        }
        stmt.bindLong(50, value.getIsSwitching());
        stmt.bindLong(51, value.getIsPhysical());
        stmt.bindLong(52, value.getIsTouch());
        stmt.bindLong(53, value.getRegionHotSort());
        stmt.bindLong(54, value.getIsAnimalDownload());
        stmt.bindLong(55, value.getIsPet());
        if (value.getRedirectTo() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getRedirectTo());
        }
        stmt.bindLong(57, value.getEnableText());
        stmt.bindLong(58, value.getIsAfterShare());
        stmt.bindLong(59, value.getIsShareLock());
        stmt.bindLong(60, value.getIsSkeletal());
        stmt.bindLong(61, value.getIsSkeletalDownload());
        stmt.bindLong(62, value.getIsFace3dV2());
        stmt.bindLong(63, value.getIsNeckLockPoint());
        stmt.bindLong(64, value.getIsNeckLockDownloaded());
        stmt.bindLong(65, value.getIsFace3dV2Download());
        stmt.bindLong(66, value.getArCoreType());
        // HASH_TAG is written here at position 67, between AR_CORE_TYPE and MAKE_LEVEL. On reads,
        // though, it is not passed to the ArMaterial constructor; the queries restore it
        // afterwards through setHashTags. Its write position and its read path therefore differ.
        if (value.getHashTags() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getHashTags());
        }
        stmt.bindLong(68, value.getMakeLevel());
        stmt.bindLong(69, value.getBeautyLevel());
        if (value.getArHelpTitle() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.getArHelpTitle());
        }
        stmt.bindLong(71, value.getArHelpRule());
        if (value.getArHelpUrl() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.getArHelpUrl());
        }
        stmt.bindLong(73, value.getArHelpIsDown());
        stmt.bindLong(74, value.getArTipType());
        if (value.getIpColorCode() == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, value.getIpColorCode());
        }
        stmt.bindLong(76, value.getLocations());
        stmt.bindLong(77, value.getIsHandPose());
        stmt.bindLong(78, value.getIsNeedWaterMark());
        // Column names and getter names differ for some positions: IP_STROE_ID takes getIpStoreId,
        // LOCK_CAMERA takes getIsLockCamera, and ALLOW_MODELS takes getAllowModelLevel. The
        // pairing is set only by the position number matching the column's place in the SQL
        // string.
        stmt.bindLong(79, value.getIpStoreId());
        stmt.bindLong(80, value.getIsLockCamera());
        if (value.getArCoreIcon() == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindString(81, value.getArCoreIcon());
        }
        // ALLOW_MODELS at 82 is bound as a number, while LIMIT_SPECIFIC_MODELS at 83 is a nullable
        // string. Both keep their places right after AR_CORE_ICON at 81.
        stmt.bindLong(82, value.getAllowModelLevel());
        if (value.getLimitSpecificModelString() == null) {
          stmt.bindNull(83);
        } else {
          stmt.bindString(83, value.getLimitSpecificModelString());
        }
        stmt.bindLong(84, value.getShowArCoreIcon());
        // PAID_TYPE at 85 and NEW_AR at 86 are the last columns. Like HASH_TAG, the read side
        // fills them through setters after construction rather than through the constructor.
        if (value.getPaidType() == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindString(85, value.getPaidType());
        }
        if (value.getNewAr() == null) {
          stmt.bindNull(86);
        } else {
          stmt.bindString(86, value.getNewAr());
        }
      }
    };
    // Delete statement keyed on _id. The bind routine fills only that single placeholder, so two
    // materials with the same _id delete the same row. Since _id = NULL is never true in SQL, a
    // material with a null id deletes nothing.
    this.__deletionAdapterOfArMaterial = new EntityDeletionOrUpdateAdapter<ArMaterial>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AR_MATERIAL` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArMaterial value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Writes every column, including _id itself, for the row whose _id matches. OR ABORT makes a
    // constraint violation stop this statement and throw. Inside the write methods' transaction,
    // that exception skips setTransactionSuccessful, so the whole batch rolls back.
    this.__updateAdapterOfArMaterial = new EntityDeletionOrUpdateAdapter<ArMaterial>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `AR_MATERIAL` SET `_id` = ?,`NUMBER` = ?,`SORT` = ?,`VERSION_CONTROL` = ?,`MIN_VERSION` = ?,`MAX_VERSION` = ?,`FILE_URL` = ?,`FILE_SIZE` = ?,`THUMBNAIL` = ?,`PREVIEW_URL` = ?,`IS_HOT` = ?,`HOT_SORT` = ?,`HOT_END_TIME` = ?,`INTERACTIVE` = ?,`AUTO_DOWNLOAD` = ?,`IS_NEW` = ?,`NEW_SORT` = ?,`RED_TIME` = ?,`NEW_END_TIME` = ?,`END_TIME` = ?,`WEIGHT` = ?,`AFTER_WEIGHT` = ?,`TITLE` = ?,`BGM_FLAG` = ?,`DBG_ENABLE` = ?,`DBG_URL` = ?,`DBG_NUMBER` = ?,`IS_3D` = ?,`FEATURED_SORT` = ?,`IS_FEATURED` = ?,`IS_COLLECTED` = ?,`IS_DOWNLOAD` = ?,`IS_DOWNLOADING` = ?,`DOWNLOAD_TIME` = ?,`IS_HIDE_RED` = ?,`GROUP_NUMBER` = ?,`IS_BG_DOWNLOAD` = ?,`IS_BG_DOWNLOADING` = ?,`IS_3D_DOWNLOAD` = ?,`IS_3D_DOWNLOADING` = ?,`END_USE_TIME` = ?,`IS_DYE_HAIR` = ?,`IS_DYE_HAIR_DOWNLOAD` = ?,`IS_DYE_HAIR_DOWNLOADING` = ?,`COLLECTION_TIME` = ?,`IS_HUMAN_POSTURE` = ?,`IS_HUMAN_DOWNLOAD` = ?,`IS_HUMAN_DOWNLOADING` = ?,`AR_ONLINE_TEXT` = ?,`IS_SWITCHING` = ?,`IS_PHYSICAL` = ?,`IS_TOUCH` = ?,`REGION_HOT_SORT` = ?,`IS_ANIMAL_DOWNLOAD` = ?,`IS_PET` = ?,`REDIRECT_TO` = ?,`ENABLE_TEXT` = ?,`IS_AFTER_SHARE` = ?,`IS_SHARE_LOCK` = ?,`IS_SKELETAL` = ?,`IS_SKELETON_DOWNLOAD` = ?,`IS_FACE_3D_V2` = ?,`IS_NECK_LOCK_POINT` = ?,`IS_NECK_LOCK_DOWNLOAD` = ?,`IS_FACE_3D_V2_DOWNLOAD` = ?,`AR_CORE_TYPE` = ?,`HASH_TAG` = ?,`MAKE_LEVEL` = ?,`BEAUTY_LEVEL` = ?,`AR_HELP_TITLE` = ?,`AR_HELP_RULE` = ?,`AR_HELP_URL` = ?,`AR_HELP_IS_DOWNLOAD` = ?,`AR_HELP_TIP_TYPE` = ?,`IP_COLOR_CODE` = ?,`LOCATIONS` = ?,`IS_HAND_POSE` = ?,`IS_NEED_WATER_MARK` = ?,`IP_STROE_ID` = ?,`LOCK_CAMERA` = ?,`AR_CORE_ICON` = ?,`ALLOW_MODELS` = ?,`LIMIT_SPECIFIC_MODELS` = ?,`SHOW_AR_CORE_ICON` = ?,`PAID_TYPE` = ?,`NEW_AR` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArMaterial value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getNumber());
        stmt.bindLong(3, value.getSort());
        stmt.bindLong(4, value.getVersionControl());
        if (value.getMinVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMinVersion());
        }
        if (value.getMaxVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMaxVersion());
        }
        if (value.getFileUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileUrl());
        }
        if (value.getFileSize() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileSize());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getThumbnail());
        }
        if (value.getPreviewUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPreviewUrl());
        }
        stmt.bindLong(11, value.getIsHot());
        stmt.bindLong(12, value.getHotSort());
        stmt.bindLong(13, value.getHotEndTime());
        stmt.bindLong(14, value.getInteractive());
        stmt.bindLong(15, value.getAutoDownload());
        stmt.bindLong(16, value.getIsNew());
        stmt.bindLong(17, value.getNewSort());
        stmt.bindLong(18, value.getRedTime());
        stmt.bindLong(19, value.getNewEndTime());
        stmt.bindLong(20, value.getEndTime());
        stmt.bindLong(21, value.getWeight());
        stmt.bindLong(22, value.getAfterWeight());
        if (value.getTitle() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTitle());
        }
        stmt.bindLong(24, value.getBgmFlag());
        stmt.bindLong(25, value.getDbgEnable());
        if (value.getDbgUrl() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDbgUrl());
        }
        if (value.getDbgNumber() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDbgNumber());
        }
        stmt.bindLong(28, value.getIs3D());
        stmt.bindLong(29, value.getFeaturedSort());
        stmt.bindLong(30, value.getIsFeatured());
        stmt.bindLong(31, value.getIsCollected());
        stmt.bindLong(32, value.getIsDownload());
        stmt.bindLong(33, value.getIsDownloading());
        stmt.bindLong(34, value.getDownloadTime());
        stmt.bindLong(35, value.getIsHideRed());
        stmt.bindLong(36, value.getGroupNumber());
        stmt.bindLong(37, value.getIsBgDownload());
        stmt.bindLong(38, value.getIsBgDownloading());
        stmt.bindLong(39, value.getIs3DDownload());
        stmt.bindLong(40, value.getIs3DDownloading());
        stmt.bindLong(41, value.getEndUseTime());
        stmt.bindLong(42, value.getIsDyeHair());
        stmt.bindLong(43, value.getIsDyeHairDownload());
        stmt.bindLong(44, value.getIsDyeHairDownloading());
        stmt.bindLong(45, value.getCollectionTime());
        stmt.bindLong(46, value.getIsHumanPosture());
        stmt.bindLong(47, value.getIsHumanDownload());
        stmt.bindLong(48, value.getIsHumanDownloading());
        if (value.getArOnlineText() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getArOnlineText());
        }
        stmt.bindLong(50, value.getIsSwitching());
        stmt.bindLong(51, value.getIsPhysical());
        stmt.bindLong(52, value.getIsTouch());
        stmt.bindLong(53, value.getRegionHotSort());
        stmt.bindLong(54, value.getIsAnimalDownload());
        stmt.bindLong(55, value.getIsPet());
        if (value.getRedirectTo() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getRedirectTo());
        }
        stmt.bindLong(57, value.getEnableText());
        stmt.bindLong(58, value.getIsAfterShare());
        stmt.bindLong(59, value.getIsShareLock());
        stmt.bindLong(60, value.getIsSkeletal());
        stmt.bindLong(61, value.getIsSkeletalDownload());
        stmt.bindLong(62, value.getIsFace3dV2());
        stmt.bindLong(63, value.getIsNeckLockPoint());
        stmt.bindLong(64, value.getIsNeckLockDownloaded());
        stmt.bindLong(65, value.getIsFace3dV2Download());
        stmt.bindLong(66, value.getArCoreType());
        if (value.getHashTags() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getHashTags());
        }
        stmt.bindLong(68, value.getMakeLevel());
        stmt.bindLong(69, value.getBeautyLevel());
        if (value.getArHelpTitle() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.getArHelpTitle());
        }
        stmt.bindLong(71, value.getArHelpRule());
        if (value.getArHelpUrl() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.getArHelpUrl());
        }
        stmt.bindLong(73, value.getArHelpIsDown());
        stmt.bindLong(74, value.getArTipType());
        if (value.getIpColorCode() == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, value.getIpColorCode());
        }
        stmt.bindLong(76, value.getLocations());
        stmt.bindLong(77, value.getIsHandPose());
        stmt.bindLong(78, value.getIsNeedWaterMark());
        stmt.bindLong(79, value.getIpStoreId());
        stmt.bindLong(80, value.getIsLockCamera());
        if (value.getArCoreIcon() == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindString(81, value.getArCoreIcon());
        }
        stmt.bindLong(82, value.getAllowModelLevel());
        if (value.getLimitSpecificModelString() == null) {
          stmt.bindNull(83);
        } else {
          stmt.bindString(83, value.getLimitSpecificModelString());
        }
        stmt.bindLong(84, value.getShowArCoreIcon());
        if (value.getPaidType() == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindString(85, value.getPaidType());
        }
        if (value.getNewAr() == null) {
          stmt.bindNull(86);
        } else {
          stmt.bindString(86, value.getNewAr());
        }
        // Placeholder 87 is the WHERE _id, so the id is bound twice: the SET _id and the WHERE use
        // the same value, and the key stays unchanged. With a null id the WHERE compares with
        // NULL, matches no row, and the update quietly changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(87);
        } else {
          stmt.bindLong(87, value.getId());
        }
      }
    };
  }

  @Override
  public void insertAll(Iterable<ArMaterial> entities) {
    // Room's guard that throws if this blocking call is made while a coroutine-based transaction
    // is in progress. Every method in this class makes the same check before touching the
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfArMaterial.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      // In finally so that the transaction is always closed. It commits only when
      // setTransactionSuccessful ran first; otherwise the work done since beginTransaction is
      // rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void updateMaterial(ArMaterial material) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfArMaterial.handle(material);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMaterial(ArMaterial material) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfArMaterial.handle(material);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMaterial(ArMaterial material) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfArMaterial.insert(material);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(Iterable<ArMaterial> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfArMaterial.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(Iterable<ArMaterial> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfArMaterial.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ArMaterial getMaterialByNumber(Integer materialId) {
    // SELECT * is read by column name, not position, so the order of columns in the table does not
    // matter. Each name looked up below must still exist, though.
    final String _sql = "select * from AR_MATERIAL where NUMBER = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL, and NUMBER = NULL is never true in SQL, so a null
    // materialId always yields a null result rather than an error.
    if (materialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, materialId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without a cancellation signal. The cursor is then read directly on this
    // thread before the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved once, before rows are read, and the lookup throws if a name
      // is missing from the result. A renamed or dropped column fails here, at query time, instead
      // of reading a wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "NUMBER");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "SORT");
      final int _cursorIndexOfVersionControl = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION_CONTROL");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "MIN_VERSION");
      final int _cursorIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "MAX_VERSION");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_URL");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_SIZE");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "THUMBNAIL");
      final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "PREVIEW_URL");
      final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_HOT");
      final int _cursorIndexOfHotSort = CursorUtil.getColumnIndexOrThrow(_cursor, "HOT_SORT");
      final int _cursorIndexOfHotEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "HOT_END_TIME");
      final int _cursorIndexOfInteractive = CursorUtil.getColumnIndexOrThrow(_cursor, "INTERACTIVE");
      final int _cursorIndexOfAutoDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTO_DOWNLOAD");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NEW");
      final int _cursorIndexOfNewSort = CursorUtil.getColumnIndexOrThrow(_cursor, "NEW_SORT");
      final int _cursorIndexOfRedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "RED_TIME");
      final int _cursorIndexOfNewEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "NEW_END_TIME");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "END_TIME");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "WEIGHT");
      final int _cursorIndexOfAfterWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "AFTER_WEIGHT");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfBgmFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "BGM_FLAG");
      final int _cursorIndexOfDbgEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "DBG_ENABLE");
      final int _cursorIndexOfDbgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "DBG_URL");
      final int _cursorIndexOfDbgNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "DBG_NUMBER");
      final int _cursorIndexOfIs3D = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_3D");
      final int _cursorIndexOfFeaturedSort = CursorUtil.getColumnIndexOrThrow(_cursor, "FEATURED_SORT");
      final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FEATURED");
      final int _cursorIndexOfIsCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_COLLECTED");
      final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DOWNLOAD");
      final int _cursorIndexOfIsDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DOWNLOADING");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TIME");
      final int _cursorIndexOfIsHideRed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_HIDE_RED");
      final int _cursorIndexOfGroupNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_NUMBER");
      final int _cursorIndexOfIsBgDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BG_DOWNLOAD");
      final int _cursorIndexOfIsBgDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BG_DOWNLOADING");
      final int _cursorIndexOfIs3DDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_3D_DOWNLOAD");
      final int _cursorIndexOfIs3DDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_3D_DOWNLOADING");
      final int _cursorIndexOfEndUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "END_USE_TIME");
      final int _cursorIndexOfIsDyeHair = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DYE_HAIR");
      final int _cursorIndexOfIsDyeHairDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DYE_HAIR_DOWNLOAD");
      final int _cursorIndexOfIsDyeHairDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DYE_HAIR_DOWNLOADING");
      final int _cursorIndexOfCollectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "COLLECTION_TIME");
      final int _cursorIndexOfIsHumanPosture = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_HUMAN_POSTURE");
      final int _cursorIndexOfIsHumanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_HUMAN_DOWNLOAD");
      final int _cursorIndexOfIsHumanDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_HUMAN_DOWNLOADING");
      final int _cursorIndexOfArOnlineText = CursorUtil.getColumnIndexOrThrow(_cursor, "AR_ONLINE_TEXT");
      final int _cursorIndexOfIsSwitching = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SWITCHING");
      final int _cursorIndexOfIsPhysical = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_PHYSICAL");
      final int _cursorIndexOfIsTouch = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_TOUCH");
      final int _cursorIndexOfRegionHotSort = CursorUtil.getColumnIndexOrThrow(_cursor, "REGION_HOT_SORT");
      final int _cursorIndexOfIsAnimalDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_ANIMAL_DOWNLOAD");
      final int _cursorIndexOfIsPet = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_PET");
      final int _cursorIndexOfRedirectTo = CursorUtil.getColumnIndexOrThrow(_cursor, "REDIRECT_TO");
      final int _cursorIndexOfEnableText = CursorUtil.getColumnIndexOrThrow(_cursor, "ENABLE_TEXT");
      final int _cursorIndexOfIsAfterShare = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_AFTER_SHARE");
      final int _cursorIndexOfIsShareLock = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SHARE_LOCK");
      final int _cursorIndexOfIsSkeletal = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SKELETAL");
      final int _cursorIndexOfIsSkeletalDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SKELETON_DOWNLOAD");
      final int _cursorIndexOfIsFace3dV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FACE_3D_V2");
      final int _cursorIndexOfIsNeckLockPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NECK_LOCK_POINT");
      final int _cursorIndexOfIsNeckLockDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NECK_LOCK_DOWNLOAD");
      final int _cursorIndexOfIsFace3dV2Download = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FACE_3D_V2_DOWNLOAD");
      final int _cursorIndexOfArCoreType = CursorUtil.getColumnIndexOrThrow(_cursor, "AR_CORE_TYPE");
      final int _cursorIndexOfHashTags = CursorUtil.getColumnIndexOrThrow(_cursor, "HASH_TAG");
      final int _cursorIndexOfMakeLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "MAKE_LEVEL");
      final int _cursorIndexOfBeautyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "BEAUTY_LEVEL");
      final int _cursorIndexOfArHelpTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "AR_HELP_TITLE");
      final int _cursorIndexOfArHelpRule = CursorUtil.getColumnIndexOrThrow(_cursor, "AR_HELP_RULE");
      final int _cursorIndexOfArHelpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "AR_HELP_URL");
      final int _cursorIndexOfArHelpIsDown = CursorUtil.getColumnIndexOrThrow(_cursor, "AR_HELP_IS_DOWNLOAD");
      final int _cursorIndexOfArTipType = CursorUtil.getColumnIndexOrThrow(_cursor, "AR_HELP_TIP_TYPE");
      final int _cursorIndexOfIpColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "IP_COLOR_CODE");
      final int _cursorIndexOfLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATIONS");
      final int _cursorIndexOfIsHandPose = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_HAND_POSE");
      final int _cursorIndexOfIsNeedWaterMark = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NEED_WATER_MARK");
      final int _cursorIndexOfIpStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "IP_STROE_ID");
      final int _cursorIndexOfIsLockCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCK_CAMERA");
      final int _cursorIndexOfArCoreIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "AR_CORE_ICON");
      final int _cursorIndexOfAllowModelLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOW_MODELS");
      final int _cursorIndexOfLimitSpecificModelString = CursorUtil.getColumnIndexOrThrow(_cursor, "LIMIT_SPECIFIC_MODELS");
      final int _cursorIndexOfShowArCoreIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_AR_CORE_ICON");
      final int _cursorIndexOfPaidType = CursorUtil.getColumnIndexOrThrow(_cursor, "PAID_TYPE");
      final int _cursorIndexOfNewAr = CursorUtil.getColumnIndexOrThrow(_cursor, "NEW_AR");
      final ArMaterial _result;
      // Only the first row is read. If several rows share this NUMBER, the rest are ignored, and
      // without an ORDER BY which one comes first is not fixed. An empty result sends control to
      // the else branch.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        // _id is the only column read with an explicit null check, because it goes into a Long
        // that may be null. Strings come back as null through getString, and the remaining numeric
        // columns are read straight into primitives.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmpVersionControl;
        _tmpVersionControl = _cursor.getInt(_cursorIndexOfVersionControl);
        final String _tmpMinVersion;
        _tmpMinVersion = _cursor.getString(_cursorIndexOfMinVersion);
        final String _tmpMaxVersion;
        _tmpMaxVersion = _cursor.getString(_cursorIndexOfMaxVersion);
        final String _tmpFileUrl;
        _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        final String _tmpFileSize;
        _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final String _tmpPreviewUrl;
        _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
        final int _tmpIsHot;
        _tmpIsHot = _cursor.getInt(_cursorIndexOfIsHot);
        final int _tmpHotSort;
        _tmpHotSort = _cursor.getInt(_cursorIndexOfHotSort);
        final long _tmpHotEndTime;
        _tmpHotEndTime = _cursor.getLong(_cursorIndexOfHotEndTime);
        final int _tmpInteractive;
        _tmpInteractive = _cursor.getInt(_cursorIndexOfInteractive);
        final int _tmpAutoDownload;
        _tmpAutoDownload = _cursor.getInt(_cursorIndexOfAutoDownload);
        final long _tmpIsNew;
        // IS_NEW is read with getLong into a long, while the flag columns next to it use getInt.
        // The read type must match the constructor parameter in that position, so changing one
        // means changing both.
        _tmpIsNew = _cursor.getLong(_cursorIndexOfIsNew);
        final int _tmpNewSort;
        _tmpNewSort = _cursor.getInt(_cursorIndexOfNewSort);
        final long _tmpRedTime;
        _tmpRedTime = _cursor.getLong(_cursorIndexOfRedTime);
        final long _tmpNewEndTime;
        _tmpNewEndTime = _cursor.getLong(_cursorIndexOfNewEndTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final int _tmpAfterWeight;
        _tmpAfterWeight = _cursor.getInt(_cursorIndexOfAfterWeight);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpBgmFlag;
        _tmpBgmFlag = _cursor.getInt(_cursorIndexOfBgmFlag);
        final int _tmpDbgEnable;
        _tmpDbgEnable = _cursor.getInt(_cursorIndexOfDbgEnable);
        final String _tmpDbgUrl;
        _tmpDbgUrl = _cursor.getString(_cursorIndexOfDbgUrl);
        final String _tmpDbgNumber;
        _tmpDbgNumber = _cursor.getString(_cursorIndexOfDbgNumber);
        final int _tmpIs3D;
        _tmpIs3D = _cursor.getInt(_cursorIndexOfIs3D);
        final int _tmpFeaturedSort;
        _tmpFeaturedSort = _cursor.getInt(_cursorIndexOfFeaturedSort);
        final int _tmpIsFeatured;
        _tmpIsFeatured = _cursor.getInt(_cursorIndexOfIsFeatured);
        final int _tmpIsCollected;
        _tmpIsCollected = _cursor.getInt(_cursorIndexOfIsCollected);
        final int _tmpIsDownload;
        _tmpIsDownload = _cursor.getInt(_cursorIndexOfIsDownload);
        final int _tmpIsDownloading;
        _tmpIsDownloading = _cursor.getInt(_cursorIndexOfIsDownloading);
        final long _tmpDownloadTime;
        _tmpDownloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        final int _tmpIsHideRed;
        _tmpIsHideRed = _cursor.getInt(_cursorIndexOfIsHideRed);
        final int _tmpGroupNumber;
        _tmpGroupNumber = _cursor.getInt(_cursorIndexOfGroupNumber);
        final int _tmpIsBgDownload;
        _tmpIsBgDownload = _cursor.getInt(_cursorIndexOfIsBgDownload);
        final int _tmpIsBgDownloading;
        _tmpIsBgDownloading = _cursor.getInt(_cursorIndexOfIsBgDownloading);
        final int _tmpIs3DDownload;
        _tmpIs3DDownload = _cursor.getInt(_cursorIndexOfIs3DDownload);
        final int _tmpIs3DDownloading;
        _tmpIs3DDownloading = _cursor.getInt(_cursorIndexOfIs3DDownloading);
        final long _tmpEndUseTime;
        _tmpEndUseTime = _cursor.getLong(_cursorIndexOfEndUseTime);
        final int _tmpIsDyeHair;
        _tmpIsDyeHair = _cursor.getInt(_cursorIndexOfIsDyeHair);
        final int _tmpIsDyeHairDownload;
        _tmpIsDyeHairDownload = _cursor.getInt(_cursorIndexOfIsDyeHairDownload);
        final int _tmpIsDyeHairDownloading;
        _tmpIsDyeHairDownloading = _cursor.getInt(_cursorIndexOfIsDyeHairDownloading);
        final long _tmpCollectionTime;
        _tmpCollectionTime = _cursor.getLong(_cursorIndexOfCollectionTime);
        final int _tmpIsHumanPosture;
        _tmpIsHumanPosture = _cursor.getInt(_cursorIndexOfIsHumanPosture);
        final int _tmpIsHumanDownload;
        _tmpIsHumanDownload = _cursor.getInt(_cursorIndexOfIsHumanDownload);
        final int _tmpIsHumanDownloading;
        _tmpIsHumanDownloading = _cursor.getInt(_cursorIndexOfIsHumanDownloading);
        final String _tmpArOnlineText;
        _tmpArOnlineText = _cursor.getString(_cursorIndexOfArOnlineText);
        final int _tmpIsSwitching;
        _tmpIsSwitching = _cursor.getInt(_cursorIndexOfIsSwitching);
        final int _tmpIsPhysical;
        _tmpIsPhysical = _cursor.getInt(_cursorIndexOfIsPhysical);
        final int _tmpIsTouch;
        _tmpIsTouch = _cursor.getInt(_cursorIndexOfIsTouch);
        final int _tmpRegionHotSort;
        _tmpRegionHotSort = _cursor.getInt(_cursorIndexOfRegionHotSort);
        final int _tmpIsAnimalDownload;
        _tmpIsAnimalDownload = _cursor.getInt(_cursorIndexOfIsAnimalDownload);
        final int _tmpIsPet;
        _tmpIsPet = _cursor.getInt(_cursorIndexOfIsPet);
        final String _tmpRedirectTo;
        _tmpRedirectTo = _cursor.getString(_cursorIndexOfRedirectTo);
        final int _tmpEnableText;
        _tmpEnableText = _cursor.getInt(_cursorIndexOfEnableText);
        final int _tmpIsAfterShare;
        _tmpIsAfterShare = _cursor.getInt(_cursorIndexOfIsAfterShare);
        final int _tmpIsShareLock;
        _tmpIsShareLock = _cursor.getInt(_cursorIndexOfIsShareLock);
        final int _tmpIsSkeletal;
        _tmpIsSkeletal = _cursor.getInt(_cursorIndexOfIsSkeletal);
        final int _tmpIsSkeletalDownload;
        _tmpIsSkeletalDownload = _cursor.getInt(_cursorIndexOfIsSkeletalDownload);
        final int _tmpIsFace3dV2;
        _tmpIsFace3dV2 = _cursor.getInt(_cursorIndexOfIsFace3dV2);
        final int _tmpIsNeckLockPoint;
        _tmpIsNeckLockPoint = _cursor.getInt(_cursorIndexOfIsNeckLockPoint);
        final int _tmpIsNeckLockDownloaded;
        _tmpIsNeckLockDownloaded = _cursor.getInt(_cursorIndexOfIsNeckLockDownloaded);
        final int _tmpIsFace3dV2Download;
        _tmpIsFace3dV2Download = _cursor.getInt(_cursorIndexOfIsFace3dV2Download);
        final int _tmpArCoreType;
        _tmpArCoreType = _cursor.getInt(_cursorIndexOfArCoreType);
        final int _tmpMakeLevel;
        _tmpMakeLevel = _cursor.getInt(_cursorIndexOfMakeLevel);
        final int _tmpBeautyLevel;
        _tmpBeautyLevel = _cursor.getInt(_cursorIndexOfBeautyLevel);
        final String _tmpArHelpTitle;
        _tmpArHelpTitle = _cursor.getString(_cursorIndexOfArHelpTitle);
        final int _tmpArHelpRule;
        _tmpArHelpRule = _cursor.getInt(_cursorIndexOfArHelpRule);
        final String _tmpArHelpUrl;
        _tmpArHelpUrl = _cursor.getString(_cursorIndexOfArHelpUrl);
        final int _tmpArHelpIsDown;
        _tmpArHelpIsDown = _cursor.getInt(_cursorIndexOfArHelpIsDown);
        final int _tmpArTipType;
        _tmpArTipType = _cursor.getInt(_cursorIndexOfArTipType);
        final String _tmpIpColorCode;
        _tmpIpColorCode = _cursor.getString(_cursorIndexOfIpColorCode);
        final int _tmpLocations;
        _tmpLocations = _cursor.getInt(_cursorIndexOfLocations);
        final int _tmpIsHandPose;
        _tmpIsHandPose = _cursor.getInt(_cursorIndexOfIsHandPose);
        final int _tmpIsNeedWaterMark;
        _tmpIsNeedWaterMark = _cursor.getInt(_cursorIndexOfIsNeedWaterMark);
        final int _tmpIpStoreId;
        _tmpIpStoreId = _cursor.getInt(_cursorIndexOfIpStoreId);
        final int _tmpIsLockCamera;
        _tmpIsLockCamera = _cursor.getInt(_cursorIndexOfIsLockCamera);
        final String _tmpArCoreIcon;
        _tmpArCoreIcon = _cursor.getString(_cursorIndexOfArCoreIcon);
        final int _tmpAllowModelLevel;
        _tmpAllowModelLevel = _cursor.getInt(_cursorIndexOfAllowModelLevel);
        final String _tmpLimitSpecificModelString;
        _tmpLimitSpecificModelString = _cursor.getString(_cursorIndexOfLimitSpecificModelString);
        final int _tmpShowArCoreIcon;
        _tmpShowArCoreIcon = _cursor.getInt(_cursorIndexOfShowArCoreIcon);
        // Arguments follow the ArMaterial constructor's parameter order, not the table's column
        // order. _tmpIsLockCamera comes last even though LOCK_CAMERA precedes AR_CORE_ICON, and
        // HASH_TAG, PAID_TYPE and NEW_AR are missing. The 83 arguments plus the three setters
        // below make up the 86 columns. Many neighbouring parameters are plain ints, so swapping
        // two would still compile.
        _result = new ArMaterial(_tmpId,_tmpNumber,_tmpSort,_tmpVersionControl,_tmpMinVersion,_tmpMaxVersion,_tmpFileUrl,_tmpFileSize,_tmpThumbnail,_tmpPreviewUrl,_tmpIsHot,_tmpHotSort,_tmpHotEndTime,_tmpInteractive,_tmpAutoDownload,_tmpIsNew,_tmpNewSort,_tmpRedTime,_tmpNewEndTime,_tmpEndTime,_tmpWeight,_tmpAfterWeight,_tmpTitle,_tmpBgmFlag,_tmpDbgEnable,_tmpDbgUrl,_tmpDbgNumber,_tmpIs3D,_tmpFeaturedSort,_tmpIsFeatured,_tmpIsCollected,_tmpIsDownload,_tmpIsDownloading,_tmpDownloadTime,_tmpIsHideRed,_tmpGroupNumber,_tmpIsBgDownload,_tmpIsBgDownloading,_tmpIs3DDownload,_tmpIs3DDownloading,_tmpEndUseTime,_tmpIsDyeHair,_tmpIsDyeHairDownload,_tmpIsDyeHairDownloading,_tmpCollectionTime,_tmpIsHumanPosture,_tmpIsHumanDownload,_tmpIsHumanDownloading,_tmpArOnlineText,_tmpIsSwitching,_tmpIsPhysical,_tmpIsTouch,_tmpRegionHotSort,_tmpIsAnimalDownload,_tmpIsPet,_tmpRedirectTo,_tmpEnableText,_tmpIsAfterShare,_tmpIsShareLock,_tmpIsSkeletal,_tmpIsSkeletalDownload,_tmpIsFace3dV2,_tmpIsNeckLockPoint,_tmpIsNeckLockDownloaded,_tmpIsFace3dV2Download,_tmpArCoreType,_tmpMakeLevel,_tmpBeautyLevel,_tmpArHelpTitle,_tmpArHelpRule,_tmpArHelpUrl,_tmpArHelpIsDown,_tmpArTipType,_tmpIpColorCode,_tmpLocations,_tmpIsHandPose,_tmpIsNeedWaterMark,_tmpIpStoreId,_tmpArCoreIcon,_tmpAllowModelLevel,_tmpLimitSpecificModelString,_tmpShowArCoreIcon,_tmpIsLockCamera);
        // The three columns left out of the constructor are read and set after the object exists.
        // The getColumnIndexOrThrow lookups above still include them, so a missing column fails
        // the whole query.
        final String _tmpHashTags;
        _tmpHashTags = _cursor.getString(_cursorIndexOfHashTags);
        _result.setHashTags(_tmpHashTags);
        final String _tmpPaidType;
        _tmpPaidType = _cursor.getString(_cursorIndexOfPaidType);
        _result.setPaidType(_tmpPaidType);
        final String _tmpNewAr;
        _tmpNewAr = _cursor.getString(_cursorIndexOfNewAr);
        _result.setNewAr(_tmpNewAr);
      } else {
        // No matching row gives a null result, which callers must check before using it.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on normal return and on exceptions alike. It closes the cursor first and then returns
      // the pooled query through release, after which the statement is not touched again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> getAllNumbersByDownload() {
    final String _sql = "select NUMBER from AR_MATERIAL where GROUP_NUMBER = 6 order by download_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sizes the list to the cursor's row count up front, so adding one element per row never
      // needs the list to grow.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL in NUMBER becomes a null element rather than being skipped. The list then has one
        // entry per matched row, and code that unboxes the entries must allow for null.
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

  @Override
  public List<Integer> getNumbersByGroup(int groupNumber) {
    final String _sql = "select NUMBER from AR_MATERIAL where GROUP_NUMBER = ? order by SORT asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupNumber);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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

  @Override
  public List<Integer> getNumbersByDbgNumber(String dbgNumber) {
    final String _sql = "select NUMBER from AR_MATERIAL where dbg_number = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dbgNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dbgNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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

  @Override
  public List<Integer> getRegionHotNumbers() {
    final String _sql = "select NUMBER from AR_MATERIAL where REGION_HOT_SORT > 0 order by REGION_HOT_SORT asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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

  @Override
  public List<Integer> getNumbersOutsideGroups(List<Integer> groupNumber) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select NUMBER from AR_MATERIAL where GROUP_NUMBER not in (");
    final int _inputSize = groupNumber.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders just appended. Both come from
    // _inputSize, and the binding loop below advances _argIndex exactly once per element.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : groupNumber) {
      // A null element binds NULL. In SQL, x NOT IN a list that contains NULL is never true, so
      // one null element makes the query return no rows at all. Rows whose own GROUP_NUMBER is
      // NULL are never returned either.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getInt(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ArMaterial> getMaterialsByNumbers(List<Integer> number) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from AR_MATERIAL where NUMBER in (");
    final int _inputSize = number.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : number) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "NUMBER");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "SORT");
      final int _cursorIndexOfVersionControl = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION_CONTROL");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "MIN_VERSION");
      final int _cursorIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "MAX_VERSION");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_URL");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_SIZE");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "THUMBNAIL");
      final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "PREVIEW_URL");
      final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_HOT");
      final int _cursorIndexOfHotSort = CursorUtil.getColumnIndexOrThrow(_cursor, "HOT_SORT");
      final int _cursorIndexOfHotEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "HOT_END_TIME");
      final int _cursorIndexOfInteractive = CursorUtil.getColumnIndexOrThrow(_cursor, "INTERACTIVE");
      final int _cursorIndexOfAutoDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTO_DOWNLOAD");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NEW");
      final int _cursorIndexOfNewSort = CursorUtil.getColumnIndexOrThrow(_cursor, "NEW_SORT");
      final int _cursorIndexOfRedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "RED_TIME");
      final int _cursorIndexOfNewEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "NEW_END_TIME");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "END_TIME");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "WEIGHT");
      final int _cursorIndexOfAfterWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "AFTER_WEIGHT");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfBgmFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "BGM_FLAG");
      final int _cursorIndexOfDbgEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "DBG_ENABLE");
      final int _cursorIndexOfDbgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "DBG_URL");
      final int _cursorIndexOfDbgNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "DBG_NUMBER");
      final int _cursorIndexOfIs3D = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_3D");
      final int _cursorIndexOfFeaturedSort = CursorUtil.getColumnIndexOrThrow(_cursor, "FEATURED_SORT");
      final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FEATURED");
      final int _cursorIndexOfIsCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_COLLECTED");
      final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DOWNLOAD");
      final int _cursorIndexOfIsDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DOWNLOADING");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TIME");
      final int _cursorIndexOfIsHideRed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_HIDE_RED");
      final int _cursorIndexOfGroupNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_NUMBER");
      final int _cursorIndexOfIsBgDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BG_DOWNLOAD");
      final int _cursorIndexOfIsBgDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BG_DOWNLOADING");
      final int _cursorIndexOfIs3DDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_3D_DOWNLOAD");
      final int _cursorIndexOfIs3DDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_3D_DOWNLOADING");
      final int _cursorIndexOfEndUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "END_USE_TIME");
      final int _cursorIndexOfIsDyeHair = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DYE_HAIR");
      final int _cursorIndexOfIsDyeHairDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DYE_HAIR_DOWNLOAD");
      final int _cursorIndexOfIsDyeHairDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DYE_HAIR_DOWNLOADING");
      final int _cursorIndexOfCollectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "COLLECTION_TIME");
      final int _cursorIndexOfIsHumanPosture = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_HUMAN_POSTURE");
      final int _cursorIndexOfIsHumanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_HUMAN_DOWNLOAD");
      final int _cursorIndexOfIsHumanDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_HUMAN_DOWNLOADING");
      final int _cursorIndexOfArOnlineText = CursorUtil.getColumnIndexOrThrow(_cursor, "AR_ONLINE_TEXT");
      final int _cursorIndexOfIsSwitching = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SWITCHING");
      final int _cursorIndexOfIsPhysical = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_PHYSICAL");
      final int _cursorIndexOfIsTouch = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_TOUCH");
      final int _cursorIndexOfRegionHotSort = CursorUtil.getColumnIndexOrThrow(_cursor, "REGION_HOT_SORT");
      final int _cursorIndexOfIsAnimalDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_ANIMAL_DOWNLOAD");
      final int _cursorIndexOfIsPet = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_PET");
      final int _cursorIndexOfRedirectTo = CursorUtil.getColumnIndexOrThrow(_cursor, "REDIRECT_TO");
      final int _cursorIndexOfEnableText = CursorUtil.getColumnIndexOrThrow(_cursor, "ENABLE_TEXT");
      final int _cursorIndexOfIsAfterShare = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_AFTER_SHARE");
      final int _cursorIndexOfIsShareLock = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SHARE_LOCK");
      final int _cursorIndexOfIsSkeletal = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SKELETAL");
      final int _cursorIndexOfIsSkeletalDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SKELETON_DOWNLOAD");
      final int _cursorIndexOfIsFace3dV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FACE_3D_V2");
      final int _cursorIndexOfIsNeckLockPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NECK_LOCK_POINT");
      final int _cursorIndexOfIsNeckLockDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NECK_LOCK_DOWNLOAD");
      final int _cursorIndexOfIsFace3dV2Download = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FACE_3D_V2_DOWNLOAD");
      final int _cursorIndexOfArCoreType = CursorUtil.getColumnIndexOrThrow(_cursor, "AR_CORE_TYPE");
      final int _cursorIndexOfHashTags = CursorUtil.getColumnIndexOrThrow(_cursor, "HASH_TAG");
      final int _cursorIndexOfMakeLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "MAKE_LEVEL");
      final int _cursorIndexOfBeautyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "BEAUTY_LEVEL");
      final int _cursorIndexOfArHelpTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "AR_HELP_TITLE");
      final int _cursorIndexOfArHelpRule = CursorUtil.getColumnIndexOrThrow(_cursor, "AR_HELP_RULE");
      final int _cursorIndexOfArHelpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "AR_HELP_URL");
      final int _cursorIndexOfArHelpIsDown = CursorUtil.getColumnIndexOrThrow(_cursor, "AR_HELP_IS_DOWNLOAD");
      final int _cursorIndexOfArTipType = CursorUtil.getColumnIndexOrThrow(_cursor, "AR_HELP_TIP_TYPE");
      final int _cursorIndexOfIpColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "IP_COLOR_CODE");
      final int _cursorIndexOfLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATIONS");
      final int _cursorIndexOfIsHandPose = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_HAND_POSE");
      final int _cursorIndexOfIsNeedWaterMark = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NEED_WATER_MARK");
      final int _cursorIndexOfIpStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "IP_STROE_ID");
      final int _cursorIndexOfIsLockCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCK_CAMERA");
      final int _cursorIndexOfArCoreIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "AR_CORE_ICON");
      final int _cursorIndexOfAllowModelLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOW_MODELS");
      final int _cursorIndexOfLimitSpecificModelString = CursorUtil.getColumnIndexOrThrow(_cursor, "LIMIT_SPECIFIC_MODELS");
      final int _cursorIndexOfShowArCoreIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_AR_CORE_ICON");
      final int _cursorIndexOfPaidType = CursorUtil.getColumnIndexOrThrow(_cursor, "PAID_TYPE");
      final int _cursorIndexOfNewAr = CursorUtil.getColumnIndexOrThrow(_cursor, "NEW_AR");
      // One ArMaterial is built per row, with the same column reads, constructor order and three
      // trailing setters as getMaterialByNumber. A change to the row mapping must be made in all
      // three full-object queries.
      final List<ArMaterial> _result = new ArrayList<ArMaterial>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ArMaterial _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmpVersionControl;
        _tmpVersionControl = _cursor.getInt(_cursorIndexOfVersionControl);
        final String _tmpMinVersion;
        _tmpMinVersion = _cursor.getString(_cursorIndexOfMinVersion);
        final String _tmpMaxVersion;
        _tmpMaxVersion = _cursor.getString(_cursorIndexOfMaxVersion);
        final String _tmpFileUrl;
        _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        final String _tmpFileSize;
        _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final String _tmpPreviewUrl;
        _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
        final int _tmpIsHot;
        _tmpIsHot = _cursor.getInt(_cursorIndexOfIsHot);
        final int _tmpHotSort;
        _tmpHotSort = _cursor.getInt(_cursorIndexOfHotSort);
        final long _tmpHotEndTime;
        _tmpHotEndTime = _cursor.getLong(_cursorIndexOfHotEndTime);
        final int _tmpInteractive;
        _tmpInteractive = _cursor.getInt(_cursorIndexOfInteractive);
        final int _tmpAutoDownload;
        _tmpAutoDownload = _cursor.getInt(_cursorIndexOfAutoDownload);
        final long _tmpIsNew;
        _tmpIsNew = _cursor.getLong(_cursorIndexOfIsNew);
        final int _tmpNewSort;
        _tmpNewSort = _cursor.getInt(_cursorIndexOfNewSort);
        final long _tmpRedTime;
        _tmpRedTime = _cursor.getLong(_cursorIndexOfRedTime);
        final long _tmpNewEndTime;
        _tmpNewEndTime = _cursor.getLong(_cursorIndexOfNewEndTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final int _tmpAfterWeight;
        _tmpAfterWeight = _cursor.getInt(_cursorIndexOfAfterWeight);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpBgmFlag;
        _tmpBgmFlag = _cursor.getInt(_cursorIndexOfBgmFlag);
        final int _tmpDbgEnable;
        _tmpDbgEnable = _cursor.getInt(_cursorIndexOfDbgEnable);
        final String _tmpDbgUrl;
        _tmpDbgUrl = _cursor.getString(_cursorIndexOfDbgUrl);
        final String _tmpDbgNumber;
        _tmpDbgNumber = _cursor.getString(_cursorIndexOfDbgNumber);
        final int _tmpIs3D;
        _tmpIs3D = _cursor.getInt(_cursorIndexOfIs3D);
        final int _tmpFeaturedSort;
        _tmpFeaturedSort = _cursor.getInt(_cursorIndexOfFeaturedSort);
        final int _tmpIsFeatured;
        _tmpIsFeatured = _cursor.getInt(_cursorIndexOfIsFeatured);
        final int _tmpIsCollected;
        _tmpIsCollected = _cursor.getInt(_cursorIndexOfIsCollected);
        final int _tmpIsDownload;
        _tmpIsDownload = _cursor.getInt(_cursorIndexOfIsDownload);
        final int _tmpIsDownloading;
        _tmpIsDownloading = _cursor.getInt(_cursorIndexOfIsDownloading);
        final long _tmpDownloadTime;
        _tmpDownloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        final int _tmpIsHideRed;
        _tmpIsHideRed = _cursor.getInt(_cursorIndexOfIsHideRed);
        final int _tmpGroupNumber;
        _tmpGroupNumber = _cursor.getInt(_cursorIndexOfGroupNumber);
        final int _tmpIsBgDownload;
        _tmpIsBgDownload = _cursor.getInt(_cursorIndexOfIsBgDownload);
        final int _tmpIsBgDownloading;
        _tmpIsBgDownloading = _cursor.getInt(_cursorIndexOfIsBgDownloading);
        final int _tmpIs3DDownload;
        _tmpIs3DDownload = _cursor.getInt(_cursorIndexOfIs3DDownload);
        final int _tmpIs3DDownloading;
        _tmpIs3DDownloading = _cursor.getInt(_cursorIndexOfIs3DDownloading);
        final long _tmpEndUseTime;
        _tmpEndUseTime = _cursor.getLong(_cursorIndexOfEndUseTime);
        final int _tmpIsDyeHair;
        _tmpIsDyeHair = _cursor.getInt(_cursorIndexOfIsDyeHair);
        final int _tmpIsDyeHairDownload;
        _tmpIsDyeHairDownload = _cursor.getInt(_cursorIndexOfIsDyeHairDownload);
        final int _tmpIsDyeHairDownloading;
        _tmpIsDyeHairDownloading = _cursor.getInt(_cursorIndexOfIsDyeHairDownloading);
        final long _tmpCollectionTime;
        _tmpCollectionTime = _cursor.getLong(_cursorIndexOfCollectionTime);
        final int _tmpIsHumanPosture;
        _tmpIsHumanPosture = _cursor.getInt(_cursorIndexOfIsHumanPosture);
        final int _tmpIsHumanDownload;
        _tmpIsHumanDownload = _cursor.getInt(_cursorIndexOfIsHumanDownload);
        final int _tmpIsHumanDownloading;
        _tmpIsHumanDownloading = _cursor.getInt(_cursorIndexOfIsHumanDownloading);
        final String _tmpArOnlineText;
        _tmpArOnlineText = _cursor.getString(_cursorIndexOfArOnlineText);
        final int _tmpIsSwitching;
        _tmpIsSwitching = _cursor.getInt(_cursorIndexOfIsSwitching);
        final int _tmpIsPhysical;
        _tmpIsPhysical = _cursor.getInt(_cursorIndexOfIsPhysical);
        final int _tmpIsTouch;
        _tmpIsTouch = _cursor.getInt(_cursorIndexOfIsTouch);
        final int _tmpRegionHotSort;
        _tmpRegionHotSort = _cursor.getInt(_cursorIndexOfRegionHotSort);
        final int _tmpIsAnimalDownload;
        _tmpIsAnimalDownload = _cursor.getInt(_cursorIndexOfIsAnimalDownload);
        final int _tmpIsPet;
        _tmpIsPet = _cursor.getInt(_cursorIndexOfIsPet);
        final String _tmpRedirectTo;
        _tmpRedirectTo = _cursor.getString(_cursorIndexOfRedirectTo);
        final int _tmpEnableText;
        _tmpEnableText = _cursor.getInt(_cursorIndexOfEnableText);
        final int _tmpIsAfterShare;
        _tmpIsAfterShare = _cursor.getInt(_cursorIndexOfIsAfterShare);
        final int _tmpIsShareLock;
        _tmpIsShareLock = _cursor.getInt(_cursorIndexOfIsShareLock);
        final int _tmpIsSkeletal;
        _tmpIsSkeletal = _cursor.getInt(_cursorIndexOfIsSkeletal);
        final int _tmpIsSkeletalDownload;
        _tmpIsSkeletalDownload = _cursor.getInt(_cursorIndexOfIsSkeletalDownload);
        final int _tmpIsFace3dV2;
        _tmpIsFace3dV2 = _cursor.getInt(_cursorIndexOfIsFace3dV2);
        final int _tmpIsNeckLockPoint;
        _tmpIsNeckLockPoint = _cursor.getInt(_cursorIndexOfIsNeckLockPoint);
        final int _tmpIsNeckLockDownloaded;
        _tmpIsNeckLockDownloaded = _cursor.getInt(_cursorIndexOfIsNeckLockDownloaded);
        final int _tmpIsFace3dV2Download;
        _tmpIsFace3dV2Download = _cursor.getInt(_cursorIndexOfIsFace3dV2Download);
        final int _tmpArCoreType;
        _tmpArCoreType = _cursor.getInt(_cursorIndexOfArCoreType);
        final int _tmpMakeLevel;
        _tmpMakeLevel = _cursor.getInt(_cursorIndexOfMakeLevel);
        final int _tmpBeautyLevel;
        _tmpBeautyLevel = _cursor.getInt(_cursorIndexOfBeautyLevel);
        final String _tmpArHelpTitle;
        _tmpArHelpTitle = _cursor.getString(_cursorIndexOfArHelpTitle);
        final int _tmpArHelpRule;
        _tmpArHelpRule = _cursor.getInt(_cursorIndexOfArHelpRule);
        final String _tmpArHelpUrl;
        _tmpArHelpUrl = _cursor.getString(_cursorIndexOfArHelpUrl);
        final int _tmpArHelpIsDown;
        _tmpArHelpIsDown = _cursor.getInt(_cursorIndexOfArHelpIsDown);
        final int _tmpArTipType;
        _tmpArTipType = _cursor.getInt(_cursorIndexOfArTipType);
        final String _tmpIpColorCode;
        _tmpIpColorCode = _cursor.getString(_cursorIndexOfIpColorCode);
        final int _tmpLocations;
        _tmpLocations = _cursor.getInt(_cursorIndexOfLocations);
        final int _tmpIsHandPose;
        _tmpIsHandPose = _cursor.getInt(_cursorIndexOfIsHandPose);
        final int _tmpIsNeedWaterMark;
        _tmpIsNeedWaterMark = _cursor.getInt(_cursorIndexOfIsNeedWaterMark);
        final int _tmpIpStoreId;
        _tmpIpStoreId = _cursor.getInt(_cursorIndexOfIpStoreId);
        final int _tmpIsLockCamera;
        _tmpIsLockCamera = _cursor.getInt(_cursorIndexOfIsLockCamera);
        final String _tmpArCoreIcon;
        _tmpArCoreIcon = _cursor.getString(_cursorIndexOfArCoreIcon);
        final int _tmpAllowModelLevel;
        _tmpAllowModelLevel = _cursor.getInt(_cursorIndexOfAllowModelLevel);
        final String _tmpLimitSpecificModelString;
        _tmpLimitSpecificModelString = _cursor.getString(_cursorIndexOfLimitSpecificModelString);
        final int _tmpShowArCoreIcon;
        _tmpShowArCoreIcon = _cursor.getInt(_cursorIndexOfShowArCoreIcon);
        // Same argument order as in getMaterialByNumber, with _tmpIsLockCamera last and the three
        // setter-only columns missing. Positions must match the constructor exactly.
        _item_1 = new ArMaterial(_tmpId,_tmpNumber,_tmpSort,_tmpVersionControl,_tmpMinVersion,_tmpMaxVersion,_tmpFileUrl,_tmpFileSize,_tmpThumbnail,_tmpPreviewUrl,_tmpIsHot,_tmpHotSort,_tmpHotEndTime,_tmpInteractive,_tmpAutoDownload,_tmpIsNew,_tmpNewSort,_tmpRedTime,_tmpNewEndTime,_tmpEndTime,_tmpWeight,_tmpAfterWeight,_tmpTitle,_tmpBgmFlag,_tmpDbgEnable,_tmpDbgUrl,_tmpDbgNumber,_tmpIs3D,_tmpFeaturedSort,_tmpIsFeatured,_tmpIsCollected,_tmpIsDownload,_tmpIsDownloading,_tmpDownloadTime,_tmpIsHideRed,_tmpGroupNumber,_tmpIsBgDownload,_tmpIsBgDownloading,_tmpIs3DDownload,_tmpIs3DDownloading,_tmpEndUseTime,_tmpIsDyeHair,_tmpIsDyeHairDownload,_tmpIsDyeHairDownloading,_tmpCollectionTime,_tmpIsHumanPosture,_tmpIsHumanDownload,_tmpIsHumanDownloading,_tmpArOnlineText,_tmpIsSwitching,_tmpIsPhysical,_tmpIsTouch,_tmpRegionHotSort,_tmpIsAnimalDownload,_tmpIsPet,_tmpRedirectTo,_tmpEnableText,_tmpIsAfterShare,_tmpIsShareLock,_tmpIsSkeletal,_tmpIsSkeletalDownload,_tmpIsFace3dV2,_tmpIsNeckLockPoint,_tmpIsNeckLockDownloaded,_tmpIsFace3dV2Download,_tmpArCoreType,_tmpMakeLevel,_tmpBeautyLevel,_tmpArHelpTitle,_tmpArHelpRule,_tmpArHelpUrl,_tmpArHelpIsDown,_tmpArTipType,_tmpIpColorCode,_tmpLocations,_tmpIsHandPose,_tmpIsNeedWaterMark,_tmpIpStoreId,_tmpArCoreIcon,_tmpAllowModelLevel,_tmpLimitSpecificModelString,_tmpShowArCoreIcon,_tmpIsLockCamera);
        final String _tmpHashTags;
        _tmpHashTags = _cursor.getString(_cursorIndexOfHashTags);
        _item_1.setHashTags(_tmpHashTags);
        final String _tmpPaidType;
        _tmpPaidType = _cursor.getString(_cursorIndexOfPaidType);
        _item_1.setPaidType(_tmpPaidType);
        final String _tmpNewAr;
        _tmpNewAr = _cursor.getString(_cursorIndexOfNewAr);
        _item_1.setNewAr(_tmpNewAr);
        // Each row gives one list element, in cursor order. So the list is exactly as long as the
        // number of rows matched.
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> getDownloadingNumbers() {
    final String _sql = "select NUMBER from AR_MATERIAL where is_downloading = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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

  @Override
  public List<Integer> getNewNumbers() {
    final String _sql = "select NUMBER from AR_MATERIAL where IS_NEW = 1 order by NEW_SORT asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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

  @Override
  public List<Integer> getDownloadedNumbers() {
    final String _sql = "select NUMBER from AR_MATERIAL where Is_download = 1 order by download_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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

  @Override
  public List<Integer> getCollectedNumbers() {
    final String _sql = "select NUMBER from AR_MATERIAL where is_collected = 1 order by collection_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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

  @Override
  public List<Integer> getAutoDownloadNumbers() {
    final String _sql = "select NUMBER from AR_MATERIAL where auto_download = 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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

  @Override
  public List<Integer> getDownloadNumbers() {
    final String _sql = "select NUMBER from AR_MATERIAL where is_download = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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

  @Override
  public List<ArMaterial> getHotMaterials() {
    final String _sql = "select * from AR_MATERIAL where IS_HOT = 1 order by HOT_SORT asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "NUMBER");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "SORT");
      final int _cursorIndexOfVersionControl = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION_CONTROL");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "MIN_VERSION");
      final int _cursorIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "MAX_VERSION");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_URL");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_SIZE");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "THUMBNAIL");
      final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "PREVIEW_URL");
      final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_HOT");
      final int _cursorIndexOfHotSort = CursorUtil.getColumnIndexOrThrow(_cursor, "HOT_SORT");
      final int _cursorIndexOfHotEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "HOT_END_TIME");
      final int _cursorIndexOfInteractive = CursorUtil.getColumnIndexOrThrow(_cursor, "INTERACTIVE");
      final int _cursorIndexOfAutoDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTO_DOWNLOAD");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NEW");
      final int _cursorIndexOfNewSort = CursorUtil.getColumnIndexOrThrow(_cursor, "NEW_SORT");
      final int _cursorIndexOfRedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "RED_TIME");
      final int _cursorIndexOfNewEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "NEW_END_TIME");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "END_TIME");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "WEIGHT");
      final int _cursorIndexOfAfterWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "AFTER_WEIGHT");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfBgmFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "BGM_FLAG");
      final int _cursorIndexOfDbgEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "DBG_ENABLE");
      final int _cursorIndexOfDbgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "DBG_URL");
      final int _cursorIndexOfDbgNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "DBG_NUMBER");
      final int _cursorIndexOfIs3D = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_3D");
      final int _cursorIndexOfFeaturedSort = CursorUtil.getColumnIndexOrThrow(_cursor, "FEATURED_SORT");
      final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FEATURED");
      final int _cursorIndexOfIsCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_COLLECTED");
      final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DOWNLOAD");
      final int _cursorIndexOfIsDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DOWNLOADING");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TIME");
      final int _cursorIndexOfIsHideRed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_HIDE_RED");
      final int _cursorIndexOfGroupNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_NUMBER");
      final int _cursorIndexOfIsBgDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BG_DOWNLOAD");
      final int _cursorIndexOfIsBgDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BG_DOWNLOADING");
      final int _cursorIndexOfIs3DDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_3D_DOWNLOAD");
      final int _cursorIndexOfIs3DDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_3D_DOWNLOADING");
      final int _cursorIndexOfEndUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "END_USE_TIME");
      final int _cursorIndexOfIsDyeHair = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DYE_HAIR");
      final int _cursorIndexOfIsDyeHairDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DYE_HAIR_DOWNLOAD");
      final int _cursorIndexOfIsDyeHairDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DYE_HAIR_DOWNLOADING");
      final int _cursorIndexOfCollectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "COLLECTION_TIME");
      final int _cursorIndexOfIsHumanPosture = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_HUMAN_POSTURE");
      final int _cursorIndexOfIsHumanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_HUMAN_DOWNLOAD");
      final int _cursorIndexOfIsHumanDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_HUMAN_DOWNLOADING");
      final int _cursorIndexOfArOnlineText = CursorUtil.getColumnIndexOrThrow(_cursor, "AR_ONLINE_TEXT");
      final int _cursorIndexOfIsSwitching = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SWITCHING");
      final int _cursorIndexOfIsPhysical = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_PHYSICAL");
      final int _cursorIndexOfIsTouch = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_TOUCH");
      final int _cursorIndexOfRegionHotSort = CursorUtil.getColumnIndexOrThrow(_cursor, "REGION_HOT_SORT");
      final int _cursorIndexOfIsAnimalDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_ANIMAL_DOWNLOAD");
      final int _cursorIndexOfIsPet = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_PET");
      final int _cursorIndexOfRedirectTo = CursorUtil.getColumnIndexOrThrow(_cursor, "REDIRECT_TO");
      final int _cursorIndexOfEnableText = CursorUtil.getColumnIndexOrThrow(_cursor, "ENABLE_TEXT");
      final int _cursorIndexOfIsAfterShare = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_AFTER_SHARE");
      final int _cursorIndexOfIsShareLock = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SHARE_LOCK");
      final int _cursorIndexOfIsSkeletal = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SKELETAL");
      final int _cursorIndexOfIsSkeletalDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SKELETON_DOWNLOAD");
      final int _cursorIndexOfIsFace3dV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FACE_3D_V2");
      final int _cursorIndexOfIsNeckLockPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NECK_LOCK_POINT");
      final int _cursorIndexOfIsNeckLockDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NECK_LOCK_DOWNLOAD");
      final int _cursorIndexOfIsFace3dV2Download = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FACE_3D_V2_DOWNLOAD");
      final int _cursorIndexOfArCoreType = CursorUtil.getColumnIndexOrThrow(_cursor, "AR_CORE_TYPE");
      final int _cursorIndexOfHashTags = CursorUtil.getColumnIndexOrThrow(_cursor, "HASH_TAG");
      final int _cursorIndexOfMakeLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "MAKE_LEVEL");
      final int _cursorIndexOfBeautyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "BEAUTY_LEVEL");
      final int _cursorIndexOfArHelpTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "AR_HELP_TITLE");
      final int _cursorIndexOfArHelpRule = CursorUtil.getColumnIndexOrThrow(_cursor, "AR_HELP_RULE");
      final int _cursorIndexOfArHelpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "AR_HELP_URL");
      final int _cursorIndexOfArHelpIsDown = CursorUtil.getColumnIndexOrThrow(_cursor, "AR_HELP_IS_DOWNLOAD");
      final int _cursorIndexOfArTipType = CursorUtil.getColumnIndexOrThrow(_cursor, "AR_HELP_TIP_TYPE");
      final int _cursorIndexOfIpColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "IP_COLOR_CODE");
      final int _cursorIndexOfLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATIONS");
      final int _cursorIndexOfIsHandPose = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_HAND_POSE");
      final int _cursorIndexOfIsNeedWaterMark = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NEED_WATER_MARK");
      final int _cursorIndexOfIpStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "IP_STROE_ID");
      final int _cursorIndexOfIsLockCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCK_CAMERA");
      final int _cursorIndexOfArCoreIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "AR_CORE_ICON");
      final int _cursorIndexOfAllowModelLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLOW_MODELS");
      final int _cursorIndexOfLimitSpecificModelString = CursorUtil.getColumnIndexOrThrow(_cursor, "LIMIT_SPECIFIC_MODELS");
      final int _cursorIndexOfShowArCoreIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_AR_CORE_ICON");
      final int _cursorIndexOfPaidType = CursorUtil.getColumnIndexOrThrow(_cursor, "PAID_TYPE");
      final int _cursorIndexOfNewAr = CursorUtil.getColumnIndexOrThrow(_cursor, "NEW_AR");
      final List<ArMaterial> _result = new ArrayList<ArMaterial>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ArMaterial _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final int _tmpVersionControl;
        _tmpVersionControl = _cursor.getInt(_cursorIndexOfVersionControl);
        final String _tmpMinVersion;
        _tmpMinVersion = _cursor.getString(_cursorIndexOfMinVersion);
        final String _tmpMaxVersion;
        _tmpMaxVersion = _cursor.getString(_cursorIndexOfMaxVersion);
        final String _tmpFileUrl;
        _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        final String _tmpFileSize;
        _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final String _tmpPreviewUrl;
        _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
        final int _tmpIsHot;
        _tmpIsHot = _cursor.getInt(_cursorIndexOfIsHot);
        final int _tmpHotSort;
        _tmpHotSort = _cursor.getInt(_cursorIndexOfHotSort);
        final long _tmpHotEndTime;
        _tmpHotEndTime = _cursor.getLong(_cursorIndexOfHotEndTime);
        final int _tmpInteractive;
        _tmpInteractive = _cursor.getInt(_cursorIndexOfInteractive);
        final int _tmpAutoDownload;
        _tmpAutoDownload = _cursor.getInt(_cursorIndexOfAutoDownload);
        final long _tmpIsNew;
        _tmpIsNew = _cursor.getLong(_cursorIndexOfIsNew);
        final int _tmpNewSort;
        _tmpNewSort = _cursor.getInt(_cursorIndexOfNewSort);
        final long _tmpRedTime;
        _tmpRedTime = _cursor.getLong(_cursorIndexOfRedTime);
        final long _tmpNewEndTime;
        _tmpNewEndTime = _cursor.getLong(_cursorIndexOfNewEndTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final int _tmpAfterWeight;
        _tmpAfterWeight = _cursor.getInt(_cursorIndexOfAfterWeight);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpBgmFlag;
        _tmpBgmFlag = _cursor.getInt(_cursorIndexOfBgmFlag);
        final int _tmpDbgEnable;
        _tmpDbgEnable = _cursor.getInt(_cursorIndexOfDbgEnable);
        final String _tmpDbgUrl;
        _tmpDbgUrl = _cursor.getString(_cursorIndexOfDbgUrl);
        final String _tmpDbgNumber;
        _tmpDbgNumber = _cursor.getString(_cursorIndexOfDbgNumber);
        final int _tmpIs3D;
        _tmpIs3D = _cursor.getInt(_cursorIndexOfIs3D);
        final int _tmpFeaturedSort;
        _tmpFeaturedSort = _cursor.getInt(_cursorIndexOfFeaturedSort);
        final int _tmpIsFeatured;
        _tmpIsFeatured = _cursor.getInt(_cursorIndexOfIsFeatured);
        final int _tmpIsCollected;
        _tmpIsCollected = _cursor.getInt(_cursorIndexOfIsCollected);
        final int _tmpIsDownload;
        _tmpIsDownload = _cursor.getInt(_cursorIndexOfIsDownload);
        final int _tmpIsDownloading;
        _tmpIsDownloading = _cursor.getInt(_cursorIndexOfIsDownloading);
        final long _tmpDownloadTime;
        _tmpDownloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        final int _tmpIsHideRed;
        _tmpIsHideRed = _cursor.getInt(_cursorIndexOfIsHideRed);
        final int _tmpGroupNumber;
        _tmpGroupNumber = _cursor.getInt(_cursorIndexOfGroupNumber);
        final int _tmpIsBgDownload;
        _tmpIsBgDownload = _cursor.getInt(_cursorIndexOfIsBgDownload);
        final int _tmpIsBgDownloading;
        _tmpIsBgDownloading = _cursor.getInt(_cursorIndexOfIsBgDownloading);
        final int _tmpIs3DDownload;
        _tmpIs3DDownload = _cursor.getInt(_cursorIndexOfIs3DDownload);
        final int _tmpIs3DDownloading;
        _tmpIs3DDownloading = _cursor.getInt(_cursorIndexOfIs3DDownloading);
        final long _tmpEndUseTime;
        _tmpEndUseTime = _cursor.getLong(_cursorIndexOfEndUseTime);
        final int _tmpIsDyeHair;
        _tmpIsDyeHair = _cursor.getInt(_cursorIndexOfIsDyeHair);
        final int _tmpIsDyeHairDownload;
        _tmpIsDyeHairDownload = _cursor.getInt(_cursorIndexOfIsDyeHairDownload);
        final int _tmpIsDyeHairDownloading;
        _tmpIsDyeHairDownloading = _cursor.getInt(_cursorIndexOfIsDyeHairDownloading);
        final long _tmpCollectionTime;
        _tmpCollectionTime = _cursor.getLong(_cursorIndexOfCollectionTime);
        final int _tmpIsHumanPosture;
        _tmpIsHumanPosture = _cursor.getInt(_cursorIndexOfIsHumanPosture);
        final int _tmpIsHumanDownload;
        _tmpIsHumanDownload = _cursor.getInt(_cursorIndexOfIsHumanDownload);
        final int _tmpIsHumanDownloading;
        _tmpIsHumanDownloading = _cursor.getInt(_cursorIndexOfIsHumanDownloading);
        final String _tmpArOnlineText;
        _tmpArOnlineText = _cursor.getString(_cursorIndexOfArOnlineText);
        final int _tmpIsSwitching;
        _tmpIsSwitching = _cursor.getInt(_cursorIndexOfIsSwitching);
        final int _tmpIsPhysical;
        _tmpIsPhysical = _cursor.getInt(_cursorIndexOfIsPhysical);
        final int _tmpIsTouch;
        _tmpIsTouch = _cursor.getInt(_cursorIndexOfIsTouch);
        final int _tmpRegionHotSort;
        _tmpRegionHotSort = _cursor.getInt(_cursorIndexOfRegionHotSort);
        final int _tmpIsAnimalDownload;
        _tmpIsAnimalDownload = _cursor.getInt(_cursorIndexOfIsAnimalDownload);
        final int _tmpIsPet;
        _tmpIsPet = _cursor.getInt(_cursorIndexOfIsPet);
        final String _tmpRedirectTo;
        _tmpRedirectTo = _cursor.getString(_cursorIndexOfRedirectTo);
        final int _tmpEnableText;
        _tmpEnableText = _cursor.getInt(_cursorIndexOfEnableText);
        final int _tmpIsAfterShare;
        _tmpIsAfterShare = _cursor.getInt(_cursorIndexOfIsAfterShare);
        final int _tmpIsShareLock;
        _tmpIsShareLock = _cursor.getInt(_cursorIndexOfIsShareLock);
        final int _tmpIsSkeletal;
        _tmpIsSkeletal = _cursor.getInt(_cursorIndexOfIsSkeletal);
        final int _tmpIsSkeletalDownload;
        _tmpIsSkeletalDownload = _cursor.getInt(_cursorIndexOfIsSkeletalDownload);
        final int _tmpIsFace3dV2;
        _tmpIsFace3dV2 = _cursor.getInt(_cursorIndexOfIsFace3dV2);
        final int _tmpIsNeckLockPoint;
        _tmpIsNeckLockPoint = _cursor.getInt(_cursorIndexOfIsNeckLockPoint);
        final int _tmpIsNeckLockDownloaded;
        _tmpIsNeckLockDownloaded = _cursor.getInt(_cursorIndexOfIsNeckLockDownloaded);
        final int _tmpIsFace3dV2Download;
        _tmpIsFace3dV2Download = _cursor.getInt(_cursorIndexOfIsFace3dV2Download);
        final int _tmpArCoreType;
        _tmpArCoreType = _cursor.getInt(_cursorIndexOfArCoreType);
        final int _tmpMakeLevel;
        _tmpMakeLevel = _cursor.getInt(_cursorIndexOfMakeLevel);
        final int _tmpBeautyLevel;
        _tmpBeautyLevel = _cursor.getInt(_cursorIndexOfBeautyLevel);
        final String _tmpArHelpTitle;
        _tmpArHelpTitle = _cursor.getString(_cursorIndexOfArHelpTitle);
        final int _tmpArHelpRule;
        _tmpArHelpRule = _cursor.getInt(_cursorIndexOfArHelpRule);
        final String _tmpArHelpUrl;
        _tmpArHelpUrl = _cursor.getString(_cursorIndexOfArHelpUrl);
        final int _tmpArHelpIsDown;
        _tmpArHelpIsDown = _cursor.getInt(_cursorIndexOfArHelpIsDown);
        final int _tmpArTipType;
        _tmpArTipType = _cursor.getInt(_cursorIndexOfArTipType);
        final String _tmpIpColorCode;
        _tmpIpColorCode = _cursor.getString(_cursorIndexOfIpColorCode);
        final int _tmpLocations;
        _tmpLocations = _cursor.getInt(_cursorIndexOfLocations);
        final int _tmpIsHandPose;
        _tmpIsHandPose = _cursor.getInt(_cursorIndexOfIsHandPose);
        final int _tmpIsNeedWaterMark;
        _tmpIsNeedWaterMark = _cursor.getInt(_cursorIndexOfIsNeedWaterMark);
        final int _tmpIpStoreId;
        _tmpIpStoreId = _cursor.getInt(_cursorIndexOfIpStoreId);
        final int _tmpIsLockCamera;
        _tmpIsLockCamera = _cursor.getInt(_cursorIndexOfIsLockCamera);
        final String _tmpArCoreIcon;
        _tmpArCoreIcon = _cursor.getString(_cursorIndexOfArCoreIcon);
        final int _tmpAllowModelLevel;
        _tmpAllowModelLevel = _cursor.getInt(_cursorIndexOfAllowModelLevel);
        final String _tmpLimitSpecificModelString;
        _tmpLimitSpecificModelString = _cursor.getString(_cursorIndexOfLimitSpecificModelString);
        final int _tmpShowArCoreIcon;
        _tmpShowArCoreIcon = _cursor.getInt(_cursorIndexOfShowArCoreIcon);
        _item = new ArMaterial(_tmpId,_tmpNumber,_tmpSort,_tmpVersionControl,_tmpMinVersion,_tmpMaxVersion,_tmpFileUrl,_tmpFileSize,_tmpThumbnail,_tmpPreviewUrl,_tmpIsHot,_tmpHotSort,_tmpHotEndTime,_tmpInteractive,_tmpAutoDownload,_tmpIsNew,_tmpNewSort,_tmpRedTime,_tmpNewEndTime,_tmpEndTime,_tmpWeight,_tmpAfterWeight,_tmpTitle,_tmpBgmFlag,_tmpDbgEnable,_tmpDbgUrl,_tmpDbgNumber,_tmpIs3D,_tmpFeaturedSort,_tmpIsFeatured,_tmpIsCollected,_tmpIsDownload,_tmpIsDownloading,_tmpDownloadTime,_tmpIsHideRed,_tmpGroupNumber,_tmpIsBgDownload,_tmpIsBgDownloading,_tmpIs3DDownload,_tmpIs3DDownloading,_tmpEndUseTime,_tmpIsDyeHair,_tmpIsDyeHairDownload,_tmpIsDyeHairDownloading,_tmpCollectionTime,_tmpIsHumanPosture,_tmpIsHumanDownload,_tmpIsHumanDownloading,_tmpArOnlineText,_tmpIsSwitching,_tmpIsPhysical,_tmpIsTouch,_tmpRegionHotSort,_tmpIsAnimalDownload,_tmpIsPet,_tmpRedirectTo,_tmpEnableText,_tmpIsAfterShare,_tmpIsShareLock,_tmpIsSkeletal,_tmpIsSkeletalDownload,_tmpIsFace3dV2,_tmpIsNeckLockPoint,_tmpIsNeckLockDownloaded,_tmpIsFace3dV2Download,_tmpArCoreType,_tmpMakeLevel,_tmpBeautyLevel,_tmpArHelpTitle,_tmpArHelpRule,_tmpArHelpUrl,_tmpArHelpIsDown,_tmpArTipType,_tmpIpColorCode,_tmpLocations,_tmpIsHandPose,_tmpIsNeedWaterMark,_tmpIpStoreId,_tmpArCoreIcon,_tmpAllowModelLevel,_tmpLimitSpecificModelString,_tmpShowArCoreIcon,_tmpIsLockCamera);
        final String _tmpHashTags;
        _tmpHashTags = _cursor.getString(_cursorIndexOfHashTags);
        _item.setHashTags(_tmpHashTags);
        final String _tmpPaidType;
        _tmpPaidType = _cursor.getString(_cursorIndexOfPaidType);
        _item.setPaidType(_tmpPaidType);
        final String _tmpNewAr;
        _tmpNewAr = _cursor.getString(_cursorIndexOfNewAr);
        _item.setNewAr(_tmpNewAr);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getNumberByIpStoreId(int ipStoreId) {
    final String _sql = "select NUMBER from AR_MATERIAL where IP_STROE_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ipStoreId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Reads column 0 of the first row only, which is NUMBER since that is the only selected
      // column.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> getFeaturedNumbers() {
    final String _sql = "select NUMBER from AR_MATERIAL where IS_FEATURED = 1 order by FEATURED_SORT asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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

  @Override
  public List<Integer> queryIds() {
    final String _sql = "select NUMBER from AR_MATERIAL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
}
