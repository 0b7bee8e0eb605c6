/*
 * Keeps one lazily built DaoRegistry for the whole process and hands out typed DAO wrappers and
 * generic CRUD helpers on top of it. Every public method goes through getDatabase first. On first
 * use it builds a BeautyDatabaseManager for DATABASE_NAME, and later calls reuse that instance.
 * Typed getters look up the wrapper registered for an entity class and cast it to the expected
 * wrapper type, while the generic helpers pass a class plus entities on to the registry. Methods
 * without a Context parameter take one from AppContext.getContext() instead of from the caller.
 */
package com.renvozo.room.database;

import android.content.Context;
import android.database.Cursor;

import com.elrovio.beautyfilter.FilterCategoryInfo;
import com.elrovio.camera.ardata.ArDiyMaterial;
import com.elrovio.camera.ardata.ArDiyMaterialGroup;
import com.elrovio.camera.facerecord.FaceRecordEntity;
import com.elrovio.camera.makeup.MakeupEntity;
import com.elrovio.camera.montage.MontageGroup;
import com.elrovio.camera.montage.MontageMaterial;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.room.daowrapper.ArDiyMaterialGroupWrapper;
import com.renvozo.room.daowrapper.ArDiyMaterialWrapper;
import com.renvozo.room.daowrapper.ArMaterialGroupWrapper;
import com.renvozo.room.daowrapper.ArMaterialPaidInfoWrapper;
import com.renvozo.room.daowrapper.ArMaterialWrapper;
import com.renvozo.room.daowrapper.ChatFiledWrapper;
import com.renvozo.room.daowrapper.ChatWrapper;
import com.renvozo.room.daowrapper.CloudImageWrapper;
import com.renvozo.room.daowrapper.DoodleDaoWrapper;
import com.renvozo.room.daowrapper.FilterCategoryInfoDaoWrapper;
import com.renvozo.room.daowrapper.FilterDaoWrapper;
import com.renvozo.room.daowrapper.FilterDataDaoWrapper;
import com.renvozo.room.daowrapper.FaceRecognitionWrapper;
import com.renvozo.room.daowrapper.KeyValueWrapper;
import com.renvozo.room.daowrapper.LocalImageWrapper;
import com.renvozo.room.daowrapper.LookMaterialDaoWrapper;
import com.renvozo.room.daowrapper.MakeupEffectDaoWrapper;
import com.renvozo.room.daowrapper.MakeupItemDaoWrapper;
import com.renvozo.room.daowrapper.MakeupWrapper;
import com.renvozo.room.daowrapper.MontageItemDaoWrapper;
import com.renvozo.room.daowrapper.MontageWrapper;
import com.renvozo.room.daowrapper.NamedItemWrapper;
import com.renvozo.room.daowrapper.PhotoItemDaoWrapper;
import com.renvozo.room.daowrapper.PlaceholderDaoWrapper;
import com.renvozo.room.daowrapper.StickerDaoWrapper;
import com.renvozo.room.daowrapper.StickerGroupDaoWrapper;
import com.renvozo.room.daowrapper.StringIdWrapper;
import com.renvozo.room.daowrapper.StickerCategoryDaoWrapper;
import com.renvozo.room.daowrapper.TransitionWrapper;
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
import com.zenralor.sweetphoto.bean.FilterGroup;
import com.zenralor.sweetphoto.bean.ImageClassify;
import com.zenralor.sweetphoto.bean.LocalImage;
import com.zenralor.sweetphoto.bean.LookMaterial;
import com.zenralor.sweetphoto.bean.Sticker;
import com.zenralor.sweetphoto.bean.StickerCategory;
import com.zenralor.sweetphoto.bean.StickerGroup;

import com.renvozo.global.billing.util.AppContext;
import e.i.u.database.BeautyDatabaseManager;
import e.i.u.database.DaoRegistry;
import e.i.u.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {
    /**
     * Passed to BeautyDatabaseManager only when the singleton is first built, and read nowhere
     * else in this class.
     */
    private static final String DATABASE_NAME = "beautyplus";
    /**
     * Being volatile lets the unsynchronized null check in getDatabase see a fully constructed
     * registry once another thread has published it.
     */
    private static volatile DaoRegistry database;

    public static ArDiyMaterialWrapper getArDiyMaterialDao(Context context) {
        // Each typed getter casts whatever the registry returns for the entity class. If the
        // registry maps that class to a different wrapper type the cast throws ClassCastException,
        // and a null lookup result comes back as null.
        return (ArDiyMaterialWrapper) getDatabase(context).getDao(ArDiyMaterial.class);
    }

    public static ArDiyMaterialGroupWrapper getArDiyMaterialGroupDao(Context context) {
        return (ArDiyMaterialGroupWrapper) getDatabase(context).getDao(ArDiyMaterialGroup.class);
    }

    public static ArMaterialWrapper getArMaterialDao(Context context) {
        return (ArMaterialWrapper) getDatabase(context).getDao(ArMaterial.class);
    }

    public static ArMaterialGroupWrapper getArMaterialGroupDao(Context context) {
        return (ArMaterialGroupWrapper) getDatabase(context).getDao(ArMaterialGroup.class);
    }

    public static ArMaterialPaidInfoWrapper getArMaterialPaidInfoDao(Context context) {
        return (ArMaterialPaidInfoWrapper) getDatabase(context).getDao(ArMaterialPaidInfo.class);
    }

    public static ChatWrapper getChatDao(Context context) {
        return (ChatWrapper) getDatabase(context).getDao(Chat.class);
    }

    public static ChatFiledWrapper getChatFiledDao(Context context) {
        return (ChatFiledWrapper) getDatabase(context).getDao(ChatFiled.class);
    }

    public static CloudImageWrapper getCloudImageDao(Context context) {
        return (CloudImageWrapper) getDatabase(context).getDao(CloudImage.class);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the registry exists, and the
     * inner check stops two threads that both saw null from building two instances.
     */
    private static DaoRegistry getDatabase(Context context) {
        if (database == null) {
            synchronized (DatabaseManager.class) {
                if (database == null) {
                    // Only the Context from the very first call is used here. Later calls ignore
                    // their argument, because the static field keeps this one instance.
                    database = new BeautyDatabaseManager(context, DATABASE_NAME);
                }
            }
        }
        return database;
    }

    public static FaceRecognitionWrapper getFaceRecognitionDao(Context context) {
        return (FaceRecognitionWrapper) getDatabase(context).getDao(FaceRecordEntity.class);
    }

    /**
     * Despite the name, returns the wrapper registered for ImageClassify rows.
     */
    public static StringIdWrapper getPhotoBeanDao(Context context) {
        return (StringIdWrapper) getDatabase(context).getDao(ImageClassify.class);
    }

    public static LocalImageWrapper getLocalImageDao(Context context) {
        return (LocalImageWrapper) getDatabase(context).getDao(LocalImage.class);
    }

    public static LookMaterialDaoWrapper getLookMaterialDao(Context context) {
        return (LookMaterialDaoWrapper) getDatabase(context).getDao(LookMaterial.class);
    }

    public static MakeupWrapper getMakeupEntityDao(Context context) {
        return (MakeupWrapper) getDatabase(context).getDao(MakeupEntity.class);
    }

    /**
     * Returns the MakeupGroup wrapper, while getMakeupEffectDao2 below returns the MakeupMaterial
     * one.
     */
    public static MakeupItemDaoWrapper getMakeupEffectDao(Context context) {
        return (MakeupItemDaoWrapper) getDatabase(context).getDao(MakeupGroup.class);
    }

    public static MakeupEffectDaoWrapper getMakeupEffectDao2(Context context) {
        return (MakeupEffectDaoWrapper) getDatabase(context).getDao(MakeupMaterial.class);
    }

    public static MontageWrapper getMontageDao(Context context) {
        return (MontageWrapper) getDatabase(context).getDao(MontageGroup.class);
    }

    public static MontageItemDaoWrapper getMontageItemDao(Context context) {
        return (MontageItemDaoWrapper) getDatabase(context).getDao(MontageMaterial.class);
    }

    public static FilterDataDaoWrapper getFilterDataDao(Context context) {
        return (FilterDataDaoWrapper) getDatabase(context).getDao(MosaicLocalEntity.class);
    }

    /**
     * Alias that returns exactly what getMakeupEntityDao returns.
     */
    public static MakeupWrapper getMakeupWrapper(Context context) {
        return getMakeupEntityDao(context);
    }

    /**
     * Alias for getTransitionDao: both return the PurchaseRecord wrapper.
     */
    public static TransitionWrapper getPurchaseRecordDao(Context context) {
        return getTransitionDao(context);
    }

    public static TransitionWrapper getTransitionDao(Context context) {
        return (TransitionWrapper) getDatabase(context).getDao(PurchaseRecord.class);
    }

    /**
     * These getters go by entity class, not by name: this one serves Decoration and getDoodleDao
     * serves DecorationGroup. getSweetDao serves DoodleCategory, and getDoodleLegacyDao serves
     * Doodle.
     */
    public static NamedItemWrapper getDoodleGroupDao() {
        return (NamedItemWrapper) getDatabase(AppContext.getContext()).getDao(Decoration.class);
    }

    public static KeyValueWrapper getDoodleDao() {
        return (KeyValueWrapper) getDatabase(AppContext.getContext()).getDao(DecorationGroup.class);
    }

    public static PhotoItemDaoWrapper getSweetDao() {
        return (PhotoItemDaoWrapper) getDatabase(AppContext.getContext()).getDao(DoodleCategory.class);
    }

    public static DoodleDaoWrapper getDoodleLegacyDao() {
        return (DoodleDaoWrapper) getDatabase(AppContext.getContext()).getDao(Doodle.class);
    }

    public static FilterCategoryInfoDaoWrapper getFilterCategoryInfoDao() {
        return (FilterCategoryInfoDaoWrapper) getDatabase(AppContext.getContext()).getDao(FilterCategoryInfo.class);
    }

    public static PlaceholderDaoWrapper getFilterGroupDao() {
        return (PlaceholderDaoWrapper) getDatabase(AppContext.getContext()).getDao(FilterGroup.class);
    }

    public static FilterDaoWrapper getFilterDao() {
        return (FilterDaoWrapper) getDatabase(AppContext.getContext()).getDao(Filter.class);
    }

    public static StickerCategoryDaoWrapper getStickerCategoryDao() {
        return (StickerCategoryDaoWrapper) getDatabase(AppContext.getContext()).getDao(StickerCategory.class);
    }

    public static StickerGroupDaoWrapper getStickerGroupDao() {
        return (StickerGroupDaoWrapper) getDatabase(AppContext.getContext()).getDao(StickerGroup.class);
    }

    /**
     * Copies the registry's findAll result into a new ArrayList through ListUtils.addAll. The
     * caller can add to or remove from the returned list without changing the list the registry
     * produced, though the elements themselves are shared.
     */
    public static <T, K> List<T> queryAll(Context context, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        ListUtils.addAll(list, getDatabase(context).findAll(clazz));
        return list;
    }

    /**
     * Returns whatever the registry's findById gives for the class and key. The key type is not
     * checked against the entity here.
     */
    public static <T, K> T queryById(Context context, Class<T> clazz, K id) {
        return getDatabase(context).findById(clazz, id);
    }

    public static <T> void insertOne(Context context, Class<T> clazz, T entity) {
        getDatabase(context).insert(clazz, entity);
    }

    public static <T> void updateOne(Context context, Class<T> clazz, T entity) {
        getDatabase(context).update(clazz, entity);
    }

    /**
     * Of the write helpers here, only this one catches IllegalStateException. The error is logged
     * through Debug.error and the caller gets no signal that the batch failed. The other write
     * helpers let exceptions propagate.
     */
    public static <T> void insertAll(Context context, Class<T> clazz, List<T> list) {
        try {
            getDatabase(context).insertAll(clazz, list);
        } catch (IllegalStateException e) {
            Debug.error(e);
        }
    }

    public static <T> void updateAll(Context context, Class<T> clazz, List<T> list) {
        getDatabase(context).updateAll(clazz, list);
    }

    /**
     * Makes the same registry insert call as insertOne, so how a row with an existing key is
     * handled is decided inside that call.
     */
    public static <T> void replaceOne(Context context, Class<T> clazz, T entity) {
        getDatabase(context).insert(clazz, entity);
    }

    /**
     * Same registry insertAll as insertAll above, but here an IllegalStateException reaches the
     * caller.
     */
    public static <T> void replaceAll(Context context, Class<T> clazz, List<T> list) {
        getDatabase(context).insertAll(clazz, list);
    }

    public static <T> void deleteAll(Context context, Class<T> clazz, List<T> list) {
        getDatabase(context).deleteAll(clazz, list);
    }

    /**
     * Runs raw SQL only when the registry is a BeautyDatabaseManager whose database reports itself
     * open. In every other case it returns null, so callers must null-check the cursor before
     * reading it.
     */
    public static Cursor rawQuery(String sql, Object[] args) {
        if (getDatabase(AppContext.getContext()) instanceof BeautyDatabaseManager) {
            // Fetching the registry again yields the same singleton tested above, because
            // getDatabase assigns the field only while it is null.
            BeautyDatabaseManager databaseManager = (BeautyDatabaseManager) getDatabase(AppContext.getContext());
            if (databaseManager.getDatabase().isOpen()) {
                return databaseManager.getDatabase().query(sql, args);
            }
        }
        return null;
    }

    public static StickerDaoWrapper getStickerDao() {
        // Like the other no-argument getters, this one relies on AppContext and casts the Sticker
        // entry to StickerDaoWrapper.
        return (StickerDaoWrapper) getDatabase(AppContext.getContext()).getDao(Sticker.class);
    }


}
