/*
 * Declares the Room database that holds every entity class listed in the @Database annotation,
 * with abstract DAO getters whose bodies Room generates at build time. Both query overrides wrap
 * Room's raw query entry points so that an IllegalStateException is logged and an EmptyCursor
 * comes back instead of the exception.
 */
package com.renvozo.room.database;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.elrovio.beautyfilter.FilterCategoryDao;
import com.elrovio.beautyfilter.FilterCategoryInfo;
import com.elrovio.camera.ardata.ArDiyMaterial;
import com.elrovio.camera.ardata.ArDiyMaterialGroup;
import com.elrovio.camera.facerecord.FaceRecordEntity;
import com.elrovio.camera.makeup.MakeupDao;
import com.elrovio.camera.makeup.MakeupEntity;
import com.elrovio.camera.montage.MontageGroup;
import com.elrovio.camera.montage.MontageMaterial;
import com.renvozo.library.util.Debug.Debug;
import com.telriren.filters.data.MosaicLocalEntity;
import com.telriren.transition.PurchaseRecord;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupGroup;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.makeup.MakeupMaterial;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.ArMaterialGroup;
import com.zenralor.sweetphoto.bean.ArMaterialPaidInfo;
import com.zenralor.sweetphoto.bean.Chat;
import com.zenralor.sweetphoto.bean.ChatFiled;
import com.zenralor.sweetphoto.bean.CloudImage;
import com.zenralor.sweetphoto.bean.Decoration;
import com.zenralor.sweetphoto.bean.DecorationGroup;
import com.zenralor.sweetphoto.bean.Doodle;
import com.zenralor.sweetphoto.bean.DoodleCategory;
import com.zenralor.sweetphoto.bean.Filter;
import com.zenralor.sweetphoto.bean.FilterExplain;
import com.zenralor.sweetphoto.bean.FilterGroup;
import com.zenralor.sweetphoto.bean.ImageClassify;
import com.zenralor.sweetphoto.bean.LocalImage;
import com.zenralor.sweetphoto.bean.LookMaterial;
import com.zenralor.sweetphoto.bean.Sticker;
import com.zenralor.sweetphoto.bean.StickerCategory;
import com.zenralor.sweetphoto.bean.StickerGroup;

import app.database.dao.ArDiyMaterialDao;
import app.database.dao.ArDiyMaterialGroupDao;
import app.database.dao.ArMaterialDao;
import app.database.dao.ArMaterialGroupDao;
import app.database.dao.ArMaterialPaidDao;
import app.database.dao.ChatDao;
import app.database.dao.ChatFiledDao;
import app.database.dao.CloudImageDao;
import app.database.dao.DecorationDao;
import app.database.dao.DecorationGroupDao;
import app.database.dao.DoodleCategoryDao;
import app.database.dao.DoodleDao;
import app.database.dao.FilterDao;
import app.database.dao.FilterExplainDao;
import app.database.dao.FilterGroupDao;
import app.database.dao.FrEntityDao;
import app.database.dao.ImageClassifyDao;
import app.database.dao.LocalImageDao;
import app.database.dao.LookMaterialDao;
import app.database.dao.MakeupGroupDao;
import app.database.dao.MakeupMaterialDao;
import app.database.dao.MontageGroupDao;
import app.database.dao.MontageMaterialDao;
import app.database.dao.MosaicDao;
import app.database.dao.PurchaseDao;
import app.database.dao.StickerCategoryDao;
import app.database.dao.StickerDao;
import app.database.dao.StickerGroupDao;

import app.base.room.util.EmptyCursor;
import app.database.converter.IdListConverter;

@Database(
        entities = {CloudImage.class, ArMaterial.class, ArMaterialGroup.class, ArMaterialPaidInfo
                .class,
                        ChatFiled.class, LocalImage.class, Chat.class, ImageClassify.class,
                        ArDiyMaterialGroup.class, ArDiyMaterial.class, MakeupEntity.class,
                        PurchaseRecord.class, FaceRecordEntity.class, MontageGroup.class, MontageMaterial.class,

                        FilterExplain.class, MosaicLocalEntity.class,

                        Filter.class, FilterCategoryInfo.class ,FilterGroup.class,

                        DecorationGroup.class,

                        Sticker.class, StickerGroup.class,StickerCategory.class ,

                        Decoration.class, LookMaterial.class,

                        MakeupGroup.class, MakeupMaterial.class,
                        Doodle.class, DoodleCategory.class},
        version = 71, exportSchema = false)
@TypeConverters(IdListConverter.class)
public abstract class MTBeautyplusDatabase extends RoomDatabase {
    // Room generates each abstract getter's implementation and checks every DAO query against the
    // tables at compile time. A DAO that queries an entity missing from the entities list above
    // makes the build fail.
    public abstract CloudImageDao getCloudImageDao();

    public abstract ArMaterialDao getArMaterialDao();

    public abstract ArMaterialGroupDao getArMaterialGroupDao();

    public abstract ArMaterialPaidDao getArMaterialPaidDao();

    public abstract ChatFiledDao getChatFiledDao();

    public abstract LocalImageDao getLocalImageDao();

    public abstract ChatDao getChatDao();

    public abstract ImageClassifyDao getImageClassifyDao();

    public abstract ArDiyMaterialGroupDao getArDiyMaterialGroupDao();

    public abstract ArDiyMaterialDao getArDiyMaterialDao();

    public abstract MakeupGroupDao getMakeupGroupDao();

    public abstract MakeupMaterialDao getMakeupMaterialDao();

    public abstract MakeupDao getMakeupDao();

    public abstract StickerGroupDao getStickerGroupDao();

    public abstract StickerCategoryDao getStickerCategoryDao();

    public abstract StickerDao getStickerDao();

    public abstract LookMaterialDao getLookMaterialDao();

    public abstract PurchaseDao getPurchaseDao();

    public abstract FrEntityDao getFrEntityDao();

    public abstract MontageGroupDao getMontageGroupDao();

    public abstract MontageMaterialDao getMontageMaterialDao();

    public abstract FilterExplainDao getFilterExplainDao();

    public abstract MosaicDao getMosaicDao();

    public abstract FilterCategoryDao getBeautyFilterDao();

    public abstract FilterDao getFilterDao();

    public abstract FilterGroupDao getFilterGroupDao();

    public abstract DecorationGroupDao getDecorationGroupDao();

    public abstract DecorationDao getDecorationDao();

    public abstract DoodleDao getDoodleDao();

    public abstract DoodleCategoryDao getDoodleCategoryDao();

    // Falls back to an empty cursor when the database is not in a usable state.
    @Override
    public Cursor query(SupportSQLiteQuery query) {
        // Only IllegalStateException is caught, which Room raises, for example, when a query runs
        // on the main thread without allowMainThreadQueries. SQL errors such as SQLiteException
        // are not IllegalStateException subclasses and propagate unchanged.
        try {
            return super.query(query);
        } catch (IllegalStateException e) {
            // The stack trace goes to Debug.error, so the failure shows up only in logs.
            Debug.error(e);
        }
        // Reached only after a caught exception. Returning a new EmptyCursor rather than null
        // means callers that iterate the result need no null check on this path.
        return new EmptyCursor();
    }

    // String overload with the same handling as the SupportSQLiteQuery version. args may be null
    // and is passed to Room unchanged.
    @Override
    public Cursor query(String query, @Nullable Object[] args) {
        try {
            return super.query(query, args);
        } catch (IllegalStateException e) {
            Debug.error(e);
        }
        // Each failed call builds its own EmptyCursor instance, so no cursor state is shared
        // between callers.
        return new EmptyCursor();
    }


}
