/*
 * Declares Room access to ArDiyMaterial rows in AR_DIY_MATERIAL, keyed by a Long _id. The typed
 * methods insertMaterial, deleteMaterial, updateMaterial and findById hold the SQL. The BaseDao
 * overrides update, insert, delete and queryById are default methods that pass this DAO to
 * ArDiyMaterialDaoBridge, which casts and calls those typed methods back.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.elrovio.camera.ardata.ArDiyMaterial;

import java.util.List;

@Dao
public interface ArDiyMaterialDao extends BaseDao<ArDiyMaterial, Long> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMaterial(ArDiyMaterial material);

    @Delete
    void deleteMaterial(ArDiyMaterial material);

    @Update
    void updateMaterial(ArDiyMaterial material);

    /**
     * 根据id获取ArDiyMaterial数据
     * @param key
     * @return
     */
    @Query("select * from AR_DIY_MATERIAL where _id = :key")
    ArDiyMaterial findById(Long key);

    /**
     * Returns only the ids in the given group, smallest SORT first; an unknown group gives an
     * empty list.
     */
    @Query("select _id from AR_DIY_MATERIAL where GROUP_NUMBER = :groupNumber order by SORT asc")
    List<Long> queryIdsByGroup(long groupNumber);

    @Override
    @Query("select _id from AR_DIY_MATERIAL")
    List<Long> queryIds();

    /**
     * REPLACE overwrites any row whose _id already exists instead of failing the batch.
     */
    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Iterable<ArDiyMaterial> t);

    @Override
    @Update
    default void update(ArDiyMaterial t) {
        ArDiyMaterialDaoBridge.update(this, t);
    }

    @Override
    @Update
    void updateAll(Iterable<ArDiyMaterial> t);

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    default void insert(ArDiyMaterial t) {
        ArDiyMaterialDaoBridge.insert(this, t);
    }

    @Override
    @Delete
    void deleteAll(Iterable<ArDiyMaterial> ts);

    @Override
    @Delete
    default void delete(ArDiyMaterial t) {
        ArDiyMaterialDaoBridge.delete(this, t);
    }

    @Override
    @Query("select * from AR_DIY_MATERIAL where _id = :key")
    default ArDiyMaterial queryById(Long key) {
        return (ArDiyMaterial) ArDiyMaterialDaoBridge.findById(this, key);
    }
}
