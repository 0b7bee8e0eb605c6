/*
 * Room DAO for the AR_MATERIAL_GROUP table, whose key is the integer NUMBER column, filling in the
 * BaseDao contract plus a lookup by number and an exclusion query. Inserts replace any row with
 * the same key, and queryIds lists numbers in ascending IP_GROUP_SORT order rather than key order.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zenralor.sweetphoto.bean.ArMaterialGroup;

import java.util.List;
import java.util.Set;

@Dao
public interface ArMaterialGroupDao extends BaseDao<ArMaterialGroup, Integer>{

    /**
     * Runs the same query as findById but takes a primitive int, so no null key can be passed; it
     * returns null when no row matches.
     */
    @Query("select * from AR_MATERIAL_GROUP where NUMBER = :arMaterialGroupNumber")
    ArMaterialGroup findByNumber(int arMaterialGroupNumber);

    @Override
    @Query("select NUMBER from AR_MATERIAL_GROUP order by IP_GROUP_SORT ASC")
    List<Integer> queryIds();

    /**
     * 获得不包含在IDs 内的所有Id；
     */
    @Query("select NUMBER from AR_MATERIAL_GROUP where NUMBER not in (:ids) ")
    List<Integer> findIdsNotIn(Set<Integer> ids);

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ArMaterialGroup materialGroup);

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Iterable<ArMaterialGroup> entities);

    @Override
    @Delete
    void delete(ArMaterialGroup materialGroup);

    @Override
    @Delete
    void deleteAll(Iterable<ArMaterialGroup> entities);

    @Override
    @Query("select * from AR_MATERIAL_GROUP where NUMBER = :key")
    ArMaterialGroup findById(Integer key);

    @Override
    @Update()
    void update(ArMaterialGroup materialGroup);

    @Override
    @Update()
    void updateAll(Iterable<ArMaterialGroup> entities);
}
