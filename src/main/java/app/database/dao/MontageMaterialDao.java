/*
 * Room DAO for MONTAGE_MATERIAL_ENTITY, keyed by a String id, filling in the BaseDao contract with
 * replace-on-conflict inserts and adding filtered lookups. Most queries filter by a gender value,
 * and rows whose material_gender is 3 match every gender.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.elrovio.camera.montage.MontageMaterial;

import java.util.List;

@Dao
public interface MontageMaterialDao extends BaseDao<MontageMaterial, String> {

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Iterable<MontageMaterial> entities);

    @Override
    @Update()
    void updateAll(Iterable<MontageMaterial> entities);

    @Override
    @Delete
    void deleteAll(Iterable<MontageMaterial> entities);

    @Override
    @Delete
    void delete(MontageMaterial montageMaterial);

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MontageMaterial material);

    @Override
    @Update()
    void update(MontageMaterial montageMaterial);

    /**
     * Returns only rows with status 1 in the given category, whose gender is the requested one or
     * 3, with the highest material_sort first.
     */
    @Query("select * from  MONTAGE_MATERIAL_ENTITY where category_id = :categoryId and status=1 and material_gender IN (:gender,3) order by material_sort DESC")
    List<MontageMaterial> findByCategory(String categoryId, int gender);

    /**
     * colorLimit is a LIKE pattern matched against material_id, so the caller must supply any % or
     * _ wildcards; other filters match findByCategory.
     */
    @Query("select * from  MONTAGE_MATERIAL_ENTITY where category_id = :categoryId and status=1 and material_id like :colorLimit and material_gender IN (:gender,3) order by material_sort DESC")
    List<MontageMaterial> findByCategoryAndColor(String categoryId, String colorLimit, int gender);

    /**
     * Unlike findByCategory, this query has no status or category filter; only the LIKE pattern
     * and gender narrow it.
     */
    @Query("select material_id from  MONTAGE_MATERIAL_ENTITY where material_id like :typeLimit and material_gender IN (:gender,3)")
    List<String> findMaterialIdsByType(String typeLimit, int gender);

    @Query("select * from  MONTAGE_MATERIAL_ENTITY")
    List<MontageMaterial> getAllMaterials();

    /**
     * Returns 0 for an empty table.
     */
    @Query("select count(1) from  MONTAGE_MATERIAL_ENTITY ")
    int countMaterials();

    /**
     * Goods ids of paid materials for one gender plus gender 3; getPaidGoodsIds below drops the
     * gender filter.
     */
    @Query("select material_goods_id from  MONTAGE_MATERIAL_ENTITY where material_is_paid = 1 and material_gender IN (:gender,3)")
    List<String> findPaidGoodsIdsByGender(int gender);

    @Query("select material_goods_id from  MONTAGE_MATERIAL_ENTITY where material_is_paid = 1")
    List<String> getPaidGoodsIds();

    @Query("select material_id from  MONTAGE_MATERIAL_ENTITY")
    List<String> getMaterialIds();

    @Override
    @Query("select * from MONTAGE_MATERIAL_ENTITY where id = :key")
    MontageMaterial findById(String key);

    @Override
    @Query("select id from MONTAGE_MATERIAL_ENTITY")
    List<String> queryIds();
}
