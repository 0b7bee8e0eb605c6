/*
 * Builds the Room database under the given name and registers one cache wrapper per entity class,
 * each wrapping the matching DAO, so callers can reach data by entity class through the
 * DaoRegistry methods. The constructor builds the database first, because every registration reads
 * a DAO from it, and then fills the registry; after that the set of types changes only if register
 * is called again. Schema upgrades are wired into the builder: old versions jump straight to 25,
 * and single-step migrations carry the schema from there on to 71.
 */
package e.i.u.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.ar.migration.ArDatabaseMigration;
import app.ar.migration.DatabaseMigrations;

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
import com.renvozo.room.daowrapper.FaceRecognitionWrapper;
import com.renvozo.room.daowrapper.FilterCategoryInfoDaoWrapper;
import com.renvozo.room.daowrapper.FilterDaoWrapper;
import com.renvozo.room.daowrapper.FilterDataDaoWrapper;
import com.renvozo.room.daowrapper.KeyValueWrapper;
import com.renvozo.room.daowrapper.LocalImageWrapper;
import com.renvozo.room.daowrapper.LookMaterialDaoWrapper;
import com.renvozo.room.daowrapper.MakeupEffectDaoWrapper;
import com.renvozo.room.daowrapper.MakeupItemDaoWrapper;
import com.renvozo.room.daowrapper.MakeupWrapper;
import com.renvozo.room.daowrapper.MontageItemDaoWrapper;
import com.renvozo.room.daowrapper.MontageWrapper;
import com.renvozo.room.daowrapper.NamedItemWrapper;
import com.renvozo.room.daowrapper.NumberedWrapper;
import com.renvozo.room.daowrapper.PhotoItemDaoWrapper;
import com.renvozo.room.daowrapper.PlaceholderDaoWrapper;
import com.renvozo.room.daowrapper.StickerDaoWrapper;
import com.renvozo.room.daowrapper.StickerGroupDaoWrapper;
import com.renvozo.room.daowrapper.StringIdWrapper;
import com.renvozo.room.daowrapper.StickerCategoryDaoWrapper;
import com.renvozo.room.daowrapper.TransitionWrapper;
import com.renvozo.room.database.MTBeautyplusDatabase;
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

/**
 * @Description 美妆数据库管理
 **/
public class BeautyDatabaseManager extends DaoRegistry {
    /**
     * Set once by initDatabase during construction, and shared by every registered wrapper through
     * the DAOs read from it.
     */
    private MTBeautyplusDatabase database;

    /**
     * databaseName goes straight to Room's databaseBuilder, so managers given the same name open
     * the same database file.
     */
    public BeautyDatabaseManager(Context context,String databaseName) {
        // Must come before the register calls, because each of them dereferences database, which
        // would otherwise still be null and throw NullPointerException.
        initDatabase(context,databaseName);
        // Each entity class maps to one wrapper, and registering a class twice would replace the
        // earlier wrapper because daoMap is a HashMap. The five AR material types pass 0 as the
        // first constructor argument and all later lines pass 1; the wrappers receive these ints
        // unchanged.
        register(ArDiyMaterial.class,new ArDiyMaterialWrapper(0,1, database.getArDiyMaterialDao()));
        register(ArDiyMaterialGroup.class,new ArDiyMaterialGroupWrapper(0,1, database.getArDiyMaterialGroupDao()));
        register(ArMaterial.class,new ArMaterialWrapper(0,1,database.getArMaterialDao()));
        register(ArMaterialGroup.class,new ArMaterialGroupWrapper(0,1,database.getArMaterialGroupDao()));
        register(ArMaterialPaidInfo.class,new ArMaterialPaidInfoWrapper(0,1,database.getArMaterialPaidDao()));
        // A lookup finds a wrapper only through the Class key on its line, and that wrapper's DAO
        // serves the type, so when adding or editing a line, keep the key class and the DAO getter
        // matched.
        register(Chat.class,new ChatWrapper(1,1, database.getChatDao()));
        register(ChatFiled.class,new ChatFiledWrapper(1,1, database.getChatFiledDao()));
        register(CloudImage.class,new CloudImageWrapper(1,1, database.getCloudImageDao()));
        register(LocalImage.class,new LocalImageWrapper(1,1, database.getLocalImageDao()));
        register(LookMaterial.class,new LookMaterialDaoWrapper(1,1, database.getLookMaterialDao()));
        register(MakeupGroup.class,new MakeupItemDaoWrapper(1,1, database.getMakeupGroupDao()));
        register(MakeupMaterial.class,new MakeupEffectDaoWrapper(1,1, database.getMakeupMaterialDao()));
        register(ImageClassify.class,new StringIdWrapper(1,1, database.getImageClassifyDao()));
        register(PurchaseRecord.class,new TransitionWrapper(1,1, database.getPurchaseDao()));
        register(MakeupEntity.class,new MakeupWrapper(1,1, database.getMakeupDao()));
        register(FaceRecordEntity.class,new FaceRecognitionWrapper(1,1, database.getFrEntityDao()));
        register(FilterExplain.class,new NumberedWrapper(1,1, database.getFilterExplainDao()));
        register(MontageMaterial.class,new MontageItemDaoWrapper(1,1, database.getMontageMaterialDao()));
        register(MontageGroup.class,new MontageWrapper(1,1, database.getMontageGroupDao()));
        register(MosaicLocalEntity.class,new FilterDataDaoWrapper(1,1, database.getMosaicDao()));
        register(DecorationGroup.class,new KeyValueWrapper(1,1, database.getDecorationGroupDao()));
        register(Decoration.class,new NamedItemWrapper(1,1, database.getDecorationDao()));
        register(Filter.class,new FilterDaoWrapper(1,1, database.getFilterDao()));
        register(FilterCategoryInfo.class,new FilterCategoryInfoDaoWrapper(1,1, database.getBeautyFilterDao()));
        register(FilterGroup.class,new PlaceholderDaoWrapper(1,1, database.getFilterGroupDao()));
        register(Sticker.class,new StickerDaoWrapper(1,1, database.getStickerDao()));
        register(StickerGroup.class,new StickerGroupDaoWrapper(1,1, database.getStickerGroupDao()));
        register(StickerCategory.class,new StickerCategoryDaoWrapper(1,1, database.getStickerCategoryDao()));
        register(Doodle.class,new DoodleDaoWrapper(1,1, database.getDoodleDao()));
        register(DoodleCategory.class,new PhotoItemDaoWrapper(1,1, database.getDoodleCategoryDao()));
    }

    /**
     * Configures the Room database, builds it and stores it in the database field; it is called
     * only from the constructor.
     */
    private void initDatabase(Context application,String databaseName) {
        Debug.log("room", "initDataBase");
        // allowMainThreadQueries turns off Room's check that throws when a query runs on the main
        // thread, so any wrapper call may block the UI thread. The builder is held as a raw type,
        // which is why build() below needs a cast.
        RoomDatabase.Builder builder =  Room.databaseBuilder(application, MTBeautyplusDatabase.class, databaseName).allowMainThreadQueries();
        // Adds 24 migrations, one from each version 1 to 24 straight to 25, so each of these old
        // versions upgrades in a single step instead of replaying every intermediate schema; for
        // example, i = 7 gives a migration from 7 to 25.
        for (int i = 1; i <= 24; i++) {
            ArDatabaseMigration migration = new ArDatabaseMigration(i, 25);
            builder.addMigrations(migration);
        }
            // From 25 on there is one migration per version step up to 71, 46 in all. A database
            // at version 10 therefore runs 10 to 25, then 25 to 26 and onward to 71, which is 47
            // migrations. A new schema version needs its step appended here, because a missing
            // step leaves Room no path and it then fails when opening the database.
            builder.addMigrations(DatabaseMigrations.MIGRATION_25_26, DatabaseMigrations.MIGRATION_26_27,
                    DatabaseMigrations.MIGRATION_27_28, DatabaseMigrations.MIGRATION_28_29,
                    DatabaseMigrations.MIGRATION_29_30, DatabaseMigrations.MIGRATION_30_31,
                    DatabaseMigrations.MIGRATION_31_32, DatabaseMigrations.MIGRATION_32_33,
                    DatabaseMigrations.MIGRATION_33_34, DatabaseMigrations.MIGRATION_34_35,
                    DatabaseMigrations.MIGRATION_35_36, DatabaseMigrations.MIGRATION_36_37,
                    DatabaseMigrations.MIGRATION_37_38, DatabaseMigrations.MIGRATION_38_39,
                    DatabaseMigrations.MIGRATION_39_40, DatabaseMigrations.MIGRATION_40_41,
                    DatabaseMigrations.MIGRATION_41_42, DatabaseMigrations.MIGRATION_42_43,
                    DatabaseMigrations.MIGRATION_43_44, DatabaseMigrations.MIGRATION_44_45,
                    DatabaseMigrations.MIGRATION_45_46, DatabaseMigrations.MIGRATION_46_47,
                    DatabaseMigrations.MIGRATION_47_48, DatabaseMigrations.MIGRATION_48_49,
                    DatabaseMigrations.MIGRATION_49_50, DatabaseMigrations.MIGRATION_50_51,
                    DatabaseMigrations.MIGRATION_51_52, DatabaseMigrations.MIGRATION_52_53,
                    DatabaseMigrations.MIGRATION_53_54, DatabaseMigrations.MIGRATION_54_55,
                    DatabaseMigrations.MIGRATION_55_56, DatabaseMigrations.MIGRATION_56_57,
                    DatabaseMigrations.MIGRATION_57_58, DatabaseMigrations.MIGRATION_58_59,
                    DatabaseMigrations.MIGRATION_59_60, DatabaseMigrations.MIGRATION_60_61,
                    DatabaseMigrations.MIGRATION_61_62, DatabaseMigrations.MIGRATION_62_63,
                    DatabaseMigrations.MIGRATION_63_64, DatabaseMigrations.MIGRATION_64_65,
                    DatabaseMigrations.MIGRATION_65_66, DatabaseMigrations.MIGRATION_66_67,
                    DatabaseMigrations.MIGRATION_67_68, DatabaseMigrations.MIGRATION_68_69,
                    DatabaseMigrations.MIGRATION_69_70, DatabaseMigrations.MIGRATION_70_71);
        // build() on the raw builder returns RoomDatabase, so the cast recovers the concrete type
        // whose DAO getters the constructor uses.
        database = (MTBeautyplusDatabase) builder.build();
    }

    /**
     * Returns the instance built in the constructor, for callers that need a DAO directly instead
     * of going through the registry.
     */
    public MTBeautyplusDatabase getDatabase() {
        return database;
    }

}
