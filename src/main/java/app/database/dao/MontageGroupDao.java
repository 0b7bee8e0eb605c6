/*
 * Declares the Room queries and writes for MontageGroup rows in MONTAGE_GROUP_ENTITY, whose key is
 * the String id column; Room generates the implementation from these annotations. Inserts replace
 * any row with the same key, and the overrides tie the generic BaseDao batch methods to this
 * table.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.elrovio.camera.montage.MontageGroup;

import java.util.List;

@Dao
public interface MontageGroupDao extends BaseDao<MontageGroup, String> {
    @Query("select * from MONTAGE_GROUP_ENTITY where id = :key")
    MontageGroup findById(String key);

    @Override
    @Query("select id from MONTAGE_GROUP_ENTITY")
    List<String> queryIds();

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Iterable<MontageGroup> t);

    @Override
    @Update
    void updateAll(Iterable<MontageGroup> t);

    @Override
    @Delete
    void deleteAll(Iterable<MontageGroup> t);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MontageGroup t);

    @Update
    void update(MontageGroup t);

    @Delete
    void delete(MontageGroup t);

    @Query("select * from MONTAGE_GROUP_ENTITY order by group_sort ASC")
    List<MontageGroup> getAllSorted();

    /**
     * Returns one entry per row, so a category_id shared by several groups appears more than once.
     */
    @Query("select category_id from  MONTAGE_GROUP_ENTITY")
    List<String> getCategoryIds();

    /**
     * Available groups for the given gender or for both (group_gender 3), sorted by group_sort.
     */
    @Query("select * from MONTAGE_GROUP_ENTITY where group_is_available=1 and group_gender IN (:gender,3) order by group_sort ASC")
    List<MontageGroup> getByGender(int gender);

    /**
     * Updates every row with the given category_id, not one group chosen by id; setNewGirl below
     * works the same way.
     */
    @Query("UPDATE MONTAGE_GROUP_ENTITY SET group_is_new_man = :state WHERE category_id = :categoryId")
    void setNewMan(String categoryId, int state);

    @Query("UPDATE MONTAGE_GROUP_ENTITY SET group_is_new_girl = :state WHERE category_id = :categoryId")
    void setNewGirl(String categoryId, int state);

    /**
     * count(1) counts all rows, the same as count(*).
     */
    @Query("select count(1) from MONTAGE_GROUP_ENTITY")
    int count();
}
