/*
 * Declares Room data access for AR_MATERIAL_PAID_INFO rows keyed by a Long _id and fits them to
 * the generic BaseDao contract. The single-row insert, update, delete and findById methods from
 * BaseDao are default methods. Each forwards to its paid-info-named counterpart, so both names
 * reach the same Room statement. The bulk methods and queryIds are declared directly with Room
 * annotations.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zenralor.sweetphoto.bean.ArMaterialPaidInfo;

import java.util.List;

@Dao
public interface ArMaterialPaidDao extends BaseDao<ArMaterialPaidInfo, Long> {

    /**
     * REPLACE means that inserting an info whose _id conflicts with a stored row overwrites that
     * row instead of failing; insertAll uses the same strategy.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertPaidInfo(ArMaterialPaidInfo info);

    @Update
    public void updatePaidInfo(ArMaterialPaidInfo info);

    @Delete
    public void deletePaidInfo(ArMaterialPaidInfo info);

    /**
     * Room returns null for this single-entity result when no row has the given _id.
     */
    @Query("select * from AR_MATERIAL_PAID_INFO where _id=:key")
    public ArMaterialPaidInfo getPaidInfoById(Long key);

    @Override
    @Query("select _id from AR_MATERIAL_PAID_INFO")
    List<Long> queryIds();

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Iterable<ArMaterialPaidInfo> objs);

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    default void insert(ArMaterialPaidInfo obj) {
        insertPaidInfo(obj);
    }

    @Override
    @Update
    default void update(ArMaterialPaidInfo obj) {
        updatePaidInfo(obj);
    }

    @Override
    @Update
    void updateAll(Iterable<ArMaterialPaidInfo> objs);

    @Override
    @Query("select * from AR_MATERIAL_PAID_INFO where _id=:key")
    default ArMaterialPaidInfo findById(Long key) {
        return getPaidInfoById(key);
    }

    @Override
    @Delete
    void deleteAll(Iterable<ArMaterialPaidInfo> objs);
    @Override
    @Delete
    default void delete(ArMaterialPaidInfo obj) {
        deletePaidInfo(obj);
    }
}
