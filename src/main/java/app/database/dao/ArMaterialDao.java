/*
 * Declares the Room queries over the AR_MATERIAL table, which return either material NUMBER keys
 * or whole ArMaterial rows, filtered by flags such as featured, hot, new, collected or downloaded
 * and ordered by the matching sort column. The single-entity insert, update, delete and findById
 * required by BaseDao are default methods that delegate to the named Room methods declared here.
 * The batch operations are bound to Room directly.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zenralor.sweetphoto.bean.ArMaterial;

import java.util.List;

@Dao
public interface ArMaterialDao extends BaseDao<ArMaterial, Integer> {

    @Override
    @Query("select NUMBER from AR_MATERIAL")
    List<Integer> queryIds();

    @Query("select NUMBER from AR_MATERIAL where IS_FEATURED = 1 order by FEATURED_SORT asc")
    List<Integer> getFeaturedNumbers();

    @Query("select * from AR_MATERIAL where IS_HOT = 1 order by HOT_SORT asc")
    List<ArMaterial> getHotMaterials();

    @Query("select NUMBER from AR_MATERIAL where IS_NEW = 1 order by NEW_SORT asc")
    List<Integer> getNewNumbers();

    /**
     * A positive REGION_HOT_SORT acts as both flag and rank, so rows holding zero or a negative
     * value are left out.
     */
    @Query("select NUMBER from AR_MATERIAL where REGION_HOT_SORT > 0 order by REGION_HOT_SORT asc")
    List<Integer> getRegionHotNumbers();

    @Query("select NUMBER from AR_MATERIAL where GROUP_NUMBER = :arMaterialGroupNumber order by SORT asc")
    List<Integer> getNumbersByGroup(int arMaterialGroupNumber);

    /**
     * No direction is given, so SQL sorts ascending and the earliest collected material comes
     * first.
     */
    @Query("select NUMBER from AR_MATERIAL where is_collected = 1 order by collection_time")
    List<Integer> getCollectedNumbers();

    /**
     * Selects the same rows as getDownloadNumbers, since SQLite column names ignore case, but puts
     * the most recent download first. getDownloadNumbers has no ORDER BY, so its order is
     * unspecified.
     */
    @Query("select NUMBER from AR_MATERIAL where Is_download = 1 order by download_time desc")
    List<Integer> getDownloadedNumbers();

    @Query("select NUMBER from AR_MATERIAL where is_download = 1")
    List<Integer> getDownloadNumbers();

    @Query("select NUMBER from AR_MATERIAL where auto_download = 1 ")
    List<Integer> getAutoDownloadNumbers();

    @Query("select NUMBER from AR_MATERIAL where is_downloading = 1")
    List<Integer> getDownloadingNumbers();

    /**
     * Only the one group number fixed in the query is read, with the newest download first.
     */
    @Query("select NUMBER from AR_MATERIAL where GROUP_NUMBER = 6 order by download_time desc")
    List<Integer> getAllNumbersByDownload();

    /**
     * Room expands the list into one placeholder per element.
     */
    @Query("select NUMBER from AR_MATERIAL where GROUP_NUMBER not in (:groupIds)")
    List<Integer> getNumbersOutsideGroups(List<Integer> groupIds);

    @Query("select * from AR_MATERIAL where NUMBER = :key")
    ArMaterial getMaterialByNumber(Integer key);

    @Query("select * from AR_MATERIAL where NUMBER in (:ids)")
    List<ArMaterial> getMaterialsByNumbers(List<Integer> ids);

    @Query("select NUMBER from AR_MATERIAL where dbg_number = :bgNumber")
    List<Integer> getNumbersByDbgNumber(String bgNumber);

    @Query("select NUMBER from AR_MATERIAL where IP_STROE_ID = :ipStoreId")
    int getNumberByIpStoreId(int ipStoreId);

    /**
     * With REPLACE, a material that conflicts with a stored row on a unique key overwrites that
     * row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMaterial(ArMaterial material);

    @Update
    void updateMaterial(ArMaterial material);

    @Delete
    void deleteMaterial(ArMaterial material);

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Iterable<ArMaterial> entities);

    @Override
    @Update
    default void update(ArMaterial entity) {
        updateMaterial(entity);
    }

    @Override
    @Update
    void updateAll(Iterable<ArMaterial> entities);

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    default void insert(ArMaterial entity) {
        insertMaterial(entity);
    }

    @Override
    @Delete
    void deleteAll(Iterable<ArMaterial> entities);

    @Override
    @Delete
    default void delete(ArMaterial entity) {
        deleteMaterial(entity);
    }

    @Override
    @Query("select * from AR_MATERIAL where NUMBER = :key")
    default ArMaterial findById(Integer key) {
        return getMaterialByNumber(key);
    }

}
