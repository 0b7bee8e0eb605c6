/*
 * Room DAO for the FR_ENTITY table, which holds FaceRecordEntity rows keyed by an integer id. Its
 * single-entity insert, update, delete and queryById default methods go through FrEntityDaoBridge.
 * The bridge casts the argument and calls back into this same DAO's typed insertFrEntity,
 * updateFrEntity, deleteFrEntity and findById. Batch methods are bound to Room directly.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.elrovio.camera.facerecord.FaceRecordEntity;

import java.util.List;

@Dao
public interface FrEntityDao extends BaseDao<FaceRecordEntity, Integer> {

    @Override
    @Query("select id from FR_ENTITY")
    List<Integer> queryIds();

    @Query("select * from FR_ENTITY where id = :key")
    FaceRecordEntity findById(Integer key);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFrEntity(FaceRecordEntity faceRecordEntity);

    @Update
    void updateFrEntity(FaceRecordEntity faceRecordEntity);

    @Delete
    void deleteFrEntity(FaceRecordEntity faceRecordEntity);

    /**
     * REPLACE overwrites a conflicting stored row rather than failing the batch.
     */
    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Iterable<FaceRecordEntity> entities);

    @Override
    @Update
    default void update(FaceRecordEntity entity) {
        FrEntityDaoBridge.updateFrEntity(this, entity);
    }

    @Override
    @Update
    void updateAll(Iterable<FaceRecordEntity> entities);

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    default void insert(FaceRecordEntity entity) {
        FrEntityDaoBridge.insertFrEntity(this, entity);
    }

    @Override
    @Delete
    void deleteAll(Iterable<FaceRecordEntity> entities);

    @Override
    @Delete
    default void delete(FaceRecordEntity entity) {
        FrEntityDaoBridge.deleteFrEntity(this, entity);
    }

    @Override
    @Query("select * from FR_ENTITY where id = :key")
    default FaceRecordEntity queryById(Integer key) {
        // The bridge calls findById on this DAO and returns Object, so the result is cast back to
        // the entity type.
        return (FaceRecordEntity) FrEntityDaoBridge.findFrEntityById(this, key);
    }
}
