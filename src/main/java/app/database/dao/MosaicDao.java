/*
 * Declares Room data access for MOSAIC_LOCAL_ENTITY rows keyed by a String mosaic_id and adapts
 * them to BaseDao. The single-row insert, update, delete and findById methods are default methods
 * that forward to the mosaic-named methods, so both names reach the same statements; inserts
 * replace on conflict. Two reads filter on status=1. One lists the goods_id of rows also marked
 * is_paid=1, and the other returns whole rows ordered by sort, highest first.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telriren.filters.data.MosaicLocalEntity;

import java.util.List;

@Dao
public interface MosaicDao extends BaseDao<MosaicLocalEntity, String> {

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Iterable<MosaicLocalEntity> objs);

    @Override
    @Update
    default void update(MosaicLocalEntity obj) {
        updateMosaic(obj);
    }

    @Update
    void updateMosaic(MosaicLocalEntity mosaicLocalEntity);

    @Delete
    void deleteMosaic(MosaicLocalEntity mosaicLocalEntity);

    @Query("select goods_id from  MOSAIC_LOCAL_ENTITY where status=1 and is_paid=1")
    List<String> getPaidGoodsIds();

    @Query("select * from  MOSAIC_LOCAL_ENTITY where status=1 order by sort DESC")
    List<MosaicLocalEntity> getActiveMosaics();

    /**
     * Matches on mosaic_id; Room returns null for this single-entity result when no row matches.
     */
    @Query("select * from MOSAIC_LOCAL_ENTITY where mosaic_id=:key ")
    MosaicLocalEntity getMosaicById(String key);

    @Override
    @Update
    void updateAll(Iterable<MosaicLocalEntity> objs);

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    default void insert(MosaicLocalEntity obj) {
        insertMosaic(obj);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMosaic(MosaicLocalEntity mosaicLocalEntity);

    @Override
    @Delete
    void deleteAll(Iterable<MosaicLocalEntity> objs);

    @Override
    @Delete
    default void delete(MosaicLocalEntity obj) {
        deleteMosaic(obj);
    }

    @Override
    @Query("select * from MOSAIC_LOCAL_ENTITY where mosaic_id=:key ")
    default MosaicLocalEntity findById(String key) {
        return getMosaicById(key);
    }

    /**
     * Returns every mosaic_id with no ORDER BY, so the order is whatever SQLite returns.
     */
    @Override
    @Query("select mosaic_id from MOSAIC_LOCAL_ENTITY ")
    List<String> queryIds();
}
