/*
 * Declares the Room data-access methods for the AR_DIY_MATERIAL_GROUP table, with
 * ArDiyMaterialGroup rows keyed by Long as passed to BaseDao. Both insert methods replace any
 * existing row whose key conflicts instead of failing, while the delete and update methods match
 * rows by primary key.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.elrovio.camera.ardata.ArDiyMaterialGroup;

import java.util.List;
import java.util.Set;

@Dao
public interface ArDiyMaterialGroupDao extends BaseDao<ArDiyMaterialGroup, Long> {
    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ArDiyMaterialGroup bean);

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Iterable<ArDiyMaterialGroup> entities);

    @Override
    @Delete
    void delete(ArDiyMaterialGroup id);

    @Override
    @Delete
    void deleteAll(Iterable<ArDiyMaterialGroup> entities);

    @Delete
    void deleteList(List<ArDiyMaterialGroup> id);

    @Override
    @Query("select * from AR_DIY_MATERIAL_GROUP where _id = :key")
    ArDiyMaterialGroup findById(Long key);

    /**
     * Ids come back in ascending SORT order, whereas getIdsNotIn sets no ORDER BY, so its order is
     * whatever SQLite yields.
     */
    @Override
    @Query("select _id from AR_DIY_MATERIAL_GROUP order by SORT ASC")
    List<Long> queryIds();

    @Query("select count(*) from AR_DIY_MATERIAL_GROUP")
    int count();

    @Query("select _id from AR_DIY_MATERIAL_GROUP where _id not in (:ids) ")
    List<Long> getIdsNotIn(Set<Integer> ids);

    @Override
    @Update()
    void update(ArDiyMaterialGroup bean);

    @Override
    @Update
    void updateAll(Iterable<ArDiyMaterialGroup> entities);
}
