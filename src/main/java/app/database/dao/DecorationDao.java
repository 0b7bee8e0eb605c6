/*
 * Declares Room access to Decoration rows in DECORATION, keyed by a String _id. Typed methods such
 * as insertDecoration and findById hold the SQL, and the BaseDao overrides update, insert, delete
 * and queryById hand this DAO to DecorationDaoHelpers. The listing queries keep only rows with
 * STATUS = 1 and IS_AVAILABLE = 1; all but the recent query order by sort descending, while the
 * recent one keeps rows with IS_RECENT above 0, largest first, so values 7, 0 and 3 come back as 7
 * then 3.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zenralor.sweetphoto.bean.Decoration;

import java.util.List;

@Dao
public interface DecorationDao extends BaseDao<Decoration, String> {

    @Query("select * from DECORATION where _id=:key ")
    Decoration findById(String key);

    /**
     * REPLACE lets an insert with an existing _id overwrite that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDecoration(Decoration entity) ;

    @Update
    void updateDecoration(Decoration en) ;

    @Override
    @Query("select _id from DECORATION ")
    List<String> queryIds();

    @Delete
    void deleteDecoration(Decoration entity) ;

    /**
     * Batch insert also overwrites rows whose _id already exists.
     */
    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Iterable<Decoration> t);

    @Override
    @Update
    default void update(Decoration t) {
        DecorationDaoHelpers.update(this, t);
    }

    @Override
    @Update
    void updateAll(Iterable<Decoration> t);

    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    default void insert(Decoration t) {
        DecorationDaoHelpers.insert(this, t);
    }

    @Override
    @Delete
    void deleteAll(Iterable<Decoration> ts);

    @Override
    @Delete
    default void delete(Decoration t) {
        DecorationDaoHelpers.delete(this, t);
    }

    @Override
    @Query("select * from DECORATION where _id=:key ")
    default Decoration queryById(String key) {
        return (Decoration) DecorationDaoHelpers.findByKey(this, key);
    }

    /**
     * 查询热门贴纸
     * @return
     */
    @Query("select * from  DECORATION where IS_FEATURED = 1 and STATUS = 1 and IS_AVAILABLE =1 order by sort DESC")
    List<Decoration> queryFeatured();

    /**
     * 查询当前分类目录下可用且发布的decoration
     * @param category_id
     * @return
     */
    @Query("select * from  DECORATION where CATEGORY_ID=:category_id and STATUS = 1 and IS_AVAILABLE =1 order by sort DESC")
    List<Decoration> queryByCategory(String category_id);

    /**
     * 查询所有可用发布状态的decoration
     * @return
     */
    @Query("select * from  DECORATION where STATUS = 1 and IS_AVAILABLE =1 order by sort DESC")
    List<Decoration> queryAvailable();

    /**
     * 查询 IS_RECENT > 0 & 且状态可用发布的 decoration
     * @return
     */
    @Query("select * from  DECORATION where IS_RECENT > 0 and STATUS = 1 and IS_AVAILABLE =1 order by is_recent DESC")
    List<Decoration> queryRecent();
}
